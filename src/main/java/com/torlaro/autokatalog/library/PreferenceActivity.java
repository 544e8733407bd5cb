package com.torlaro.autokatalog.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Einstellungen: das Land (ListLand), dessen Preisspalte die Listen, die Suche und die Details
 * verwenden. Der gespeicherte Wert ist der Ländername selbst.
 */
public class PreferenceActivity extends android.preference.PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	/**
	 * Die Einstellungen, die dieser Bildschirm schreibt.
	 */
	public static SharedPreferences getEinstellungen(Context context) {
		// The same file that addPreferencesFromResource writes, so values chosen on this screen,
		// such as ListLand, are read back from here.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
