/*
 * Lists the models of one model series and opens the detail view of the model the user taps.
 * onCreate takes the manufacturer and series ids from the starting Intent and reads one row of
 * each to build the title. It then binds a cursor of the series' models to a multi-column row
 * layout. The database adapter and the model cursor stay open as fields until onDestroy closes
 * them in that order.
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

public class ModellreiheModelleActivity extends Activity {

	private static final String TAG = ModellreiheModelleActivity.class.getSimpleName();
	private static final boolean DEBUG=false;

	// Globale Variablen
	
	dbAdapter myDbAdapter;
	Cursor alleModelle;
	
	//******************************************
    //F() Name: onCreate
    //Beschreibung: Applikation wird gestartet
    //******************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modelle);
                
        //Id der Modellreihe bestimmen
        Bundle extras = getIntent().getExtras();
        // Both ids come from ModellreiheActivity.ShowModell; a missing key gives 0, and the extras
        // bundle must exist.
        long herstellerId = extras.getLong("HerstellerID");
        long modellreiheId = extras.getLong("ID");
        
        AdView mAdView = (AdView) findViewById(R.id.adViewModelle);
        AdRequest adRequest = new AdRequest.Builder()
		  .build();
        mAdView.loadAd(adRequest);
               
        // Get tracker.
		((Autokatalog)getApplication()).getTracker(Autokatalog.TrackerName.APP_TRACKER);
		
        myDbAdapter = new dbAdapter(this);
        myDbAdapter.open();
        
        //Applikationstitel mit Hersteller und Modellreihe auslegen
    	String actHersteller;
    	Cursor Hersteller = myDbAdapter.getHerstellerById(herstellerId);
    	// Each lookup assumes its id matches a row; moveToFirst places the cursor on that row
    	// before getString reads the name column named by a string resource.
    	Hersteller.moveToFirst();
    	actHersteller = Hersteller.getString(Hersteller.getColumnIndex(this.getString(R.string.HerstellerCol)));
    	Hersteller.close();
    	
    	String actModellreihe;
    	Cursor Modellreihe = myDbAdapter.getModellreiheById(modellreiheId);
    	Modellreihe.moveToFirst();
    	actModellreihe = Modellreihe.getString(Modellreihe.getColumnIndex(this.getString(R.string.ModellreiheCol)));
    	
    	// The two names are joined by one space, e.g. "A" and "B" give the title "A B"; the series
    	// cursor is only closed after its name has been read.
    	setTitle(actHersteller + " " + actModellreihe);
    	
    	Modellreihe.close();
    	
        // Kept open in a field because the list adapter reads from it; onDestroy closes it.
        alleModelle = myDbAdapter.fetchAlleModellreiheModelle(modellreiheId);
        
        // from and to are paired by position: Modell, Leistung_PS, the body column named by a
        // string resource, Tueren and _id fill the four row views and text1 in that order. The
        // cursor must include _id for CursorAdapter, which also makes it the id handed to the
        // click listener.
        SimpleCursorAdapter modellreiheAdapter =
            new SimpleCursorAdapter(this, R.layout.list_row_2,
            						alleModelle,
            						new String[]{"Modell",
            									 "Leistung_PS",
            									 this.getString(R.string.AufbauTabCol),
            									 "Tueren",
            									 "_id"
            									 },
                            new int[]{R.id.ListRowModell,
                            		  R.id.ListRowLeistungPS,
                            		  R.id.ListRowAufbau,
                            		  R.id.ListRowTueren,
                            		  android.R.id.text1});
        
        final ListView listModelle = (ListView) findViewById(R.id.listModelle);
        listModelle.setAdapter(modellreiheAdapter);
        listModelle.setOnItemClickListener(myModellSelected);
    }

    //Start der Applikation
    public void onStart() {
    	super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    
    //Stoppen der Applikation
    public void onStop() {
    	super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
    
    //Destroy der Applikation
    protected void onDestroy() {
    	super.onDestroy();
    	alleModelle.close();
    	myDbAdapter.close();
             
    }
    
    private AdapterView.OnItemClickListener myModellSelected = new AdapterView.OnItemClickListener() {
        
       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
         
           ShowModell(id);
	    }
	};

	private void ShowModell(long id) {
		// Details des Modells anzeigen
		Intent Modell = new Intent(this, DetailsFragment.class);
		// Only the tapped model's row id is sent under "ID"; the manufacturer and series ids are
		// not passed on.
		Modell.putExtra("ID", id);
		startActivity(Modell);
	}

}
