/*
 * Lists the model series of one manufacturer and opens the models of the series the user taps.
 * onCreate reads the manufacturer id from the starting Intent, opens the database adapter, sets
 * the title from the manufacturer's row and binds a cursor of its series to the list. The adapter
 * and that cursor stay open as fields until onDestroy closes them, and a tap hands the row id and
 * the manufacturer id on to ModellreiheModelleActivity.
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

public class ModellreiheActivity extends Activity {

	private static final String TAG = ModellreiheActivity.class.getSimpleName();
	private static final boolean DEBUG = false; //Konstante Debug

	// Globale Variablen
	
	dbAdapter myDbAdapter;
	long herstellerId; //Reference auf Hersteller
	Cursor alleModellreihen;
	
	//******************************************
    //F() Name: onCreate
    //Beschreibung: Applikation wird gestartet
    //******************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modelle);
        
        //Id des Herstellers bestimmen
        Bundle extras = getIntent().getExtras();
        // getLong returns 0 when the caller did not put "HerstellerID"; the extras bundle itself
        // must exist.
        herstellerId = extras.getLong("HerstellerID");
        
        AdView mAdView = (AdView) findViewById(R.id.adViewModelle);
        AdRequest adRequest = new AdRequest.Builder()
		   .build();
        mAdView.loadAd(adRequest);
                
        // Get tracker.
		((Autokatalog)getApplication()).getTracker(Autokatalog.TrackerName.APP_TRACKER);
		
        myDbAdapter = new dbAdapter(this);
        myDbAdapter.open();
        
        //Applikationstitel mit Hersteller auslegen
    	String actHersteller;
    	Cursor Hersteller = myDbAdapter.getHerstellerById(herstellerId);
    	// Assumes the id matches a row; the cursor is closed right after reading the name because
    	// only the title needs it.
    	Hersteller.moveToFirst();
    	actHersteller = Hersteller.getString(Hersteller.getColumnIndex(this.getString(R.string.HerstellerCol)));
    	Hersteller.close();
    	
    	setTitle(actHersteller);
                
        // Kept in a field rather than closed here because the list adapter reads from it while the
        // activity lives.
        alleModellreihen = myDbAdapter.fetchAlleModellreihen(herstellerId);
        
        // The cursor must include an _id column, which CursorAdapter needs and which becomes the
        // id passed to the click listener; only the Modellreihe column has a matching view, text1.
        SimpleCursorAdapter modellreiheAdapter =
            new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, 
            		alleModellreihen, new String[]{"Modellreihe", "_id"},
                            new int[]{android.R.id.text1});
        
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
    	// The list cursor is closed first, then the database adapter that produced it.
    	alleModellreihen.close();
    	myDbAdapter.close();
             
    }
    
    private AdapterView.OnItemClickListener myModellSelected = new AdapterView.OnItemClickListener() {
        
       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
         
           ShowModell(id);
	    }
	};

	private void ShowModell(long id) {
		// Modelle der Modellreihe anzeigen
		Intent Modellreihe = new Intent(this, ModellreiheModelleActivity.class);
		// The id is the row _id of the tapped series, read there as "ID"; the manufacturer id goes
		// along so the next title can name it too.
		Modellreihe.putExtra("ID", id);
		Modellreihe.putExtra("HerstellerID", herstellerId);
		startActivity(Modellreihe);
	}

}
