/*
 * Serves as the catalogue's start screen. It shows a grid of manufacturer logos plus buttons for
 * search, about and preferences. Before anything else reads them, it prepares the local database
 * and a default country setting. A tap on a grid cell turns the cell position into a manufacturer
 * id through a fixed table, then opens either the model-series list or the model list, depending
 * on whether the database holds series for that id. It also warns once when no network is
 * available, loads a banner and a full-screen ad, and reports start and stop to analytics.
 */
package com.torlaro.autokatalog.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.IOException;

public class AutokatalogActivity extends Activity {
	private static final String TAG = AutokatalogActivity.class.getSimpleName();
	private static final boolean DEBUG = false;

	private static final int REQUEST_CODE_PREFERENCES = 1;

	private InterstitialAd interstitial;

	private View.OnClickListener setupSelected = new View.OnClickListener() {
		public void onClick(View v) {
			showSetup();
		}
	};
	private View.OnClickListener sucheSelected = new View.OnClickListener() {
		public void onClick(View v) {
			showSuchmaske();
		}
	};
	private View.OnClickListener aboutSelected = new View.OnClickListener() {
		public void onClick(View v) {
			showAbout();
		}
	};
	private View.OnClickListener konfigurationSelected = new View.OnClickListener() {
		public void onClick(View v) {
			showKonfiguration();
		}
	};
	/**
	 * Navigation uses the tapped grid position, not the adapter's row id, to pick the
	 * manufacturer.
	 */
	private AdapterView.OnItemClickListener herstellerSelected = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			showHersteller(getHerstellerFromPos(position));
		}
	};

	/**
	 * Maps grid positions 0 to 45 to manufacturer ids, so the order here decides which id each
	 * grid cell opens; for example position 0 gives id 2, position 10 gives 17 and position 15
	 * gives 55.
	 */
	private Integer[] herstellerTab = {
	         2,  3,  4,  5,  6,  7,  9, 10, 11, 12, 
			 17, 13, 19, 20, 21, 55, 24, 56, 58, 27, 
			 29, 30, 31, 32, 33, 34, 35, 36, 37, 57, 
			 38, 40, 41, 42, 43, 44, 45, 54, 59, 60, 
			 48, 49, 50, 51, 52, 53};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		GridView gridView = (GridView) findViewById(R.id.hersteller);
		gridView.setAdapter(new ImageAdapter(this));
		gridView.setOnItemClickListener(herstellerSelected);

		Button btnSuchen = (Button) findViewById(R.id.btnSuche);
		btnSuchen.setOnClickListener(sucheSelected);

		Button btnAbout = (Button) findViewById(R.id.btnAbout);
		btnAbout.setOnClickListener(aboutSelected);

		Button btnKonfiguration = (Button) findViewById(R.id.btnKonfiguration);
		btnKonfiguration.setOnClickListener(konfigurationSelected);

		// Bei Bedarf Datenbank kopieren
		dbAdapter myDbAdapter = new dbAdapter(this);

		// The database is checked and copied before the grid can be tapped, because showHersteller
		// opens it directly; a failed copy becomes an Error that ends the start instead of
		// continuing without data.
		Boolean dbExist = myDbAdapter.checkDatabase();
		if (!dbExist) {
			try {
				myDbAdapter.createDatabase();
			} catch (IOException e) {
				throw new Error("Datenbank kann nicht kopiert werden");
			}
		}
		myDbAdapter.close();

		// Default Land bei Leer setzen
		SharedPreferences einstellungen = PreferenceActivity.getEinstellungen(this);

		// A missing key and an empty value both count as unset, so a country already chosen is
		// never overwritten; commit writes synchronously, so later reads during this start already
		// see the default.
		if (einstellungen.getString("ListLand", "").equals("")) {
			String land = getString(R.string.Deutschland);

			SharedPreferences.Editor editor = einstellungen.edit();
			editor.putString("ListLand", land);
			editor.commit();
		}
        
        // Bei keiner Internetverbindung Fehlermeldung anzeigen
        if (!isOnline()) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setMessage(getString(R.string.KeineInternetverbindung));
        	// Not cancelable, so back does not dismiss it and only the OK button closes it; show
        	// does not block, so the rest of onCreate still runs behind the dialog.
        	builder.setCancelable(false);
        	builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int which) {
        			dialog.cancel();
        		}
        	});
        	AlertDialog alert = builder.create();
        	alert.show();
        }
        
	    // Prepare an Interstitial Ad
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    
	    // Show the interstitial as soon as it is loaded
	    interstitial.setAdListener(new AdListener () {

	    	public void onAdLoaded() {
	            // Showing inside onAdLoaded makes the interstitial appear whenever loading
	            // finishes, without waiting for any user step; a failed load is only written to
	            // the debug log.
	            interstitial.show();
	        }
		    public void onAdFailedToLoad(int errorCode) {
		          String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
		          Log.d(TAG, message); 
		    }

	    });
	    // Begin loading your interstitial
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);

	    AdView adView = (AdView) findViewById(R.id.adView);
	    // The same request object built for the interstitial is reused for the banner.
	    adView.loadAd(adRequest);

	    Autokatalog application = (Autokatalog) getApplication();
	    application.getTracker(Autokatalog.TrackerName.APP_TRACKER);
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
    
	// Prüfung ob Internetverbindung besteht
    public boolean isOnline() {
        // Reports online when an active network exists and is connected or still connecting; a
        // null NetworkInfo means no active network and yields false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void showSetup() {
		Intent Setup = new Intent(this, PreferenceActivity.class);
		startActivity(Setup);
	}
   
    private void showSuchmaske() {
		Intent Suchmaske = new Intent(this, SucheActivity.class);
		// Search started from here passes 0 as the manufacturer id.
		Suchmaske.putExtra("HerstellerID", 0);
		startActivity(Suchmaske);
	}

    private void showAbout() {
		Intent About = new Intent(this, AboutActivity.class);
		startActivity(About);
	}
    
	private void showKonfiguration() {
		Intent launchPreferencesIntent = new Intent().setClass(this, PreferenceActivity.class);
		// Opens the same preference screen as showSetup, but with request code 1 so a returned
		// result can be matched to this call.
		startActivityForResult(launchPreferencesIntent, REQUEST_CODE_PREFERENCES);
	}
	
	private void showHersteller(long id) {
		// Erst Modellreihen prüfen
		dbAdapter myDbAdapter = new dbAdapter(this);
		myDbAdapter.open();
		// Only the row count is needed, so the cursor and adapter are closed before navigating;
		// with at least one series the user picks a series first, otherwise the manufacturer's
		// models are listed directly.
		Cursor temp = myDbAdapter.fetchAlleModellreihen(id);
		int counterModellreihen = temp.getCount();
		temp.close();
		myDbAdapter.close();
		
		if (counterModellreihen > 0) {
			Intent Modellreihe = new Intent(this, ModellreiheActivity.class);
			Modellreihe.putExtra("HerstellerID", id);
			startActivity(Modellreihe);
		} else {
			Intent Hersteller = new Intent(this, ModelleActivity.class);
			Hersteller.putExtra("HerstellerID", id);
			startActivity(Hersteller);
		}
	}
	
	protected long getHerstellerFromPos (int position) {

		// Positions outside 0 to 45 throw ArrayIndexOutOfBoundsException; the Integer entry is
		// unboxed and widened to long.
		return  herstellerTab[position];

	}

 	// Fehlertext zum Werbe-Fehlercode
	private String getErrorReason(int errorCode) {
	    String errorReason = "";
	    // Maps the four ad request error codes to short English texts for the log message; any
	    // other code gets no text.
	    switch(errorCode) {
	      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "Internal error";
	        break;
	      case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "Invalid request";
	        break;
	      case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "Network Error";
	        break;
	      case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "No fill";
	        break;
	    }
	    return errorReason;
	  }    
}
