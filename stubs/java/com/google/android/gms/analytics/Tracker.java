// Stand-in for Google Play services' analytics tracker: it reports nothing.
package com.google.android.gms.analytics;

public final class Tracker {
	Tracker() {
	}
}
