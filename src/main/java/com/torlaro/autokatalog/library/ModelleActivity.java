/*
 * Lists the models of one manufacturer and opens the detail screen for the model that is tapped.
 * onCreate takes the manufacturer id from the intent, sets the title to the manufacturer's name
 * and binds a cursor of its models to the list. The database adapter and that cursor stay open for
 * the activity's lifetime and are closed in onDestroy. Analytics start and stop reports follow
 * onStart and onStop.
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

public class ModelleActivity extends Activity {
private static final String TAG = ModelleActivity.class.getSimpleName();
	private static final boolean DEBUG = false;

	dbAdapter myDbAdapter;
	Cursor alleModelle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modelle);

		// getExtras() must not be null here, so the launching intent has to carry "HerstellerID".
		final long herstellerId = getIntent().getExtras().getLong("HerstellerID");
		
		// Create an ad.
		AdView adView = (AdView) findViewById(R.id.adViewModelle);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		((Autokatalog)getApplication()).getTracker(Autokatalog.TrackerName.APP_TRACKER);

		myDbAdapter = new dbAdapter(this);
		myDbAdapter.open(); 

		// Only the name column of the first row is read, and the cursor is closed before the title
		// is set.
		Cursor Hersteller = myDbAdapter.getHerstellerById(herstellerId);
		Hersteller.moveToFirst();
		final String actHersteller   = Hersteller.getString(Hersteller.getColumnIndex(getString(R.string.HerstellerCol)));
		Hersteller.close();
		setTitle(actHersteller);
		
		// Kept in a field because the list adapter reads from it while the activity lives; it
		// cannot be closed before onDestroy.
		alleModelle = myDbAdapter.fetchAlleModelle(herstellerId); 

		SimpleCursorAdapter modelleAdapter = new SimpleCursorAdapter(this, R.layout.list_row_2, alleModelle, 
				new String[] { "Modell", "Leistung_PS", getString(R.string.AufbauTabCol), "Tueren", "_id" }, 
				new int[] { R.id.ListRowModell, R.id.ListRowLeistungPS, R.id.ListRowAufbau, R.id.ListRowTueren, android.R.id.text1 });


		ListView listModelle = (ListView)findViewById(R.id.listModelle);

		listModelle.setAdapter(modelleAdapter);
		listModelle.setOnItemClickListener(myModellSelected);
	}

	private AdapterView.OnItemClickListener myModellSelected = new AdapterView.OnItemClickListener() {      
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			ShowModell(id);
		}
	};

	@Override
	public void onStart() {
		super.onStart();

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
		// The cursor is closed before the adapter that produced it.
		alleModelle.close();
		myDbAdapter.close();
	}

	private void ShowModell(long id) {
		Intent Modell = new Intent(this, DetailsFragment.class);
		Modell.putExtra("ID", id);
		startActivity(Modell);
	}
}
