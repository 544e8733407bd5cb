/*
 * Shows the general data of one car model from the local database in a fragment hosted by this
 * activity. The activity copies the model id from its launching intent into the fragment's
 * arguments. The fragment then opens the database and loads four lookup tables into the nested
 * Aufbau, Kraftstoff, Antriebsart and Option holders. It reads the model row and fills the
 * layout's text views, turning stored foreign keys back into lookup text through the holders'
 * static get methods. The price column and currency come from the country preference, and every
 * cursor and the database are closed before the view is returned.
 */
package com.torlaro.autokatalog.library;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The activity only sets its layout and, on first creation, adds the Allgemein fragment into the
 * allgemein_fragment container.
 */
public class FragmentAllgemein extends FragmentActivity {

	private static final String TAG = FragmentAllgemein.class.getSimpleName();
	private static final boolean DEBUG = false;
	public String test = "Test";
	
	public static class Allgemein extends Fragment {

		/**
		 * Database row id of the model to show, read in onCreate from the "ID" argument.
		 */
		long modellId; 
		
		/**
		 * Create a new instance of Allgemein, providing "num"
		 * as an argument.
		 */
		static Allgemein newInstance() {
			// The returned fragment carries only "num" = 1, so the caller must put the long "ID"
			// into the same bundle before the fragment is created, as the activity's onCreate
			// does.
			Allgemein f = new Allgemein();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			// "ID" is added by the activity before the fragment is added.
			args.putInt("num", 1);
			f.setArguments(args);

			return f;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// The fallback of 1 applies only when there are no arguments at all; a bundle without
			// "ID" makes getLong return 0.
			modellId = getArguments() != null ? getArguments().getLong("ID") : 1;
		}
		
