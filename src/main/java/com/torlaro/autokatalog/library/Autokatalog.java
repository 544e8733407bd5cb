/*
 * Creates one Analytics tracker per TrackerName the first time it is asked for and keeps it in a
 * map, so every later call with the same name returns that same Tracker for the life of the
 * process.
 */
package com.torlaro.autokatalog.library;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Die Applikation: hält die Analytics-Tracker, einen je TrackerName.
 */
public class Autokatalog extends Application {

	private static final String PROPERTY_ID = "UA-00000000-0";

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so that two threads cannot both miss the map and each create a tracker for one
	 * name.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
