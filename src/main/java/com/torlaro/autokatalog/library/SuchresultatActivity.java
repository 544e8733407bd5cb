/*
 * Lists the search results for a set of criteria passed in the launching Intent's extras and opens
 * a detail screen for a tapped row. onCreate loads a banner ad and reads every criterion from the
 * extras. It passes them all, in one fixed order, to dbAdapter.fetchGesuchteModelle and binds the
 * returned cursor to the list. The database adapter and cursor fields stay open while the activity
 * lives and are closed in onDestroy. onStart and onStop report the activity's visibility to Google
 * Analytics.
 */
package com.torlaro.autokatalog.library;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

public class SuchresultatActivity extends Activity {
	
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false;
	@SuppressWarnings("unused")
	private static final String TAG = SuchresultatActivity.class.getSimpleName();
	private dbAdapter myDbAdapter;
	/**
	 * Held as a field because the list reads from this cursor until onDestroy closes it.
	 */
	private Cursor gefundeneModelle;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modelle);
		final AdView adModelle = (AdView)findViewById(R.id.adViewModelle);
		final AdRequest adRequestModelle = new AdRequest.Builder().build();
		adModelle.loadAd(adRequestModelle);
		((Autokatalog) getApplication()).getTracker(Autokatalog.TrackerName.APP_TRACKER);
		// Extras must be present when the activity is started; a key missing from the bundle reads
		// as null, 0, 0.0f or false.
		final Bundle extras = getIntent().getExtras();
		final String Hersteller = extras.getString("Hersteller");
		final String Modell = extras.getString("Modell");
		
		// Each range arrives as a min and max pair, and the pairs are passed to the query in the
		// same order as they are read here.
		final long MinPreis = extras.getLong("MinPreis");
		final long MaxPreis = extras.getLong("MaxPreis");
		
		final long MinHubraum = extras.getLong("MinHubraum");
		final long MaxHubraum = extras.getLong("MaxHubraum");
		
		final long MinLeistung = extras.getLong("MinLeistung");
		final long MaxLeistung = extras.getLong("MaxLeistung");
		
		final long MinDrehmoment = extras.getLong("MinDrehmoment");
		final long MaxDrehmoment = extras.getLong("MaxDrehmoment");
		
		final float MinBeschleunigung = extras.getFloat("MinBeschleunigung");
		final float MaxBeschleunigung = extras.getFloat("MaxBeschleunigung");
		
		final long MinGeschwindigkeit = extras.getLong("MinGeschwindigkeit");
		final long MaxGeschwindigkeit = extras.getLong("MaxGeschwindigkeit");
		
		// Consumption and boot, trailer limits are one-sided, so only a single bound is read for
		// each.
		final float MaxVerbrauch = extras.getFloat("MaxVerbrauch");
		
		final long MinKofferraum = extras.getLong("MinKofferraum");
		final long MinAnhaengerlast = extras.getLong("MinAnhaengerlast");

		// Body, gearbox, drive and fuel options are plain flags; how the query combines them is
		// decided inside fetchGesuchteModelle.
		final boolean Limousine = extras.getBoolean("Limousine");
		final boolean LimousineSchraegheck = extras.getBoolean("LimousineSchraegheck");
		final boolean Coupe = extras.getBoolean("Coupe");
		final boolean Cabrio = extras.getBoolean("Cabrio");
		final boolean Kombi = extras.getBoolean("Kombi");
		final boolean Gelaendewagen = extras.getBoolean("Gelaendewagen");
		final boolean Pickup = extras.getBoolean("Pickup");
		final boolean Van = extras.getBoolean("Van");

		final boolean Manuell = extras.getBoolean("Manuell");
		final boolean Automatik = extras.getBoolean("Automatik");
		
		final boolean Frontantrieb = extras.getBoolean("Frontantrieb");
		final boolean Heckantrieb = extras.getBoolean("Heckantrieb");
		final boolean Allradantrieb = extras.getBoolean("Allradantrieb");
		
		final boolean Benzin = extras.getBoolean("Benzin");
		final boolean Diesel = extras.getBoolean("Diesel");
		final boolean Gas = extras.getBoolean("Gas");
		final boolean Ethanol = extras.getBoolean("Ethanol");
		final boolean Elektro = extras.getBoolean("Elektro");
		myDbAdapter = new dbAdapter(this);
		// The adapter stays open while the list shows the cursor below; both are closed in
		// onDestroy.
		myDbAdapter.open();
		//Titel...
		setTitle(getString(R.string.Suchen));
		//Query...
		gefundeneModelle = myDbAdapter.fetchGesuchteModelle(Hersteller, Modell, MinPreis, MaxPreis, MinHubraum, MaxHubraum, MinLeistung, MaxLeistung, MinDrehmoment, MaxDrehmoment, MinBeschleunigung, MaxBeschleunigung, MinGeschwindigkeit, MaxGeschwindigkeit, MaxVerbrauch, MinKofferraum, MinAnhaengerlast, Limousine, LimousineSchraegheck, Coupe, Cabrio, Kombi, Gelaendewagen, Pickup, Van, Manuell, Automatik, Frontantrieb, Heckantrieb, Allradantrieb, Benzin, Diesel, Gas, Ethanol, Elektro);
		//Adapter...
		final SimpleCursorAdapter gefundenAdapter = new SimpleCursorAdapter(this, R.layout.list_row, gefundeneModelle, new String[] {"Hersteller", "Modell", "Leistung_PS", "Aufbau", "Tueren", "_id"}, new int[]
		{R.id.ListRowHersteller, R.id.ListRowModell, R.id.ListRowLeistungPS, R.id.ListRowAufbau, R.id.ListRowTueren, android.R.id.text1});
		// The adapter above maps its six columns, by position, onto the six view ids;
		// SimpleCursorAdapter needs an _id column in the cursor, and that value becomes the row id
		// given to the click listener.
		final ListView listModelle = (ListView)findViewById(R.id.listModelle);
		listModelle.setAdapter(gefundenAdapter);
		listModelle.setOnItemClickListener(myModellSelected);
	}
	/**
	 * Forwards the clicked row's id, the _id of that result, to ShowModell.
	 */
	private AdapterView.OnItemClickListener myModellSelected = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
			ShowModell (id);
		}
		
	};
	/**
	 * Paired with onStop so that Analytics counts only the time the screen is visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
	    // Register with Google Analytics
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	public void onStop() {
	    super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database adapter that produced it.
		gefundeneModelle.close();
		myDbAdapter.close();
	}
	/**
	 * Starts DetailsFragment with the chosen row's _id under the "ID" extra key.
	 */
	private void ShowModell (final long id) {
		final Intent Modell = new Intent(this, DetailsFragment.class);
		Modell.putExtra("ID", id);
		startActivity(Modell);
	}
}
