/*
 * Reads the model id from the starting intent and builds the TabHost from it. Each tab is added
 * through addTab, which starts its own activity with an Intent carrying that same id, and the tabs
 * appear in the order of the addTab calls.
 */
package com.torlaro.autokatalog.library;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Details eines Modells in fünf Reitern. Erwartet das long-Extra "ID" und reicht es jedem Reiter
 * weiter.
 */
public class DetailsFragment extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra yields 0, and that 0 is still handed to every tab.
		long modellId = getIntent().getLongExtra("ID", 0);
		TabHost tabHost = getTabHost();

		addTab(tabHost, "allgemein", R.string.TabAllgemein, FragmentAllgemein.class, modellId);
		addTab(tabHost, "motor", R.string.TabMotor, FragmentMotor.class, modellId);
		addTab(tabHost, "abmessung", R.string.TabAbmessung, FragmentAbmessung.class, modellId);
		addTab(tabHost, "fahrwerk", R.string.TabFahrwerk, FragmentFahrwerk.class, modellId);
		addTab(tabHost, "bilder", R.string.TabBilder, FragmentBilder.class, modellId);
	}

	/**
	 * tag names the tab inside the TabHost. label is a string resource id, resolved here into the
	 * indicator text.
	 */
	private void addTab(TabHost tabHost, String tag, int label, Class<?> tab, long modellId) {
		Intent content = new Intent(this, tab);
		content.putExtra("ID", modellId);
		// Tab indexes follow the call order in onCreate; DetailsTest.tab switches tabs by those
		// indexes.
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label)).setContent(content));
	}
}
