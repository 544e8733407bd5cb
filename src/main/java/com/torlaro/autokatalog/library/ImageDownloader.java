/*
 * Starts image downloads that each run in their own BitmapDownloaderTask, all sharing one progress
 * dialog given at construction.
 */
package com.torlaro.autokatalog.library;

import android.app.ProgressDialog;
import android.widget.ImageView;

/**
 * Diese Klasse Stellt die Asynchrone ImageDownload Funktion mit ProgressDialog zur Verfügung
 */
public class ImageDownloader {
	private static final String TAG =  ImageDownloader.class.getSimpleName();
	private static final boolean DEBUG = false;

	ProgressDialog localProgressDialog = null;

	public ImageDownloader(ProgressDialog progressDialog) {
		localProgressDialog = progressDialog;
	}

	public void download(String url, ImageView imageView) {
		// A new task is created for every call, each given the target view and the shared dialog.
		BitmapDownloaderTask task = new BitmapDownloaderTask(imageView, localProgressDialog);
		task.execute(url);
	}
}
