/*
 * Shows the chassis data of one car model: axles, power steering, brakes, tyres, rims and turning
 * circle. The activity and fragment pass the model id the same way as the picture screen.
 * onCreateView reads the model row, then loads three lookup tables from the database into Achse,
 * Option and Bremsen, which map ids counted from 1 to display names. The model's integer columns
 * are resolved through these tables, while tyres, rims and turning circle are shown straight from
 * the row. The tables must be filled before any get call, because get reads a static array that
 * the latest constructor replaced.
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

public class FragmentFahrwerk extends FragmentActivity {

	private static final String TAG = FragmentFahrwerk.class.getSimpleName();
	private static final boolean DEBUG = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.allgemein);

		// A recreated activity keeps the fragment that the fragment manager has restored.
		if (savedInstanceState != null) return;
		Fragment newFragment = Fahrwerk.newInstance();
		// Falls back to 0 when the intent has no "ID" extra, and the fragment then queries model
		// 0.
		newFragment.getArguments().putLong("ID", getIntent().getLongExtra("ID", 0));
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.allgemein_fragment, newFragment);
		ft.commit();

	}

	public static class Fahrwerk extends Fragment {
		long modellId;

		static Fahrwerk newInstance() {
			Fahrwerk f = new Fahrwerk();

			Bundle args = new Bundle();
			args.putInt("num", 1);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Without arguments the id defaults to 1. Through FragmentFahrwerk a bundle always
			// exists.
			modellId = getArguments() != null ? getArguments().getLong("ID") : 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.tab_fahrwerk, container, false);
			
			dbAdapter myDbAdapter = new dbAdapter(getActivity());
			myDbAdapter.open();

			Cursor Modell = myDbAdapter.getModell(modellId);
			Modell.moveToFirst();
			
			
			// The do-while runs its body once before testing moveToNext. Each row's _id becomes
			// array index _id-1, so the ids must run from 1 to the row count. Example: three rows
			// with ids 1, 2 and 3 give an array of length 3, and id 3 lands at index 2.
			Cursor AchseCursor = myDbAdapter.getAllData(getString(R.string.AchseTabelle), getString(R.string.AchseTabCol));
			Achse myAchse = new Achse(AchseCursor.getCount());
			AchseCursor.moveToFirst();
			do {
				myAchse.set(
						AchseCursor.getInt(AchseCursor.getColumnIndex("_id")),
						AchseCursor.getString(AchseCursor.getColumnIndex(getString(R.string.AchseTabCol)))
						);
			} while (AchseCursor.moveToNext());
			AchseCursor.close();

			Cursor OptionCursor = myDbAdapter.getAllData(getString(R.string.OptionTabelle), getString(R.string.OptionTabCol));
			Option myOption = new Option(OptionCursor.getCount());
			OptionCursor.moveToFirst();
			do {
				myOption.set(
						OptionCursor.getInt(OptionCursor.getColumnIndex("_id")),
						OptionCursor.getString(OptionCursor.getColumnIndex(getString(R.string.OptionTabCol)))
						);
			} while (OptionCursor.moveToNext());
			OptionCursor.close();

			Cursor BremsenCursor = myDbAdapter.getAllData(getString(R.string.BremsenTabelle), getString(R.string.BremsenTabCol));
			Bremsen myBremsen = new Bremsen(BremsenCursor.getCount());
			BremsenCursor.moveToFirst();
			do {
				myBremsen.set(
						BremsenCursor.getInt(BremsenCursor.getColumnIndex("_id")),
						BremsenCursor.getString(BremsenCursor.getColumnIndex(getString(R.string.BremsenTabCol)))
						);
			} while (BremsenCursor.moveToNext());
			BremsenCursor.close();

			// The platform line separator puts each of the three axle entries on its own line.
			String lineSeparator = System.getProperty("line.separator");
			
			TextView tvAchseVorne = (TextView) v.findViewById(R.id._AchseVorne);
			// Example: column values 2, 0 and 0 give the name for axle id 2 followed by two empty
			// lines, because get(0) returns "".
			String strAchseVorne = "" +
			myAchse.get(
					Modell.getInt(Modell.getColumnIndex(getString(R.string.AchseVorne1Col)))
					)
			+ lineSeparator +
			myAchse.get(
					Modell.getInt(Modell.getColumnIndex(getString(R.string.AchseVorne2Col)))
					)
			+ lineSeparator +
			myAchse.get(
					Modell.getInt(Modell.getColumnIndex(getString(R.string.AchseVorne3Col)))
					)
			;
			tvAchseVorne.setText(strAchseVorne);

			TextView tvAchseHinten = (TextView) v.findViewById(R.id._AchseHinten);
			String strAchseHinten =
			myAchse.get(
					Modell.getInt(Modell.getColumnIndex(getString(R.string.AchseHinten1Col)))
					)
			+ lineSeparator +
			myAchse.get(
					Modell.getInt(Modell.getColumnIndex(getString(R.string.AchseHinten2Col)))
					)
			+ lineSeparator +
			myAchse.get(
					Modell.getInt(Modell.getColumnIndex(getString(R.string.AchseHinten3Col)))
					)
			;
			tvAchseHinten.setText(strAchseHinten);

			TextView tvServolenkung = (TextView) v.findViewById(R.id._Servolenkung);
			// Power steering is looked up in the option table, not in a table of its own.
			String strServolenkung =
			myOption.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.ServolenkungCol))));
			tvServolenkung.setText(strServolenkung);

			TextView tvBremsenVorne = (TextView) v.findViewById(R.id._BremsenVorne);
			String strBremsenVorne =
			myBremsen.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.BremsenVorneCol))));
			tvBremsenVorne.setText(strBremsenVorne);

			TextView tvBremsenHinten = (TextView) v.findViewById(R.id._BremsenHinten);
			String strBremsenHinten =
			myBremsen.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.BremsenHintenCol))));
			tvBremsenHinten.setText(strBremsenHinten);

			TextView tvReifenVorne = (TextView) v.findViewById(R.id._ReifenVorne);
			tvReifenVorne.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.ReifenVorneCol))));
			
			TextView tvReifenHinten = (TextView) v.findViewById(R.id._ReifenHinten);
			tvReifenHinten.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.ReifenHintenCol))));
			
			TextView tvFelgenVorne = (TextView) v.findViewById(R.id._FelgenVorne);
			tvFelgenVorne.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.FelgenVorneCol))));
			
			TextView tvFelgenHinten = (TextView) v.findViewById(R.id._FelgenHinten);
			tvFelgenHinten.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.FelgenHintenCol))));
			
			TextView tvWendekreis = (TextView) v.findViewById(R.id._Wendekreis);
			// Only positive values are shown. For example, 11.2 gives "11.2" plus a space and the
			// unit. Zero or less leaves the text view as the layout defines it.
			float fWendekreis = Modell.getFloat(Modell.getColumnIndex(getString(R.string.WendekreisCol)));
			String strWendekreis = fWendekreis + " " + getString(R.string.WendekreisEinheit);
			if (fWendekreis > 0) {
				tvWendekreis.setText(strWendekreis);
			}

			// All values have been copied into views by now, so the row cursor and database can be
			// closed.
			Modell.close();
			myDbAdapter.close();

			return v;
		}
		
		/*
		 * Eine Tabelle, welche die Strings des anderen Tabellen enthaelt
		 */
		public static class Achse {
			/**
			 * Fixed at construction from the table's row count.
			 */
			private int arrayLength;
			/**
			 * Static, so it is shared by every Achse and read by the static get. Each new Achse
			 * replaces it.
			 */
			static private String[] stringSet;

			public Achse(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				// id must lie between 1 and arrayLength, because it is shifted down by one to form
				// the index.
				stringSet[id -1] = str;
			}

			public static String get(int id) {
				// id 0 marks "no entry" and yields an empty string. Any other id reads slot id-1.
				return id == 0 ? "" : stringSet[id -1];
			}
		}

		/*
		 * Eine Tabelle, welche die Strings des anderen Tabellen enthaelt
		 */
		public static class Bremsen {
			private int arrayLength;
			/**
			 * Static like the axle table, so each new Bremsen replaces what Bremsen.get reads.
			 */
			static private String[] stringSet;

			public Bremsen(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id -1] = str;
			}

			public static String get(int id) {
				return id == 0 ? "" : stringSet[id -1];
			}
		}

		/*
		 * Eine Tabelle, welche die Strings des anderen Tabellen enthaelt
		 */
		public static class Option {
			private int arrayLength;
			/**
			 * Static like the axle table, so each new Option replaces what Option.get reads.
			 */
			static private String[] stringSet;

			public Option(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id -1] = str;
			}

			public static String get(int id) {
				return id == 0 ? "" : stringSet[id -1];
			}
		}

	}

}
