/*
 * Builds SQLite queries over a car catalogue and returns the results as Cursors. The Auto table is
 * joined with its maker (Hersteller) and body-type (Aufbau) tables. Callers construct the adapter,
 * call open before any query, and call close when done; the myDatabase handle is the only state
 * the query methods share. The list and search queries read the chosen country from shared
 * preferences to pick which price column to test. Most column names come from string resources
 * rather than literals. fetchGesuchteModelle assembles its WHERE clause piece by piece, with
 * expand inserting the " and " joiners.
 */
package com.torlaro.autokatalog.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * Each query method needs open to have run first, because myDatabase stays null until then and
 * again after close.
 */
public class dbAdapter {
	/**
	 * Created in the constructor; it both prepares the database file (createDatabase,
	 * checkDatabase) and hands out the SQLiteDatabase handle.
	 */
	private databaseHelper dbHelper;
	/**
	 * Null until open and reset to null by close; open reuses a non-null handle instead of asking
	 * the helper again.
	 */
	private SQLiteDatabase myDatabase;
	/**
	 * Used to read the country preference and to resolve the column and country names held in
	 * string resources.
	 */
	private Context myContext;
	private static final String TAG = dbAdapter.class.getSimpleName();
	private static final boolean DEBUG = false;

	/**
	 * Only creates the helper; no database file is created or opened until open or createDatabase
	 * is called.
	 */
	public dbAdapter(Context context) {
		this.myContext = context;
		if (dbHelper == null)
			dbHelper = new databaseHelper(context);
	}