        /**
         * Shows the general data of the selected model.
         */
        @Override
        	public View onCreateView(LayoutInflater inflater, ViewGroup container,
        			Bundle savedInstanceState) {
        		
        	// attachToRoot is false because the fragment manager adds the returned view to the
        	// container itself.
        	View v = inflater.inflate(R.layout.tab_allgemein, container, false);

        	//Initialisiere Datenbank
         	dbAdapter myDbAdapter = new dbAdapter(getActivity());

    		// The adapter stays open while all the cursors below are read, and is closed right
    		// before the view is returned.
    		myDbAdapter.open();

    		//---fetch Aufbau from database---                    
            Cursor myAufbauCursor = myDbAdapter.getAllData(getString(R.string.AufbauTabelle), getString(R.string.AufbauTabCol));
            // The holder's array is sized by the row count, so set can only take _id values from 1
            // to that count; with ids 1, 2, 3 and three rows, id 3 lands in slot 2.
            Aufbau myAufbau = new Aufbau(myAufbauCursor.getCount());

            //Schreibe die einzelnen Einträge in ein Array
			myAufbauCursor.moveToFirst();
			// The body runs once before moveToNext is tested, so it relies on moveToFirst having
			// found a row, that is, the table must not be empty.
			do{
				
				//Suche Match zu ID und setze Wert in Array
				myAufbau.set(myAufbauCursor.getInt(myAufbauCursor.getColumnIndex("_id")), 
								myAufbauCursor.getString(myAufbauCursor.getColumnIndex(getString(R.string.AufbauTabCol))));
			} while (myAufbauCursor.moveToNext());
			
			// The cursor can be closed here because the holder keeps copies of the strings, not
			// the cursor.
			myAufbauCursor.close();
			
            //---fetch Kraftstoff from database---                    
            Cursor myKraftstoffCursor = myDbAdapter.getAllData(getString(R.string.KraftstoffTabelle), getString(R.string.KraftstoffTabCol));
            // Same loading scheme as Aufbau: ids 1..count map to array slots 0..count-1.
            Kraftstoff myKraftstoff = new Kraftstoff(myKraftstoffCursor.getCount());

            //Schreibe die einzelnen Einträge in ein Array
			myKraftstoffCursor.moveToFirst();
			do{
				
				//Suche Match zu ID und setze Wert in Array
				myKraftstoff.set(myKraftstoffCursor.getInt(myKraftstoffCursor.getColumnIndex("_id")), 
								myKraftstoffCursor.getString(myKraftstoffCursor.getColumnIndex(getString(R.string.KraftstoffTabCol))));
			} while (myKraftstoffCursor.moveToNext());
			
			myKraftstoffCursor.close();
			
            //---fetch Antriebsart from database---                    
            Cursor myAntriebsartCursor = myDbAdapter.getAllData(getString(R.string.AntriebsartTabelle), getString(R.string.AntriebsartTabCol));
            Antriebsart myAntriebsart = new Antriebsart(myAntriebsartCursor.getCount());

            //Schreibe die einzelnen Einträge in ein Array
			myAntriebsartCursor.moveToFirst();
			do{
				
				//Suche Match zu ID und setze Wert in Array
				myAntriebsart.set(myAntriebsartCursor.getInt(myAntriebsartCursor.getColumnIndex("_id")), 
								myAntriebsartCursor.getString(myAntriebsartCursor.getColumnIndex(getString(R.string.AntriebsartTabCol))));
			} while (myAntriebsartCursor.moveToNext());
			
			myAntriebsartCursor.close();

            //---fetch Option from database---                    
            Cursor myOptionCursor = myDbAdapter.getAllData(getString(R.string.OptionTabelle), getString(R.string.OptionTabCol));
            // The one Option table supplies the text for every equipment column read further down:
            // ABS, ASR, ESP and the three airbags.
            Option myOption = new Option(myOptionCursor.getCount());

            //Schreibe die einzelnen Einträge in ein Array
			myOptionCursor.moveToFirst();
			do{
				
				//Suche Match zu ID und setze Wert in Array
				myOption.set(myOptionCursor.getInt(myOptionCursor.getColumnIndex("_id")), 
								myOptionCursor.getString(myOptionCursor.getColumnIndex(getString(R.string.OptionTabCol))));
			} while (myOptionCursor.moveToNext());
			
			myOptionCursor.close();			
			
			//---hole das richtige Modell---
			Cursor Modell = myDbAdapter.getModell(modellId);
			String Preis;
			
			Modell.moveToFirst();

			// Hole Einstellungen aus PreferenceActivity
			SharedPreferences einstellungen = PreferenceActivity.getEinstellungen(getActivity());
			// With the empty default, an unset preference matches none of the three countries and
			// the German column stays in effect.
			String land = einstellungen.getString("ListLand", "");

			// Hole den entsprechenden Preis für das ausgewählte Land
			Preis = getString(R.string.PreisDECol);
			String Waehrung = getString(R.string.Waehrung_Euro);

			if (land.equals(getActivity().getApplicationContext().getString(R.string.Deutschland))){
				Preis = getString(R.string.PreisDECol);
			}
			
			if (land.equals(getActivity().getApplicationContext().getString(R.string.Oesterreich))){
				Preis = getString(R.string.PreisATCol);
			}
			
			// Only Switzerland also changes the currency; Austria switches to its own price column
			// but keeps the euro string.
			if (land.equals(getActivity().getApplicationContext().getString(R.string.Schweiz))){
				Preis = getString(R.string.PreisCHCol);
				Waehrung = getString(R.string.Waehrung_CH);
			}
        	
        	//Preis
            TextView tvPreis = (TextView) v.findViewById(R.id._Preis);
			// If the chosen column holds "25000", the view shows "25000", a space, then the
			// currency string.
			tvPreis.setText(Modell.getString(Modell.getColumnIndex(Preis)) + " " + Waehrung);

        	//Aufbau
            TextView tvAufbau = (TextView) v.findViewById(R.id._Aufbau);

			// The model stores a key into the Aufbau table, and the static get resolves it against
			// the array filled above; a key of 0 yields an empty string.
			String strAufbau=Aufbau.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.AufbauCol))));
			tvAufbau.setText(strAufbau);
        
        	//Tueren
            TextView tvTueren = (TextView) v.findViewById(R.id._Tueren); 
			// Doors, seats and displacement are shown as stored text, and only displacement gets a
			// unit appended.
			tvTueren.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.TuerenCol))));

        	//Sitzplaetze
            TextView tvSitzplaetze = (TextView) v.findViewById(R.id._Sitzplaetze); 
			tvSitzplaetze.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.SitzplaetzeCol))));

        	//Hubraum
            TextView tvHubraum = (TextView) v.findViewById(R.id._Hubraum);
            tvHubraum.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.HubraumCol)))
            					+ " " + (getString(R.string.HubraumEinheit)));
            
        	//Kraftstoff
            TextView tvKraftstoff = (TextView) v.findViewById(R.id._Kraftstoff); 

			String strKraftstoff=Kraftstoff.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.KraftstoffCol))));
			tvKraftstoff.setText(strKraftstoff);

        	//Leistung
            TextView tvLeistung = (TextView) v.findViewById(R.id._Leistung);
            // Builds one line from three columns and resource strings in the order: PS value, PS
            // word, kW value and kW word in parentheses, the "bei" word, then the engine speed and
            // the RPM word.
            String strLeistung = Modell.getString(Modell.getColumnIndex(getString(R.string.LeisungPSCol)))
            						+ " " + getString(R.string.PS) + " (" 
            						+ Modell.getString(Modell.getColumnIndex(getString(R.string.LeistungKwCol)))
            						+ " " + getString(R.string.kW) + ") "
            						+ getString(R.string.bei) + " " 
            						+ Modell.getString(Modell.getColumnIndex(getString(R.string.LeistungMaxCol)))
            						+ " " + getString(R.string.RPM);

            tvLeistung.setText(strLeistung);           
            
        	//Drehmoment
            TextView tvDrehmoment = (TextView) v.findViewById(R.id._Drehmoment);
            String strDrehmoment = Modell.getString(Modell.getColumnIndex(getString(R.string.DrehmomentCol)))
            							+ " " + getString(R.string.Nm) + " " + getString(R.string.bei) + " " 
            							+ Modell.getString(Modell.getColumnIndex(getString(R.string.DrehmomentMaxCol)))
            							+ " " + getString(R.string.RPM);

            tvDrehmoment.setText(strDrehmoment);
            
        	//Antriebsart
            TextView tvAntrieb = (TextView) v.findViewById(R.id._Antriebsart);

            String strAntrieb=Antriebsart.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.AntriebsartCol))));
			tvAntrieb.setText(strAntrieb);

        	// Getriebe
            TextView tvGetriebe = (TextView) v.findViewById(R.id._Getriebe);
            
            // A positive gear value is a number of gears and 0 means no data; a negative automatic
            // value is shown as stepless.
            int mySchaltgetriebe = Modell.getInt(Modell.getColumnIndex(getString(R.string.SchaltgetriebeCol)));
            int myAutomatikgetriebe = Modell.getInt(Modell.getColumnIndex(getString(R.string.AutomatikgetriebeCol)));
            
            // With a manual value of 6 and an automatic value of 7 the text is "6 / 7 " plus the
            // unit. With 6 and -1 it is "6 " plus the unit, " / " and the stepless text. If both
            // are 0, no branch runs and the view keeps its layout text.
            if (mySchaltgetriebe > 0 && myAutomatikgetriebe != 0){
            	if (myAutomatikgetriebe > 0){
            		//Beide vorhanden
            		tvGetriebe.setText(mySchaltgetriebe + " / " + myAutomatikgetriebe + " " + getString(R.string.GetriebeEinheit));
            	}
            	else{
            		//Automatikgetriebe stufenlos
            		tvGetriebe.setText(mySchaltgetriebe + " " + getString(R.string.GetriebeEinheit) + " / " + getString(R.string.Stufenlos));
            	}            	
            }
            
            else if (mySchaltgetriebe > 0){
            	//Keine Angabe für Automatikgetriebe
        		tvGetriebe.setText(mySchaltgetriebe + " / - " + getString(R.string.GetriebeEinheit));
            }
            
            else if (myAutomatikgetriebe != 0){
            	// Reached only when there is no positive manual value; a negative automatic value
            	// again means stepless.
            	if (myAutomatikgetriebe > 0){
            		//Keine Angabe für Schaltgetriebe
            		tvGetriebe.setText("- / " + myAutomatikgetriebe + " " + getString(R.string.GetriebeEinheit));
            	}
            	else{
            		//Keine Angabe für Schaltgetriebe
            		tvGetriebe.setText("- / " + getString(R.string.Stufenlos));
            	}            	
            }
            
            //Beschleunigung 0 bis 100
            TextView tv0bis100 = (TextView) v.findViewById(R.id._Beschl0bis100);
            
            // Values of 0 or less count as missing data for both the manual and the automatic
            // figure.
            final float my0bis100 = Modell.getFloat(Modell.getColumnIndex(getString(R.string.Beschl0bis100Col)));
            final float my0bis100Auto = Modell.getFloat(Modell.getColumnIndex(getString(R.string.Beschl0bis100AutoCol)));
            
            // The manual time comes first and the automatic time follows in parentheses: 8.5 and
            // 9.1 give "8.5 <unit> (9.1 <unit> <Automat>)". If neither is positive, the text is
            // never set.
            if (my0bis100 > 0 && my0bis100Auto > 0){
            	
            	tv0bis100.setText(my0bis100 + " " + getString(R.string.BeschleunigungEinheit) + " ("
            							 + my0bis100Auto + " " + getString(R.string.BeschleunigungEinheit) + " " 
            							 + getString(R.string.Automat) + ")");
            }
            
            else if (my0bis100 > 0){

            	tv0bis100.setText(my0bis100 + " " + getString(R.string.BeschleunigungEinheit));
            }
            
            else if (my0bis100Auto > 0){

            	tv0bis100.setText(my0bis100Auto + " " + getString(R.string.BeschleunigungEinheit) + " (" 
            							 + getString(R.string.Automat) + ")");
            }
            
            //Maximale Geschwindigkeit
            TextView tvMaxGeschwindigkeit = (TextView) v.findViewById(R.id._Hoechstgeschwindigkeit);
            
            // Same rule as for acceleration: speeds of 0 or less are missing, and the automatic
            // figure is put in parentheses with the Automat label.
            int myMaxGeschwindigkeit = Modell.getInt(Modell.getColumnIndex(getString(R.string.HoechstgeschwindigkeitCol)));
            int myMaxGeschwindigkeitAuto = Modell.getInt(Modell.getColumnIndex(getString(R.string.HoechstgeschwindigkeitAutoCol)));
            
            if (myMaxGeschwindigkeit > 0 && myMaxGeschwindigkeitAuto > 0){
            	
            	tvMaxGeschwindigkeit.setText(myMaxGeschwindigkeit + " " + getString(R.string.GeschwindigkeitEinheit) 
            						  + " (" + myMaxGeschwindigkeitAuto + " " + getString(R.string.GeschwindigkeitEinheit) 
            						  + " " + getString(R.string.Automat) + ")");
            }
            
            else if (myMaxGeschwindigkeit > 0){

            	tvMaxGeschwindigkeit.setText(myMaxGeschwindigkeit + " " + getString(R.string.GeschwindigkeitEinheit));
            }
            
            else if (myMaxGeschwindigkeitAuto > 0){

            	tvMaxGeschwindigkeit.setText(myMaxGeschwindigkeitAuto + " " + getString(R.string.GeschwindigkeitEinheit) 
            								+ " (" + getString(R.string.Automat) + ")");
            }            

            //ABS
            TextView tvABS = (TextView) v.findViewById(R.id._ABS);

			// Each equipment column holds an Option id; 0 maps to an empty string, and any other
			// id maps to that Option row's text.
			String strABS=Option.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.ABSCol))));
			tvABS.setText(strABS);
			
			//ASR
            TextView tvASR = (TextView) v.findViewById(R.id._ASR);

			String strASR=Option.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.ASRCol))));
			tvASR.setText(strASR);

			//ESP
            TextView tvESP = (TextView) v.findViewById(R.id._ESP);

			String strESP=Option.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.ESPCol))));
			tvESP.setText(strESP);

	       	//Frontairbag
            TextView tvFrontairbag = (TextView) v.findViewById(R.id._Frontairbag);

	       	String strFrontairbag=Option.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.FrontairbagCol))));
	       	tvFrontairbag.setText(strFrontairbag);

			//Seitenairbag
            TextView tvSeitenairbag = (TextView) v.findViewById(R.id._Seitenairbag);

			String strSeitenairbag=Option.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.SeitenairbagCol))));
			tvSeitenairbag.setText(strSeitenairbag);

			//Kopfairbag
            TextView tvKopfairbag = (TextView) v.findViewById(R.id._Kopfairbag);

			String strKopfairbag=Option.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.KopfairbagCol))));
			tvKopfairbag.setText(strKopfairbag);
			
         	//Modell Cursor schließen
        	Modell.close();

        	//Datenbank schließen
        	myDbAdapter.close();

        	return v;
        }
        
		/**
		 * set writes slot id-1, but the array is static and get is static. So get reads the array
		 * of the most recently built Aufbau, and each new instance drops the entries stored
		 * earlier.
		 */
		public static class Aufbau{
        	
        	/**
        	 * Records the size given to the constructor; bounds are enforced only by the array
        	 * itself.
        	 */
        	private int arrayLength = 0;
        	private static String[] stringSet = null;
        	
        	public Aufbau(int numElements) {
        		arrayLength = numElements;
        		stringSet = new String[arrayLength];
        	}

        	/**
        	 * Ids are 1-based, so id 1 goes to slot 0; an id of 0, a negative id or one above the
        	 * row count throws ArrayIndexOutOfBoundsException.
        	 */
        	public void set(int id, String str) {
        		stringSet[id-1] = str;
        	}
        	
   	        /**
   	         * Id 0 means "not set" and returns an empty string without touching the array; any
   	         * other id before a constructor has run throws NullPointerException, because the array
   	         * starts null.
   	         */
   	        public static String get(int id) {
		   		return id == 0 ? "" : stringSet[id-1];
	        }
        	
        }

		/**
		 * Same scheme as Aufbau, with its own static array shared by all Kraftstoff instances and
		 * replaced by each new one.
		 */
		public static class Kraftstoff{
        	
        	private int arrayLength = 0;
        	private static String[] stringSet = null;
        	
        	public Kraftstoff(int numElements) {
        		arrayLength = numElements;
        		stringSet = new String[arrayLength];
        	}

        	public void set(int id, String str) {
        		stringSet[id-1] = str;
        	}
        	
   	        public static String get(int id) {
		   		return id == 0 ? "" : stringSet[id-1];
	        }
        	
        }

		/**
		 * Same scheme as Aufbau; the array built by the latest constructor serves every
		 * Antriebsart.get call.
		 */
		public static class Antriebsart{
        	
        	private int arrayLength = 0;
        	private static String[] stringSet = null;
        	
        	public Antriebsart(int numElements) {
        		arrayLength = numElements;
        		stringSet = new String[arrayLength];
        	}

        	public void set(int id, String str) {
        		stringSet[id-1] = str;
        	}
        	
   	        public static String get(int id) {
		   		return id == 0 ? "" : stringSet[id-1];
	        }
        	
        }
        
		/**
		 * Same scheme as Aufbau; one Option array serves all six equipment views, so it must be
		 * filled before any of them is read.
		 */
		public static class Option{
        	
        	private int arrayLength = 0;
        	private static String[] stringSet = null;
        	
        	public Option(int numElements) {
        		arrayLength = numElements;
        		stringSet = new String[arrayLength];
        	}

        	public void set(int id, String str) {
        		stringSet[id-1] = str;
        	}
        	
   	        public static String get(int id) {
		   		return id == 0 ? "" : stringSet[id-1];
	        }
        	
        }
	}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		    
			super.onCreate(savedInstanceState);
            // The layout must contain the allgemein_fragment container that the transaction below
            // targets.
            setContentView(R.layout.allgemein);
            // A recreated activity keeps the fragment that the fragment manager has restored.
            if (savedInstanceState != null) return;
            Fragment newFragment = Allgemein.newInstance();
            // The id goes into the bundle created in newInstance, before the fragment's onCreate
            // reads it. Because this bundle is never null, a missing intent extra reaches the
            // model query as 0 rather than the fragment's fallback of 1.
            newFragment.getArguments().putLong("ID", getIntent().getLongExtra("ID", 0));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.allgemein_fragment, newFragment);
            // commit only schedules the add, and the fragment's onCreate and onCreateView run
            // later, by which time the "ID" argument written above is already in place.
            ft.commit();

		}
}
