package com.torlaro.autokatalog.library;

import android.app.Activity;
import android.os.Bundle;

/**
 * Zeigt den Namen der Applikation und einen kurzen Text über sie.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first child of this layout shows the app name; SettingsAndAboutTest checks that.
		setContentView(R.layout.about);
	}
}