	/**
	 * Creates the database if needed and opens it for reading.
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 */
	public dbAdapter open() throws android.database.SQLException {
		// An IOException from preparing the database is printed and swallowed, so open still goes
		// on to request a readable database.
		try {
			dbHelper.createDatabase();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		if (myDatabase == null)
			myDatabase = dbHelper.getReadableDatabase();
		return this;
	}
	
	/**
	 * Unlike open, this lets the IOException reach the caller and does not set myDatabase.
	 */
	public void createDatabase() throws IOException{
			dbHelper.createDatabase();
	}	

	/**
	 * Both checks allow close to be called before open. myDatabase is reset to null, so open
	 * after close opens the database again.
	 */
	public void close() {
		if (myDatabase != null)
			myDatabase.close();
		myDatabase = null;
		if (dbHelper != null)
			dbHelper.close();
	}
	
	/**
	 * Delegates directly to the helper; it does not consult or change myDatabase.
	 */
	public boolean checkDatabase() {
		return dbHelper.checkDatabase();
	}

	/**
	 * Returns _id and name of every model series of one maker, sorted by name; the id is passed as
	 * a bound argument.
	 */
	public Cursor fetchAlleModellreihen(long Hersteller_id) {
		return (myDatabase.query("Modellreihe", new String[] { "_id",
			"Modellreihe" }, // projection
			/* where: */"Hersteller=?", new String[] { String.valueOf(Hersteller_id) }, // whereArgs
			/* group by: */null, // groupBy
			/* having: */null, // having
			/* sort: */"Modellreihe"// sortOrder
			));
	}

	/**
	 * Lists one maker's models with body-type name, power and doors, sorted by model name. Only
	 * rows with a non-zero price in the chosen country's column are included.
	 */
	public Cursor fetchAlleModelle(long Hersteller_id) {
		SharedPreferences sharedpreferences = PreferenceActivity.getEinstellungen(myContext);
		String Land = sharedpreferences.getString("ListLand", "");

		// Preis abängig vom gewählten Land
		String strPriceCol = myContext.getApplicationContext().getString(R.string.PreisDECol);
		// The three checks are independent and at most one can match; a preference value matching
		// none of the country strings keeps the default PreisDECol. For example, a stored value
		// equal to the Oesterreich string selects PreisATCol.
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Deutschland)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisDECol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Oesterreich)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisATCol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Schweiz)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisCHCol);

		// The body-type name column is resolved from a resource, and the inner join drops any Auto
		// row whose Aufbau id has no match. The maker id is a long, so it is written into the SQL
		// text as a plain number.
		String strQuery = "SELECT Auto._id, Modell, Aufbau." +
				myContext.getApplicationContext().getString(R.string.AufbauTabCol) + ", Leistung_PS, Tueren FROM Auto inner join Aufbau on "
						+
						"Auto.Aufbau = Aufbau._id" + " WHERE Hersteller="
						+
						Hersteller_id + " AND " + strPriceCol + " <> 0 ORDER By Auto.Modell";

		return (myDatabase.rawQuery(strQuery, null));
	}
	/**
	 * Same query and price-column choice as fetchAlleModelle, but filtered by model series instead
	 * of maker.
	 */
	public Cursor fetchAlleModellreiheModelle(long Modellreihe_id) {
		SharedPreferences sharedpreferences = PreferenceActivity.getEinstellungen(myContext);
		String Land = sharedpreferences.getString("ListLand", "");

		// Preis abängig vom gewählten Land
		String strPriceCol = myContext.getApplicationContext().getString(R.string.PreisDECol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Deutschland)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisDECol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Oesterreich)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisATCol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Schweiz)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisCHCol);

		String strQuery = "SELECT Auto._id, Auto.Modell, Aufbau." +
				myContext.getApplicationContext().getString(R.string.AufbauTabCol) + ", Leistung_PS, Tueren FROM Auto inner join Aufbau on "
						+
						"Auto.Aufbau = Aufbau._id" + " WHERE Modellreihe="
						+
						Modellreihe_id + " AND " + strPriceCol + " <> 0 ORDER By Auto.Modell";

		return (myDatabase.rawQuery(strQuery, null));
	}

	/**
	 * Returns every column of the single Auto row with this id, or an empty cursor if none exists.
	 */
	public Cursor getModell(long Auto_id) {
		return (myDatabase.query("Auto", new String[] { "*" }, // projection
			/* where: */"_id=?", new String[] { String.valueOf(Auto_id) }, // whereArgs
			/* group by: */null, // groupBy
			/* having: */null, // having
			/* sort: */"_id" // sortOrder
			));
	}

	/**
	 * Returns _id and name of one maker by id; the cursor is empty when the id is unknown.
	 */
	public Cursor getHerstellerById(long Hersteller_id) {
		return (myDatabase.query("Hersteller", new String[] { "_id",
			"Hersteller" }, // projection
			/* where: */"_id=?", new String[] { String.valueOf(Hersteller_id) }, // whereArgs
			/* group by: */null, // groupBy
			/* having: */null, // having
			/* sort: */"_id"// sortOrder
			));
	}

	/**
	 * Returns _id and name of one model series by id; the cursor is empty when the id is unknown.
	 */
	public Cursor getModellreiheById(long Modellreihe_id) {
		return (myDatabase.query("Modellreihe", new String[] { "_id",
			"Modellreihe" }, // projection
			/* where: */"_id=?", new String[] { String.valueOf(Modellreihe_id) }, // whereArgs
			/* group by: */null, // groupBy
			/* having: */null, // having
			/* sort: */"_id"// sortOrder
			));
	}

	/**
	 * Returns _id and the given column for every row of any table, ordered by _id. The table and
	 * column names go into the SQL as identifiers, not as bound arguments.
	 */
	public Cursor getAllData(String strTab, String strCol) {
		return (myDatabase.query(strTab, new String[] { "_id", strCol }, /* where */null, /* whereArgs */null, /* groupBy */null, // groupBy
			null, // having
			"_id" // sortOrder
		));
	}

	/**
	 * Builds the WHERE text from the search form, with zero meaning "no limit" for every numeric
	 * bound. It then queries Auto joined with maker and body type, sorted by maker then model.
	 * Each criterion calls expand just before appending, so clauses come out separated by " and "
	 * with no leading joiner.
	 */
	public Cursor fetchGesuchteModelle(
		String Hersteller, String Modell, long minPreis, long maxPreis,
		long minHubraum, long maxHubraum, long minLeistung, long maxLeistung,
		long minDrehmoment, long maxDrehmoment, float minBeschleunigung, float maxBeschleunigung,
		long minGeschwindigkeit, long maxGeschwindigkeit,
		float maxVerbrauch, long MindestKofferraum, long minAnhaengerlast,
		boolean bLimousine, boolean bLimousineSchraegheck, boolean bCoupe, boolean bCabrio,
		boolean bKombi, boolean bGelaende, boolean bPickup, boolean bVan, boolean bManuell, boolean bAutomatik,
		boolean bFront, boolean bHeck, boolean bAllrad,
		boolean Benzin, boolean Diesel, boolean Gas, boolean Ethanol, boolean Elektro) {

		// Same country-to-price-column choice as in fetchAlleModelle.
		SharedPreferences sharedpreferences = PreferenceActivity.getEinstellungen(myContext);
		String Land = sharedpreferences.getString("ListLand", "");

		// Preis abängig vom gewählten Land
		String strPriceCol = myContext.getApplicationContext().getString(R.string.PreisDECol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Deutschland)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisDECol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Oesterreich)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisATCol);
		if (Land.equals(myContext.getApplicationContext().getString(R.string.Schweiz)))
			strPriceCol = myContext.getApplicationContext().getString(R.string.PreisCHCol);

		// Empty maker or model text adds no clause; otherwise the text is matched as a substring
		// with LIKE.
		String strWhere = "";
		if (!Hersteller.equals("")) {
			strWhere = expand(strWhere);
			// quotes are doubled so the text stays inside the SQL literal
			strWhere += "Hersteller.Hersteller Like " + "'%" + Hersteller.replace("'", "''") + "%'";
		}
		if (!Modell.equals("")) {
			strWhere = expand(strWhere);
			strWhere += "Modell Like " + "'%" + Modell.replace("'", "''") + "%'";
		}

		// Both bounds set gives an inclusive range, for example minPreis 20000 and maxPreis 0
		// gives only "price >= 20000". The final else means a price clause is always present, so
		// the WHERE text is never empty.
		if ((minPreis != 0) && (maxPreis != 0)) {
			strWhere = expand(strWhere);
			strWhere += strPriceCol + " >= " + minPreis + " And " + strPriceCol + " <=" + maxPreis;
		} else if (minPreis != 0) {
			strWhere = expand(strWhere);
			strWhere += strPriceCol + " >= " + minPreis;
		} else if (maxPreis != 0) {
			strWhere = expand(strWhere);
			strWhere += strPriceCol + " <= " + maxPreis;
		} else { // Show Only Cars with Prices
			strWhere = expand(strWhere);
			strWhere += strPriceCol + "<> 0";
		}

		// Displacement, power and torque follow the same pattern as price, except that no clause
		// is added when both bounds are zero.
		if ((minHubraum != 0) && (maxHubraum != 0)) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.HubraumCol) + " >= "
					+ minHubraum + " and " + myContext.getApplicationContext().getString(R.string.HubraumCol)
					+ " <= " + maxHubraum;
		} else if (minHubraum != 0) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.HubraumCol) + " >= "
					+ minHubraum;
		} else if (maxHubraum != 0) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.HubraumCol) + " <= "
					+ maxHubraum;
		}

		if ((minLeistung != 0) && (maxLeistung != 0)) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.LeisungPSCol) + " >= "
					+ minLeistung + " and "
					+ myContext.getApplicationContext().getString(R.string.LeisungPSCol) + " <= " + maxLeistung;
		} else if (minLeistung != 0) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.LeisungPSCol) + " >= "
					+ minLeistung;
		} else if (maxLeistung != 0) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.LeisungPSCol) + " <= "
					+ maxLeistung;
		}

		if ((minDrehmoment != 0) && (maxDrehmoment != 0)) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.DrehmomentCol) + " >= "
					+ minDrehmoment + " and "
					+ myContext.getApplicationContext().getString(R.string.DrehmomentCol) + " <= " + maxDrehmoment;
		} else if (minDrehmoment != 0) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.DrehmomentCol) + " >= "
					+ minDrehmoment;
		} else if (maxDrehmoment != 0) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.DrehmomentCol) + " <= "
					+ maxDrehmoment;
		}

		// Each acceleration bound passes if either of the two acceleration columns meets it, and
		// the lower and upper bound are tested separately. The parentheses keep each OR pair from
		// mixing with the surrounding " and " joiners.
		if ((minBeschleunigung != 0) && (maxBeschleunigung != 0)) {
			strWhere = expand(strWhere);
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.Beschl0bis100Col) + " >= "
					+ minBeschleunigung + " or "
					+ myContext.getApplicationContext().getString(R.string.Beschl0bis100AutoCol) + " >= "
					+ minBeschleunigung + ")"
					+ " and "
					+ "(" + myContext.getApplicationContext().getString(R.string.Beschl0bis100Col) + " <= "
					+ maxBeschleunigung + " or "
					+ myContext.getApplicationContext().getString(R.string.Beschl0bis100AutoCol) + " <= "
					+ maxBeschleunigung + ")";
		} else if (minBeschleunigung != 0) {
			strWhere = expand(strWhere);
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.Beschl0bis100Col) + " >= "
					+ minBeschleunigung + " or "
					+ myContext.getApplicationContext().getString(R.string.Beschl0bis100AutoCol) + " >= "
					+ minBeschleunigung + ")";
		} else if (maxBeschleunigung != 0) {
			strWhere = expand(strWhere);
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.Beschl0bis100Col) + " <= "
					+ maxBeschleunigung + " or "
					+ myContext.getApplicationContext().getString(R.string.Beschl0bis100AutoCol) + " <= "
					+ maxBeschleunigung + ")";
		}

		// Top speed uses the same two-column, either-one-passes scheme as acceleration.
		if ((minGeschwindigkeit != 0) && (maxGeschwindigkeit != 0)) {
			strWhere = expand(strWhere);
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitCol)
					+ " >= "
					+ minGeschwindigkeit + " or "
					+ myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitAutoCol) + " >= "
					+ minGeschwindigkeit + ")"
					+ " and "
					+ "(" + myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitCol)
					+ " <= "
					+ maxGeschwindigkeit + " or "
					+ myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitAutoCol) +
					" <= "
					+ maxGeschwindigkeit + ")";
		} else if (minGeschwindigkeit != 0) {
			strWhere = expand(strWhere);
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitCol)
					+ " >= "
					+ minGeschwindigkeit + " or "
					+ myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitAutoCol) +
					" >= "
					+ minGeschwindigkeit + ")";
		} else if (maxGeschwindigkeit != 0) {
			strWhere = expand(strWhere);
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitCol)
					+ " <= "
					+ maxGeschwindigkeit + " or "
					+ myContext.getApplicationContext().getString(R.string.HoechstgeschwindigkeitAutoCol) +
					" <= "
					+ maxGeschwindigkeit + ")";
		}

		// Consumption only has an upper bound, and the bound passes if either consumption column
		// is at or below it.
		if (maxVerbrauch != 0) {
			strWhere = expand(strWhere);
			strWhere += "("
					+ myContext.getApplicationContext().getString(R.string.VerbrauchSchnittCol) + " <= "
					+ maxVerbrauch + " or "
					+ myContext.getApplicationContext().getString(R.string.VerbrauchSchnittAutoCol)
					+ " <= " + maxVerbrauch + ")";
		}

		// The minimum boot size passes if either the minimum or the maximum boot column reaches
		// it.
		if (MindestKofferraum != 0) {
			strWhere = expand(strWhere);
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.KofferraumMinCol) + " >= "
					+ MindestKofferraum + " or "
					+ myContext.getApplicationContext().getString(R.string.KofferraumMaxCol) + " >= "
					+ MindestKofferraum + ")";
		}

		// Only a lower bound on braked trailer load exists; zero adds nothing.
		if (minAnhaengerlast != 0) {
			strWhere = expand(strWhere);
			strWhere += myContext.getApplicationContext().getString(R.string.AnhaengerlastGebremstCol) +
					" >= " + minAnhaengerlast;
		}

		// Counts the ticked body types: zero adds no body filter, one adds a single condition, and
		// more than one adds an OR list.
		int trues = 0;
		if (bLimousine)
			trues++;
		if (bLimousineSchraegheck)
			trues++;
		if (bCoupe)
			trues++;
		if (bCabrio)
			trues++;
		if (bKombi)
			trues++;
		if (bGelaende)
			trues++;
		if (bPickup)
			trues++;
		if (bVan)
			trues++;

		// Coupe and Cabrio each also accept body type 9, so they get parentheses even when they
		// are the only choice.
		if (trues == 1) {
			strWhere = expand(strWhere);
			if (bLimousine)
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 1";
			if (bLimousineSchraegheck)
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 5";
			if (bCoupe)
				strWhere += "(" + myContext.getApplicationContext().getString(R.string.AutoAufbauCol)
						+ " = 2 OR "
						+ myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 9)";
			if (bCabrio)
				strWhere += "(" + myContext.getApplicationContext().getString(R.string.AutoAufbauCol)
						+ " = 3 OR "
						+ myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 9)";
			if (bKombi)
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 4";
			if (bGelaende)
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 6";
			if (bPickup)
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 7";
			if (bVan)
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 8";
		} else if (trues > 1) {
			// Each flag appends its condition, then decrements trues and adds " OR " while further
			// ticked flags remain. For example, Kombi and Van give "(col = 4 OR col = 8)".
			strWhere = expand(strWhere);
			strWhere += "(";
			if (bLimousine) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 1";
				// The decrement is what stops a trailing " OR " after the last ticked flag; the
				// same rule applies in the blocks below.
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (bLimousineSchraegheck) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 5";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (bCoupe) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol)
						+ " = 2 OR "
						+ myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 9";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (bCabrio) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol)
						+ " = 3 OR "
						+ myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 9";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (bKombi) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 4";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (bGelaende) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 6";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (bPickup) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 7";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (bVan) {
				strWhere += myContext.getApplicationContext().getString(R.string.AutoAufbauCol) + " = 8";
				if (--trues > 0)
					strWhere += " OR ";
			}

			strWhere += ")";
		}

		// Unlike the other criteria, the transmission clause is always appended, so expand is
		// called without a condition.
		strWhere = expand(strWhere);
		// With both boxes ticked, a car qualifies if it has either gearbox.
		if (bManuell && bAutomatik) {
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.SchaltgetriebeCol)
					+ " <> 0 or "
					+ myContext.getApplicationContext().getString(R.string.AutomatikgetriebeCol) +
					" <> 0)";
		} else if (bManuell) {
			strWhere += myContext.getApplicationContext().getString(R.string.SchaltgetriebeCol) + " <> 0";
		} else if (bAutomatik) {
			strWhere += myContext.getApplicationContext().getString(R.string.AutomatikgetriebeCol) +
					" <> 0";
		} else {
			// With neither box ticked, only cars whose manual and automatic columns are both zero
			// match.
			strWhere += "(" + myContext.getApplicationContext().getString(R.string.SchaltgetriebeCol) + " = 0"
					+ " and "
					+ myContext.getApplicationContext().getString(R.string.AutomatikgetriebeCol) + " = 0)";
		}

		// Antriebsart
		trues = 0;
		if (bFront)
			trues++;
		if (bHeck)
			trues++;
		if (bAllrad)
			trues++;

		// Zero ticked drive types add no clause, and all three ticked also add none, because only
		// counts 1 and 2 are handled.
		if (trues != 0) {
			if (trues == 1) {
				if (bFront) {
					strWhere = expand(strWhere);
					strWhere += myContext.getApplicationContext().getString(R.string.AntriebsartCol) +
							" = 1";
				} else if (bHeck) {
					strWhere = expand(strWhere);
					strWhere += myContext.getApplicationContext().getString(R.string.AntriebsartCol) +
							" = 2";
				} else if (bAllrad) {
					// All-wheel drive matches both drive codes 3 and 4, so it is parenthesised
					// even on its own.
					strWhere = expand(strWhere);
					strWhere += "(" + myContext.getApplicationContext().getString(R.string.AntriebsartCol) +
							" = 3 OR "
							+
							myContext.getApplicationContext().getString(R.string.AntriebsartCol) + " = 4" + ")";
				}
			} else if (trues == 2) {
				// With exactly two drive types, the same decrement-and-OR scheme as body types
				// joins them inside one pair of parentheses.
				strWhere = expand(strWhere);
				strWhere += "(";
				if (bFront) {
					strWhere += myContext.getApplicationContext().getString(R.string.AntriebsartCol) +
							" = 1";
					if (--trues > 0)
						strWhere += " OR ";
				}
				if (bHeck) {
					strWhere += myContext.getApplicationContext().getString(R.string.AntriebsartCol) +
							" = 2";
					if (--trues > 0)
						strWhere += " OR ";
				}
				if (bAllrad) {
					strWhere += "(" + myContext.getApplicationContext().getString(R.string.AntriebsartCol) +
							" = 3 OR "
							+
							myContext.getApplicationContext().getString(R.string.AntriebsartCol) + " = 4" + ")";
					if (--trues > 0)
						strWhere += " OR ";
				}
				strWhere += ")";
			}
		}


		// Kraftstoff
		trues = 0;
		if (Benzin)
			trues++;
		if (Diesel)
			trues++;
		if (Gas)
			trues++;
		if (Ethanol)
			trues++;
		if (Elektro)
			trues++;

		// Petrol covers fuel codes 1, 3, 4 and 5, while each other fuel is a single code. A count
		// of 0 or 5 adds no fuel clause, since selecting every fuel restricts nothing.
		if (trues == 1) {
			strWhere = expand(strWhere);
			if (Benzin)
			{

				strWhere += "("+ myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 1 OR "
						+ myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 3 OR "
						+ myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 4 OR "
						+ myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 5)";			
			}
			else if (Diesel)
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 2";
			else if (Gas)
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 6";
			else if (Ethanol)
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) +" = 9";
			else if (Elektro)
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 7";
		} else if (trues > 1 && trues != 5) {
			// With two to four fuels, the conditions are joined by OR inside one pair of
			// parentheses, using the same decrement rule as the body types.
			strWhere = expand(strWhere);
			strWhere += "(";
			if (Benzin) {
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 1 OR "
						+ myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 3 OR "
						+ myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 4 OR "
						+ myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 5";			
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (Diesel) {
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 2";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (Gas) {
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 6";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (Ethanol) {
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 9";
				if (--trues > 0)
					strWhere += " OR ";
			}
			if (Elektro) {
				strWhere += myContext.getApplicationContext().getString(R.string.KraftstoffCol) + " = 7";
				if (--trues > 0)
					strWhere += " OR ";
			}

			strWhere += ")";
		}

        // Plain joins keep only cars whose maker and body-type ids both resolve. The joined names
        // become the Hersteller.Hersteller and Aufbau.Aufbau result columns.
        String Tables = "Auto join Hersteller on Auto.Hersteller = Hersteller._id join Aufbau on Auto.Aufbau = Aufbau._id";
	 
		// The where text is passed with no bound arguments, because every value has already been
		// written into the text.
		return (myDatabase.query(Tables,
      			new String[] { "Auto._id", "Hersteller.Hersteller", "Aufbau.Aufbau", "Leistung_PS", "Tueren", "Modell"}, // projection,
			/* where: */strWhere, null, // whereArgs
			/* group by: */null, // groupBy
			/* having: */null, // having
				/* sort: */"Hersteller.Hersteller, Modell" // sortOrder
			));
	}

	/**
	 * Returns the text unchanged when it is empty and otherwise with " and " appended. Java
	 * strings are immutable, so callers must assign the returned value; the += here only changes
	 * the local parameter.
	 */
	String expand(String strWhere) {
		return (strWhere.equals("") ? strWhere : (strWhere += " and "));
	}

}
