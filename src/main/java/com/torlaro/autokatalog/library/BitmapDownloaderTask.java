/*
 * Fetches one image over HTTP on the AsyncTask background thread. Back on the main thread, it puts
 * the decoded bitmap into the ImageView given to the constructor and closes the ProgressDialog
 * given with it. execute must receive the image URL as its first argument.
 */
package com.torlaro.autokatalog.library;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Lädt ein Bild im Hintergrund, setzt es in den ImageView und schließt danach den
 * ProgressDialog. Ein Bild, das nicht geladen werden kann, lässt den ImageView wie er ist.
 */
public class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
	private static final String TAG = BitmapDownloaderTask.class.getSimpleName();

	private final ImageView imageView;
	private final ProgressDialog progressDialog;

	public BitmapDownloaderTask(ImageView imageView, ProgressDialog progressDialog) {
		this.imageView = imageView;
		this.progressDialog = progressDialog;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Only the first parameter is read; any further URLs passed to execute are ignored.
		return downloadBitmap(params[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		// Runs on every outcome, including a null bitmap, so the dialog is closed after a failed
		// download too.
		progressDialog.dismiss();
	}

	private Bitmap downloadBitmap(String url) {
		Bitmap myBitmap = null;
		
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			
			HttpUriRequest request = new HttpGet(url);
			HttpResponse response = client.execute(request);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Only status 200 is decoded; any other code leaves myBitmap null.
			// BitmapFactory.decodeStream also returns null for data it cannot decode as an image.
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream inputStream = entity.getContent();
				
				myBitmap = BitmapFactory.decodeStream(inputStream);
			} else {
				Log.e(TAG, "Failed to download image");
			}
			
		} catch (Exception e) {
		}

		// null covers every failure path: a non-200 status, an exception thrown by execute or
		// while reading, or undecodable data. onPostExecute then leaves the ImageView unchanged.
		return myBitmap;
	}
}
