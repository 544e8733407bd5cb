/*
 * Shows the dimensions and weights of one vehicle model. The activity takes the model id from its
 * "ID" extra and passes it to the Abmessung fragment through the fragment's arguments. The
 * fragment reads one database row for that id when it builds its view. Each value is written into
 * its TextView with a length, weight, volume or fuel unit only when it is greater than zero, so
 * other fields keep whatever the layout defines. The cursor and adapter stay open only while the
 * view is being built.
 */
package com.torlaro.autokatalog.library;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

////////////////////////////////////////////////////////////////////////////////
//                                                                            //
//             Abmessung                                                      //
//                                                                            //
////////////////////////////////////////////////////////////////////////////////
public class FragmentAbmessung extends FragmentActivity {
	private static final String TAG = FragmentAbmessung.class.getSimpleName();
	private static final boolean DEBUG = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allgemein);
        
        // A recreated activity keeps the fragment that the fragment manager has restored.
        if (savedInstanceState != null) return;
        // newInstance must run first because it creates the arguments bundle that the id is added
        // to next; a missing extra gives id 0.
        Fragment newFragment = Abmessung.newInstance();
        newFragment.getArguments().putLong("ID", getIntent().getLongExtra("ID", 0));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Adds the fragment into the container of the allgemein layout; commit only schedules the
        // transaction, so the fragment is created after onCreate returns.
        ft.add(R.id.allgemein_fragment, newFragment);
        ft.commit();
	}

	/**
	 * Reads the database again on every onCreateView, so a rebuilt view always shows the current
	 * row.
	 */
	public static class Abmessung extends Fragment  {
		/**
		 * Model id for the lookup, set in onCreate and read in onCreateView, which the fragment
		 * lifecycle calls afterwards.
		 */
		long modellId;
		static Abmessung newInstance() {
			Abmessung f = new Abmessung();

	        Bundle args = new Bundle();
	        // "ID" is added by the activity before the fragment is added.
	        args.putInt("num", 1);
	        f.setArguments(args);

	        return f;
		}

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        // When the fragment is created through newInstance its arguments exist, and getLong
	        // gives 0 if "ID" was never added; 1 is used only when there are no arguments at all.
	        modellId = getArguments() != null ? getArguments().getLong("ID") : 1;
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    	View v = inflater.inflate(R.layout.tab_abmessung, container, false);

			dbAdapter myDbAdapter = new dbAdapter(getActivity());
			myDbAdapter.open();
			// Expects at least one row for modellId, and every read below uses the row moveToFirst
			// lands on; column names come from string resources, so a renamed column must be
			// changed there.
			Cursor Modell = myDbAdapter.getModell(modellId);
			Modell.moveToFirst();
			
			// Länge
			TextView tvLaenge = (TextView) v.findViewById(R.id._Laenge);
			// Länge through SpurHinten all use the length unit; a value of 4500 becomes "4500 "
			// plus that unit, while 0 or a negative value leaves the layout text unchanged.
			int myLaenge = Modell.getInt(Modell.getColumnIndex(getString(R.string.LaengeCol)));
			if (myLaenge > 0) {
				tvLaenge.setText(myLaenge + " " + getString(R.string.LaengeEinheit)); 
			}
			
			// Breite
			TextView tvBreite = (TextView) v.findViewById(R.id._Breite);
			int myBreite  = Modell.getInt(Modell.getColumnIndex(getString(R.string.BreiteCol)));
			if (myBreite > 0) {
				tvBreite.setText(myBreite  + " " + getString(R.string.LaengeEinheit)); 
			}

			// Hoehe
			TextView tvHoehe = (TextView) v.findViewById(R.id._Hoehe);
			int myHoehe  = Modell.getInt(Modell.getColumnIndex(getString(R.string.HoeheCol)));
			if (myHoehe > 0) {
				tvHoehe.setText(myHoehe  + " " + getString(R.string.LaengeEinheit)); 
			}

			// Bodenfreiheit
			TextView tvBodenfreiheit = (TextView) v.findViewById(R.id._Bodenfreiheit);
			int myBodenfreiheit  = Modell.getInt(Modell.getColumnIndex(getString(R.string.BodenfreiheitCol)));
			if (myBodenfreiheit > 0) {
				tvBodenfreiheit.setText(myBodenfreiheit  + " " + getString(R.string.LaengeEinheit)); 
			}

			// Radstand
			TextView tvRadstand = (TextView) v.findViewById(R.id._Radstand);
			int myRadstand  = Modell.getInt(Modell.getColumnIndex(getString(R.string.RadstandCol)));
			if (myRadstand > 0) {
				tvRadstand.setText(myRadstand  + " " + getString(R.string.LaengeEinheit)); 
			}

			// SpurVorne
			TextView tvSpurVorne = (TextView) v.findViewById(R.id._SpurVorne);
			int mySpurVorne  = Modell.getInt(Modell.getColumnIndex(getString(R.string.SpurVorneCol)));
			if (mySpurVorne > 0) {
				tvSpurVorne.setText(mySpurVorne  + " " + getString(R.string.LaengeEinheit)); 
			}

			// SpurHinten
			TextView tvSpurHinten = (TextView) v.findViewById(R.id._SpurHinten);
			int mySpurHinten  = Modell.getInt(Modell.getColumnIndex(getString(R.string.SpurHintenCol)));
			if (mySpurHinten > 0) {
				tvSpurHinten.setText(mySpurHinten  + " " + getString(R.string.LaengeEinheit)); 
			}

			// Leergewicht
			TextView tvLeergewicht = (TextView) v.findViewById(R.id._Leergewicht);
			// Leergewicht through Stuetzlast use the weight unit with the same greater-than-zero
			// rule.
			int myLeergewicht  = Modell.getInt(Modell.getColumnIndex(getString(R.string.LeergewichtCol)));
			if (myLeergewicht > 0) {
				tvLeergewicht.setText(myLeergewicht  + " " + getString(R.string.GewichtEinheit)); 
			}

			// Gesamtgewicht
			TextView tvGesamtgewicht = (TextView) v.findViewById(R.id._Gesamtgewicht);
			int myGesamtgewicht  = Modell.getInt(Modell.getColumnIndex(getString(R.string.GesamtgewichtCol)));
			if (myGesamtgewicht > 0) {
				tvGesamtgewicht.setText(myGesamtgewicht  + " " + getString(R.string.GewichtEinheit)); 
			}

			// Zuladung
			TextView tvZuladung = (TextView) v.findViewById(R.id._Zuladung);
			int myZuladung  = Modell.getInt(Modell.getColumnIndex(getString(R.string.ZuladungCol)));
			if (myZuladung > 0) {
				tvZuladung.setText(myZuladung  + " " + getString(R.string.GewichtEinheit)); 
			}

			// AchslastVorne
			TextView tvAchslastVorne = (TextView) v.findViewById(R.id._AchslastVorne);
			int myAchslastVorne  = Modell.getInt(Modell.getColumnIndex(getString(R.string.AchslastVorneCol)));
			if (myAchslastVorne > 0) {
				tvAchslastVorne.setText(myAchslastVorne  + " " + getString(R.string.GewichtEinheit));

			}

			// AchslastHinten
			TextView tvAchslastHinten = (TextView) v.findViewById(R.id._AchslastHinten);
			int myAchslastHinten  = Modell.getInt(Modell.getColumnIndex(getString(R.string.AchslastHintenCol)));
			if (myAchslastHinten > 0) {
				tvAchslastHinten.setText(myAchslastHinten  + " " + getString(R.string.GewichtEinheit)); 
			}

			// Anhängerlast gebremst
			TextView tvAnhaengerlastGebremst = (TextView) v.findViewById(R.id._AnhaengerlastGebremst);
			int myAnhaengerlastGebremst  = Modell.getInt(Modell.getColumnIndex(getString(R.string.AnhaengerlastGebremstCol)));
			if (myAnhaengerlastGebremst > 0) {
				tvAnhaengerlastGebremst.setText(myAnhaengerlastGebremst  + " " + getString(R.string.GewichtEinheit)); 
			}

			// Anhängerlast ungebremst
			TextView tvAnhaengerlastUngebremst = (TextView) v.findViewById(R.id._AnhaengerlastUngebremst);
			int myAnhaengerlastUngebremst  = Modell.getInt(Modell.getColumnIndex(getString(R.string.AnhaengerlastUngebremstCol)));
			if (myAnhaengerlastUngebremst > 0) {
				tvAnhaengerlastUngebremst.setText(myAnhaengerlastUngebremst  + " " + getString(R.string.GewichtEinheit)); 
			}

			// Dachlast
			TextView tvDachlast = (TextView) v.findViewById(R.id._Dachlast);
			int myDachlast  = Modell.getInt(Modell.getColumnIndex(getString(R.string.DachlastCol)));
			if (myDachlast > 0) {
				tvDachlast.setText(myDachlast  + " " + getString(R.string.GewichtEinheit)); 
			}

			// Stuetzlast
			TextView tvStuetzlast = (TextView) v.findViewById(R.id._Stuetzlast);
			int myStuetzlast  = Modell.getInt(Modell.getColumnIndex(getString(R.string.StuetzlastCol)));
			if (myStuetzlast > 0) {
				tvStuetzlast.setText(myStuetzlast  + " " + getString(R.string.GewichtEinheit)); 
			}

			// Kofferraum 
			TextView tvKofferraum = (TextView) v.findViewById(R.id._Kofferraum);
			// Both volumes are read before deciding. With min 380 and max 1200 the text is "380 -
			// 1200" plus the unit. With only min set it is "380" plus the unit. A max without a
			// min leaves the field unset.
			int myKofferraumMin  = Modell.getInt(Modell.getColumnIndex(getString(R.string.KofferraumMinCol)));
			int myKofferraumMax  = Modell.getInt(Modell.getColumnIndex(getString(R.string.KofferraumMaxCol)));
			if ((myKofferraumMin > 0) && (myKofferraumMax > 0)) {
				tvKofferraum.setText(myKofferraumMin + " - " + myKofferraumMax + " " + getString(R.string.KofferraumEinheit)); 
			} else if (myKofferraumMin > 0) { 
				tvKofferraum.setText(myKofferraumMin + " " + getString(R.string.KofferraumEinheit)); 
			}

			// Tankinhalt
			TextView tvTankinhalt = (TextView) v.findViewById(R.id._Tankinhalt);
			// Tankinhalt has its own unit but follows the same rule.
			int myTankinhalt  = Modell.getInt(Modell.getColumnIndex(getString(R.string.TankinhaltCol)));
			if (myTankinhalt > 0) {
				tvTankinhalt.setText(myTankinhalt + " " + getString(R.string.TankinhaltEinheit)); 
			}

	        // Closed only after every column has been read, since all reads above go through the
	        // open cursor.
	        Modell.close();
			myDbAdapter.close();

	        return v;
	    }

	}
	
}
