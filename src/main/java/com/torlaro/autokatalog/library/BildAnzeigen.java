/*
 * Shows one vehicle image on its own screen. The image name arrives as the "ImageSrc" intent
 * extra; a fixed server path is put in front of it and ".jpg" after it. The download runs through
 * ImageDownloader into the ImageView while a progress dialog is shown. A banner ad and analytics
 * start and stop reporting frame the screen.
 */
package com.torlaro.autokatalog.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

public class BildAnzeigen extends Activity {
	private static final String TAG = BildAnzeigen.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	private static final String    BILD_TYPE = ".jpg";
  
	public ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bild);
        
        AdView adView = (AdView)this.findViewById(R.id.adViewBild);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

	    Autokatalog application = (Autokatalog) getApplication();
	    application.getTracker(Autokatalog.TrackerName.APP_TRACKER);
	    
        // Requires the starting intent to carry extras; without them getExtras returns null and
        // this line throws.
        String bildName = getIntent().getExtras().getString("ImageSrc");

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.LadeBildVomServer));
		// Cancelable, so back closes the dialog; the same instance is handed to ImageDownloader
		// below.
		progressDialog.setCancelable(true);
		progressDialog.show();

        // load image from url
        ImageView myBild = (ImageView) findViewById(R.id.Bild);
        // For an ImageSrc of "abc" the requested path ends in "/800x600/abc.jpg".
        final String myPfad = "http://www.fahrzeugbilder.example/bilder/800x600/" + bildName + BILD_TYPE;

        ImageDownloader myDownload = new ImageDownloader(progressDialog);
        myDownload.download(myPfad, myBild);
        
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Report the activity start to Analytics
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    // Stop the analytics tracking
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
