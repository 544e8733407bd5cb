/*
 * Shows one car model's engine and consumption data on the screen. The activity hosts a single
 * Motor fragment and passes it the model id from its launching intent. When the fragment builds
 * its view, it first loads seven reference tables into static lookup arrays, one nested class per
 * table. It then reads the model row and turns its foreign-key columns into text through those
 * lookups. Each lookup table must be loaded before the model row is resolved, because every get
 * reads the array that the latest constructor built.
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

import java.text.DecimalFormat;

/**
 * Activity whose layout provides the R.id.allgemein_fragment container that the Motor fragment is
 * added into.
 */
public class FragmentMotor extends FragmentActivity {
	private static final String TAG = FragmentMotor.class.getSimpleName();
	private static final boolean DEBUG = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allgemein);

		// Plug in the engine details fragment, unless a recreated activity has it restored.
		if (savedInstanceState != null) return;
		Fragment newFragment = Motor.newInstance();
		// getArguments() returns the same Bundle that newInstance attached, so adding "ID" here
		// still reaches the fragment; a missing intent extra yields 0.
		newFragment.getArguments().putLong("ID", getIntent().getLongExtra("ID", 0));
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.allgemein_fragment, newFragment);
		ft.commit();
	}

	/**
	 * Fragment displaying the engine data of a model.
	 */
	public static class Motor extends Fragment {
		/**
		 * Row id of the model to show, taken from the "ID" argument in onCreate and passed to
		 * dbAdapter.getModell when the view is built.
		 */
		long modellId;

		/**
		 * Create a new instance of Motor.
		 */
		static Motor newInstance() {
			Motor f = new Motor();

			Bundle args = new Bundle();
			// "ID" is added by the activity before the fragment is added.
			args.putInt("num", 1);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// With a bundle but no "ID" key, getLong returns 0; the fallback 1 applies only when
			// no argument bundle exists at all.
			modellId = getArguments() != null ? getArguments().getLong("ID") : 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager attaches the returned view to the
			// container itself.
			final View v = inflater.inflate(R.layout.tab_motor, container, false);

			String strKraftstoff;
			String strLeistung;
			String strDrehmoment;
			String strAufladung;
			String strBauart;
			String strNockenwelle;
			String strNockenwellenantrieb;
			String strGemischaufbereitung;
			String strEinbaulage;

			// One adapter serves all the table reads below and is closed only after the last model
			// column has been read.
			dbAdapter myDbAdapter = new dbAdapter(getActivity());
			myDbAdapter.open();

			// getAllData returns the table's rows; each row's _id and text column fill a lookup
			// array sized to the row count.
			Cursor EinbaulageCursor = myDbAdapter.getAllData(getString(R.string.EinbaulageTabelle), getString(R.string.EinbaulageTabCol));
			Einbaulage myEinbaulage = new Einbaulage(EinbaulageCursor.getCount());
			// The result of moveToFirst is not checked, and the do-while reads a row before
			// testing moveToNext, so this table needs at least one row.
			EinbaulageCursor.moveToFirst();
			do {
				int id = EinbaulageCursor.getInt(EinbaulageCursor.getColumnIndex("_id"));
				String fld = EinbaulageCursor.getString(EinbaulageCursor.getColumnIndex(getString(R.string.EinbaulageTabCol)));
				// set stores at id-1, so _id 3 lands in slot 2; the ids must run from 1 to the row
				// count without gaps, or the index falls outside the array.
				myEinbaulage.set(id, fld);
			} while (EinbaulageCursor.moveToNext());
			EinbaulageCursor.close();

			// Same load pattern as Einbaulage; the six tables below differ only in their table and
			// column resources and their target class.
			Cursor KraftstoffCursor = myDbAdapter.getAllData(getString(R.string.KraftstoffTabelle), getString(R.string.KraftstoffTabCol));
			Kraftstoff myKraftstoff = new Kraftstoff(KraftstoffCursor.getCount());
			KraftstoffCursor.moveToFirst();
			do {
				int id = KraftstoffCursor.getInt(KraftstoffCursor.getColumnIndex("_id"));
				String fld = KraftstoffCursor.getString(KraftstoffCursor.getColumnIndex(getString(R.string.KraftstoffTabCol)));
				myKraftstoff.set(id, fld);
			} while (KraftstoffCursor.moveToNext());
			KraftstoffCursor.close();

			Cursor BauartCursor = myDbAdapter.getAllData(getString(R.string.BauartTabelle), getString(R.string.BauartTabCol));
			Bauart myBauart = new Bauart(BauartCursor.getCount());
			BauartCursor.moveToFirst();
			do {
				int id = BauartCursor.getInt(BauartCursor.getColumnIndex("_id"));
				String fld = BauartCursor.getString(BauartCursor.getColumnIndex(getString(R.string.BauartTabCol)));
				myBauart.set(id, fld);
			} while (BauartCursor.moveToNext());
			BauartCursor.close();

			Cursor NockenwelleCursor = myDbAdapter.getAllData(getString(R.string.NockenwelleTabelle), getString(R.string.NockenwelleTabCol));
			Nockenwelle myNockenwelle = new Nockenwelle(NockenwelleCursor.getCount());
			NockenwelleCursor.moveToFirst();
			do {
				int id = NockenwelleCursor.getInt(NockenwelleCursor.getColumnIndex("_id"));
				String fld = NockenwelleCursor.getString(NockenwelleCursor.getColumnIndex(getString(R.string.NockenwelleTabCol)));
				myNockenwelle.set(id, fld);
			} while (NockenwelleCursor.moveToNext());
			NockenwelleCursor.close();

			Cursor NockenwellenantriebCursor = myDbAdapter.getAllData(getString(R.string.NockenwellenantriebTabelle), getString(R.string.NockenwellenantriebTabCol));
			Nockenwellenantrieb myNockenwellenantrieb = new Nockenwellenantrieb(NockenwellenantriebCursor.getCount());
			NockenwellenantriebCursor.moveToFirst();
			do {
				int id = NockenwellenantriebCursor.getInt(NockenwellenantriebCursor.getColumnIndex("_id"));
				String fld = NockenwellenantriebCursor.getString(NockenwellenantriebCursor.getColumnIndex(getString(R.string.NockenwellenantriebTabCol)));
				myNockenwellenantrieb.set(id, fld);
			} while (NockenwellenantriebCursor.moveToNext());
			NockenwellenantriebCursor.close();

			Cursor GemischCursor = myDbAdapter.getAllData(getString(R.string.GemischaufbereitungTabelle), getString(R.string.GemischaufbereitungTabCol));
			Gemischaufbereitung myGemisch = new Gemischaufbereitung(GemischCursor.getCount());
			GemischCursor.moveToFirst();
			do {
				int id = GemischCursor.getInt(GemischCursor.getColumnIndex("_id"));
				String fld = GemischCursor.getString(GemischCursor.getColumnIndex(getString(R.string.GemischaufbereitungTabCol)));
				myGemisch.set(id, fld);
			} while (GemischCursor.moveToNext());
			GemischCursor.close();

			Cursor AufladungCursor = myDbAdapter.getAllData(getString(R.string.AufladungTabelle), getString(R.string.AufladungTabCol));
			Aufladung myAufladung = new Aufladung(AufladungCursor.getCount());
			AufladungCursor.moveToFirst();
			do {
				int id = AufladungCursor.getInt(AufladungCursor.getColumnIndex("_id"));
				String fld = AufladungCursor.getString(AufladungCursor.getColumnIndex(getString(R.string.AufladungTabCol)));
				myAufladung.set(id, fld);
			} while (AufladungCursor.moveToNext());
			AufladungCursor.close();

			// The model cursor stays open until all fields are read and is closed at the end of
			// this method.
			Cursor Modell = myDbAdapter.getModell(modellId);
			// The first row is read unconditionally, so modellId must match an existing model.
			Modell.moveToFirst();

			TextView tvHubraum = (TextView) v.findViewById(R.id._Hubraum);
			// Raw column text followed by the unit string from resources, with no numeric
			// formatting.
			tvHubraum.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.HubraumCol))) + " " + getString(R.string.HubraumEinheit));

			TextView tvKraftstoff = (TextView) v.findViewById(R.id._Kraftstoff);
			// The static get reads the Kraftstoff array filled above; a stored id of 0 gives an
			// empty string instead of an array access.
			strKraftstoff = Kraftstoff.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.KraftstoffCol))));
			tvKraftstoff.setText(strKraftstoff);

			TextView tvLeistung = (TextView) v.findViewById(R.id._Leistung);
			// Builds "<PS> <PS label> (<kW> <kW label>) <bei> <rpm> <RPM label>" from three model
			// columns and string resources.
			strLeistung = Modell.getString(Modell.getColumnIndex(getString(R.string.LeisungPSCol))) + " " + getString(R.string.PS)
					+ " (" + Modell.getString(Modell.getColumnIndex(getString(R.string.LeistungKwCol)))
					+ " " + getString(R.string.kW) + ") " + getString(R.string.bei) + " " + Modell.getString(Modell.getColumnIndex(getString(R.string.LeistungMaxCol))) + " " + getString(R.string.RPM);
			tvLeistung.setText(strLeistung);

			TextView tvDrehmoment = (TextView) v.findViewById(R.id._Drehmoment);
			// Same pattern as Leistung: the torque value, its unit, then the engine speed at which
			// it applies.
			strDrehmoment = Modell.getString(Modell.getColumnIndex(getString(R.string.DrehmomentCol)))
					+ " " + getString(R.string.Nm) + " " + getString(R.string.bei) + " " + Modell.getString(Modell.getColumnIndex(getString(R.string.DrehmomentMaxCol))) + " " + getString(R.string.RPM);
			tvDrehmoment.setText(strDrehmoment);

			TextView tvAufladung = (TextView) v.findViewById(R.id._Aufladung);
			strAufladung = Aufladung.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.AufladungCol))));
			tvAufladung.setText(strAufladung);

			TextView tvBauart = (TextView) v.findViewById(R.id._Bauart);
			// Cylinder count, the cylinder label, then the Bauart name looked up by its id, e.g.
			// "4 <Zylinder> <Bauart name>".
			strBauart = Modell.getString(Modell.getColumnIndex(getString(R.string.ZylinderCol))) + " "
					+ getString(R.string.Zylinder) + " " + Bauart.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.BauartCol))));
			tvBauart.setText(strBauart);

			TextView tvVentile = (TextView) v.findViewById(R.id._Ventile);
			tvVentile.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.VentileCol))) + " " + getString(R.string.proZylinder));

			TextView tvNockenwelle =  (TextView) v.findViewById(R.id._Nockenwelle);
			strNockenwelle = Nockenwelle.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.NockenwelleCol))));
			tvNockenwelle.setText(strNockenwelle);

			TextView tvNockenwellenantrieb =  (TextView) v.findViewById(R.id._Nockenwellenantrieb);
			strNockenwellenantrieb = Nockenwellenantrieb.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.NockenwellenantriebCol))));
			tvNockenwellenantrieb.setText(strNockenwellenantrieb);

			TextView tvGemischaufbereitung =  (TextView) v.findViewById(R.id._Gemischaufbereitung);
			strGemischaufbereitung = Gemischaufbereitung.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.GemischaufbereitungCol))));
			tvGemischaufbereitung.setText(strGemischaufbereitung);

			TextView tvEinbaulage =  (TextView) v.findViewById(R.id._Einbaulage);
			strEinbaulage = Einbaulage.get(Modell.getInt(Modell.getColumnIndex(getString(R.string.EinbaulageCol))));
			tvEinbaulage.setText(strEinbaulage);

			TextView tvBohrungHub =  (TextView) v.findViewById(R.id._BohrungxHub);
			tvBohrungHub.setText(Modell.getString(Modell.getColumnIndex(getString(R.string.BohrungxHubCol))) + " " + getString(R.string.BohrungxHubEinheit));

			TextView tvVerdichtung =  (TextView) v.findViewById(R.id._Verdichtung);
			float fltVerdichtung = Modell.getFloat(Modell.getColumnIndex(getString(R.string.VerdichtungCol)));
			// A value of zero or below leaves the TextView with whatever text the layout gives it.
			if(fltVerdichtung > 0) {
				// The pattern forces one decimal place: 10.5 becomes "10.5:1" and 9 becomes
				// "9.0:1".
				DecimalFormat f1 = new DecimalFormat("0.0");
				String formatted = f1.format(fltVerdichtung);
				tvVerdichtung.setText(formatted + ":1");
			}

			float myVerbrauchInnerorts = Modell.getFloat(Modell.getColumnIndex(getString(R.string.VerbrauchInnerortsCol)));
			float myVerbrauchInnerortsAuto = Modell.getFloat(Modell.getColumnIndex(getString(R.string.VerbrauchInnerortsAutoCol)));
			TextView tvVerbrauchInnerorts = (TextView) v.findViewById(R.id._VerbrauchInnerorts);
			// Chooses one of three texts. With both values, e.g. 5.6 and 6.1, it shows "5.6 <unit>
			// (6.1 <unit>)". With only the manual value it shows "5.6 <unit>". With only the
			// automatic value it shows "6.1 <unit> (<Automat>)". When both are 0 the view keeps
			// its layout text.
			if(myVerbrauchInnerorts > 0 && myVerbrauchInnerortsAuto > 0) {
				tvVerbrauchInnerorts.setText(myVerbrauchInnerorts + " " + getString(R.string.VerbrauchEinheit) + " (" + myVerbrauchInnerortsAuto + " " + getString(R.string.VerbrauchEinheit) + ")");
			} else if(myVerbrauchInnerorts > 0) {
				tvVerbrauchInnerorts.setText(myVerbrauchInnerorts + " " + getString(R.string.VerbrauchEinheit));
			} else if(myVerbrauchInnerortsAuto > 0) {
				tvVerbrauchInnerorts.setText(myVerbrauchInnerortsAuto + " " + getString(R.string.VerbrauchEinheit) + " (" + getString(R.string.Automat) + ")");
			}

			float myVerbrauchAusserorts = Modell.getFloat(Modell.getColumnIndex(getString(R.string.VerbrauchAusserortsCol)));
			float myVerbrauchAusserortsAuto = Modell.getFloat(Modell.getColumnIndex(getString(R.string.VerbrauchAusserortsAutoCol)));
			TextView tvVerbrauchAusserorts = (TextView) v.findViewById(R.id._VerbrauchAusserorts);
			// Same three-way choice as the urban consumption, applied to the extra-urban columns.
			if(myVerbrauchAusserorts > 0 && myVerbrauchAusserortsAuto > 0) {
				tvVerbrauchAusserorts.setText(myVerbrauchAusserorts + " " + getString(R.string.VerbrauchEinheit) + " (" + myVerbrauchAusserortsAuto + " " + getString(R.string.VerbrauchEinheit) + ")");
			} else if(myVerbrauchAusserorts > 0) {
				tvVerbrauchAusserorts.setText(myVerbrauchAusserorts + " " + getString(R.string.VerbrauchEinheit));
			} else if(myVerbrauchAusserortsAuto > 0) {
				tvVerbrauchAusserorts.setText(myVerbrauchAusserortsAuto + " " + getString(R.string.VerbrauchEinheit) + " (" + getString(R.string.Automat) + ")");
			}

			float myVerbrauchSchnitt = Modell.getFloat(Modell.getColumnIndex(getString(R.string.VerbrauchSchnittCol)));
			float myVerbrauchSchnittAuto = Modell.getFloat(Modell.getColumnIndex(getString(R.string.VerbrauchSchnittAutoCol)));
			TextView tvVerbrauchSchnitt = (TextView) v.findViewById(R.id._VerbrauchSchnitt);
			// Same three-way choice, applied to the combined consumption columns.
			if(myVerbrauchSchnitt > 0 && myVerbrauchSchnittAuto > 0) {
				tvVerbrauchSchnitt.setText(myVerbrauchSchnitt + " " + getString(R.string.VerbrauchEinheit) + " (" + myVerbrauchSchnittAuto + " " + getString(R.string.VerbrauchEinheit) + ")");
			} else if(myVerbrauchSchnitt > 0) {
				tvVerbrauchSchnitt.setText(myVerbrauchSchnitt + " " + getString(R.string.VerbrauchEinheit));
			} else if(myVerbrauchSchnittAuto > 0) {
				tvVerbrauchSchnitt.setText(myVerbrauchSchnittAuto + " " + getString(R.string.VerbrauchEinheit) + " (" + getString(R.string.Automat) + ")");
			}

			float myCO2Emission = Modell.getFloat(Modell.getColumnIndex(getString(R.string.CO2EmissionCol)));
			float myCO2EmissionAuto = Modell.getFloat(Modell.getColumnIndex(getString(R.string.CO2EmissionAutoCol)));
			TextView tvCO2Emission = (TextView) v.findViewById(R.id._CO2Emission);
			// Same three-way choice, but with the CO2 unit string instead of the consumption unit.
			if(myCO2Emission > 0 && myCO2EmissionAuto > 0) {
				tvCO2Emission.setText(myCO2Emission + " " + getString(R.string.CO2EmissionEinheit) + " (" + myCO2EmissionAuto + " " + getString(R.string.CO2EmissionEinheit) + ")");
			} else if(myCO2Emission > 0) {
				tvCO2Emission.setText(myCO2Emission + " " + getString(R.string.CO2EmissionEinheit));
			} else if(myCO2EmissionAuto > 0) {
				tvCO2Emission.setText(myCO2EmissionAuto + " " + getString(R.string.CO2EmissionEinheit) + " (" + getString(R.string.Automat) + ")");
			}

			// The model cursor is closed before the adapter, after its last column has been read.
			Modell.close();
			myDbAdapter.close();

			return v;
		}

		/**
		 * Maps reference ids to text. The array is static and shared across all instances, so each
		 * constructor call replaces it and the static get reads whatever the latest instance
		 * filled. arrayLength only records the size.
		 */
		public static class Einbaulage {
			private static String stringSet[];
			private int arrayLength;

			public Einbaulage(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				// Ids are 1-based and stored one slot lower; id 0 or an id above the row count
				// throws.
				stringSet[id-1] = str;
			}

			public static String get(int id) {
				// Id 0 stands for no reference and returns an empty string without touching the
				// array.
				if (id == 0) {
					return "";
				} else {
					return stringSet[id - 1];
				}
			}
		}

		/**
		 * Same structure as Einbaulage but with its own static array, so loading one table does
		 * not overwrite another.
		 */
		public static class Kraftstoff {
			private static String stringSet[];
			private int arrayLength;

			public Kraftstoff(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id-1] = str;
			}

			public static String get(int id) {
				if (id == 0) {
					return "";
				} else {
					return stringSet[id - 1];
				}
			}
		}

		/**
		 * Same structure as Einbaulage; resolves the Bauart column used in the cylinder text.
		 */
		public static class Bauart {
			private static String stringSet[];
			private int arrayLength;

			public Bauart(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id-1] = str;
			}

			public static String get(int id) {
				if (id == 0) {
					return "";
				} else {
					return stringSet[id - 1];
				}
			}
		}

		/**
		 * Same structure as Einbaulage, holding the Nockenwelle table's texts.
		 */
		public static class Nockenwelle {
			private static String stringSet[];
			private int arrayLength;

			public Nockenwelle(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id-1] = str;
			}

			public static String get(int id) {
				if (id == 0) {
					return "";
				} else {
					return stringSet[id - 1];
				}
			}
		}

		/**
		 * Same structure as Einbaulage, holding the Nockenwellenantrieb table's texts.
		 */
		public static class Nockenwellenantrieb {
			private static String stringSet[];
			private int arrayLength;

			public Nockenwellenantrieb(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id-1] = str;
			}

			public static String get(int id) {
				if (id == 0) {
					return "";
				} else {
					return stringSet[id - 1];
				}
			}
		}

		/**
		 * Same structure as Einbaulage, holding the Gemischaufbereitung table's texts.
		 */
		public static class Gemischaufbereitung {
			private static String stringSet[];
			private int arrayLength;

			public Gemischaufbereitung(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id-1] = str;
			}

			public static String get(int id) {
				if (id == 0) {
					return "";
				} else {
					return stringSet[id - 1];
				}
			}
		}

		/**
		 * Same structure as Einbaulage, holding the Aufladung table's texts.
		 */
		public static class Aufladung {
			private static String stringSet[];
			private int arrayLength;

			public Aufladung(int numElements) {
				arrayLength = numElements;
				stringSet = new String[arrayLength];
			}

			public void set(int id, String str) {
				stringSet[id-1] = str;
			}

			public static String get(int id) {
				if (id == 0) {
					return "";
				} else {
					return stringSet[id - 1];
				}
			}
		}
	}
}
