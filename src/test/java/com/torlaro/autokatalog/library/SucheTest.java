/*
 * Tests the search in two ways. One goes through the form, typing into its fields and starting the
 * result screen from the intent that each search tap creates. The other calls
 * dbAdapter.fetchGesuchteModelle directly through find. A fresh adapter is opened before each test
 * and closed after it. Results are compared as lists of model names in the order the query returns
 * them.
 */
package com.torlaro.autokatalog.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search form, its result list, and the rules of dbAdapter.fetchGesuchteModelle. */
@RunWith(RobolectricTestRunner.class)
public class SucheTest {
	/**
	 * Ticks both gearbox boxes; with neither ticked, the search returns other cars, as
	 * gearboxNoneOneOrBoth shows.
	 */
	private static final String[] BOTH_GEARBOXES = { "Manuell", "Automatik" };
	private dbAdapter db;

	@Before
	public void openDatabase() {
		db = new dbAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void closeDatabase() {
		db.close();
	}

	@Test
	public void theFormListsTheMatchingCarsAndATapOpensTheDetails() {
		Activity start = Robolectric.buildActivity(AutokatalogActivity.class).setup().get();
		start.findViewById(R.id.btnSuche).performClick();
		Activity form = BrowseTest.next(shadowOf(start).getNextStartedActivity());
		assertEquals(SucheActivity.class, form.getClass());
		((EditText) form.findViewById(R.id._SucheHersteller)).setText("wag");
		// The form's search button shares the id btnSuche with the start screen's button.
		form.findViewById(R.id.btnSuche).performClick();

		Activity result = BrowseTest.next(shadowOf(form).getNextStartedActivity());
		assertEquals(SuchresultatActivity.class, result.getClass());
		assertEquals("only the maker's text: every Volkswagen with a price",
				Arrays.asList("Golf 1.4 TSI", "Golf Cabrio 1.2 TSI", "Golf Variant 1.4 TSI", "Golf Variant 2.0 TDI",
						"Passat Variant 2.0 TDI 4Motion", "Polo 1.2"),
				BrowseTest.rows((ListView) result.findViewById(R.id.listModelle), R.id.ListRowModell));

		// The form is reused for each search, so every field keeps its value until it is changed.
		EditText minBeschleunigung = (EditText) form.findViewById(R.id._BeschleunigungMin);
		minBeschleunigung.setText("11,5");
		form.findViewById(R.id.btnSuche).performClick();
		result = BrowseTest.next(shadowOf(form).getNextStartedActivity());
		assertEquals("a decimal comma, as typed in German", Arrays.asList("Golf Cabrio 1.2 TSI", "Polo 1.2"),
				BrowseTest.rows((ListView) result.findViewById(R.id.listModelle), R.id.ListRowModell));
		// Cleared so that this lower bound does not carry into the next search.
		minBeschleunigung.setText("");

		((EditText) form.findViewById(R.id._PreisMin)).setText("20000");
		((EditText) form.findViewById(R.id._PreisMax)).setText("35000");
		((CheckBox) form.findViewById(R.id.checkBoxCabrio)).setChecked(false);
		((CheckBox) form.findViewById(R.id.checkBoxDiesel)).setChecked(false);
		// The maker text is still "wag"; a 20000 to 35000 price range plus unticked Cabrio and
		// Diesel narrow the six cars above to two.
		form.findViewById(R.id.btnSuche).performClick();

		result = BrowseTest.next(shadowOf(form).getNextStartedActivity());
		ListView list = (ListView) result.findViewById(R.id.listModelle);
		assertEquals(Arrays.asList("Golf 1.4 TSI", "Golf Variant 1.4 TSI"), BrowseTest.rows(list, R.id.ListRowModell));
		assertEquals(Arrays.asList("Volkswagen", "Volkswagen"), BrowseTest.rows(list, R.id.ListRowHersteller));
		assertEquals(Arrays.asList("Limousine Schrägheck", "Kombi"), BrowseTest.rows(list, R.id.ListRowAufbau));

		// Row 1 is the second result, whose database id 4 is passed to the details screen.
		Intent details = BrowseTest.click(result, list, 1);
		assertEquals(DetailsFragment.class.getName(), details.getComponent().getClassName());
		assertEquals(4L, details.getLongExtra("ID", -1));
	}

	@Test
	public void makerAndModelTextMatchAsSubstringsAndAQuoteStaysInTheText() {
		assertEquals(Arrays.asList("Golf 1.4 TSI", "Golf Cabrio 1.2 TSI", "Golf Variant 1.4 TSI", "Golf Variant 2.0 TDI"),
				find("wagen", "olf", 0, 0, BOTH_GEARBOXES));
		// The single quote is matched literally as part of the text, so no maker matches and the
		// query still runs.
		assertTrue(find("Volks'wagen", "", 0, 0, BOTH_GEARBOXES).isEmpty());
	}

	@Test
	public void emptyNumericFieldsAreNoBound() {
		// Zero for both prices gives all 17 cars; a minimum of 80000 leaves one car and a maximum
		// of 11000 leaves another.
		assertEquals("every car with a price and a gearbox", 17, find("", "", 0, 0, BOTH_GEARBOXES).size());
		assertEquals(Arrays.asList("911 Carrera"), find("", "", 80000, 0, BOTH_GEARBOXES));
		assertEquals(Arrays.asList("fortwo coupé"), find("", "", 0, 11000, BOTH_GEARBOXES));
	}

	@Test
	public void oneBodyTypeOrSeveralAndCoupeCabrioMatchesBoth() {
		// With Coupe ticked, one body type appears first; ticking Cabrio as well keeps it and adds
		// two open cars, so that one body counts for both boxes.
		assertEquals(Arrays.asList("207 CC 1.6 VTi", "911 Carrera", "fortwo coupé"),
				find("", "", 0, 0, "Coupe", "Manuell", "Automatik"));
		assertEquals(Arrays.asList("TT Roadster 2.0 TFSI quattro", "207 CC 1.6 VTi", "911 Carrera", "fortwo coupé", "Golf Cabrio 1.2 TSI"),
				find("", "", 0, 0, "Coupe", "Cabrio", "Manuell", "Automatik"));
	}

	@Test
	public void gearboxNoneOneOrBoth() {
		// No gearbox ticked: only one model of that maker is returned, and it is neither of the
		// two found below.
		assertEquals(Arrays.asList("fortwo electric drive"), find("Smart", "", 0, 0));
		assertEquals(Arrays.asList("Hilux 2.5 D-4D"), find("Toyota", "", 0, 0, "Manuell"));
		assertEquals(Arrays.asList("Prius 1.8 Hybrid"), find("Toyota", "", 0, 0, "Automatik"));
		assertEquals(Arrays.asList("Hilux 2.5 D-4D", "Prius 1.8 Hybrid"), find("Toyota", "", 0, 0, BOTH_GEARBOXES));
	}

	@Test
	public void oneDriveOrTwo() {
		assertEquals(Arrays.asList("A4 Avant 2.0 TDI quattro", "TT Roadster 2.0 TFSI quattro"),
				find("Audi", "", 0, 0, "Allradantrieb", "Manuell", "Automatik"));
		// No drive ticked means no drive filter, so both models return; ticking two drives leaves
		// only one.
		assertEquals(Arrays.asList("911 Carrera", "Cayenne Diesel"), find("Porsche", "", 0, 0, BOTH_GEARBOXES));
		assertEquals(Arrays.asList("911 Carrera"), find("Porsche", "", 0, 0, "Frontantrieb", "Heckantrieb", "Manuell", "Automatik"));
	}

	@Test
	public void oneFuelSeveralOrAllFive() {
		assertEquals(Arrays.asList("Prius 1.8 Hybrid"), find("Toyota", "", 0, 0, "Benzin", "Manuell", "Automatik"));
		// Ticked fuels combine with OR: each of the two fuels brings its own car, across all
		// makers.
		assertEquals(Arrays.asList("Focus Turnier 1.8 Flexifuel", "Zafira 1.6 CNG"),
				find("", "", 0, 0, "Gas", "Ethanol", "Manuell", "Automatik"));
		assertEquals(Arrays.asList("Hilux 2.5 D-4D", "Prius 1.8 Hybrid"),
				find("Toyota", "", 0, 0, "Benzin", "Diesel", "Gas", "Ethanol", "Elektro", "Manuell", "Automatik"));
	}

	/** The models that the search finds, with the named boxes ticked and no other bound. */
	private List<String> find(String hersteller, String modell, long minPreis, long maxPreis, String... ticked) {
		Set<String> t = new HashSet<String>(Arrays.asList(ticked));
		Cursor found = db.fetchGesuchteModelle(hersteller, modell, minPreis, maxPreis, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				t.contains("Limousine"), t.contains("LimousineSchraegheck"), t.contains("Coupe"), t.contains("Cabrio"),
				t.contains("Kombi"), t.contains("Gelaendewagen"), t.contains("Pickup"), t.contains("Van"),
				t.contains("Manuell"), t.contains("Automatik"),
				t.contains("Frontantrieb"), t.contains("Heckantrieb"), t.contains("Allradantrieb"),
				t.contains("Benzin"), t.contains("Diesel"), t.contains("Gas"), t.contains("Ethanol"), t.contains("Elektro"));
		List<String> modelle = new ArrayList<String>();
		while (found.moveToNext()) {
			// The column is looked up by name, so the query's column order does not matter;
			// getColumnIndex gives -1 if the column is absent.
			modelle.add(found.getString(found.getColumnIndex("Modell")));
		}
		// Closed once all rows are read, before the adapter itself is closed in closeDatabase.
		found.close();
		return modelle;
	}
}
