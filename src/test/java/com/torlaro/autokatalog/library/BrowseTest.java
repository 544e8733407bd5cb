/*
 * Drives the browsing screens as a user would: it starts a fresh start screen, taps a logo or list
 * row, then starts whatever activity that tap requested. A maker's logo leads either to a series
 * list and then that series' models, or straight to a model list. Each path ends at the details
 * intent with the row's ID extra. The static helpers here are shared with the settings and search
 * tests.
 */
package com.torlaro.autokatalog.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From a maker's logo through its series and models to the details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	/**
	 * 0-based indexes into ImageAdapter's logo order; POS_VOLKSWAGEN is the last of its 46
	 * entries, so a change to that order breaks these tests.
	 */
	static final int POS_AUDI = 2, POS_PORSCHE = 36, POS_TOYOTA = 44, POS_VOLKSWAGEN = 45;

	@Test
	public void makerWithSeriesListsItsSeriesThenTheSeriesModelsThenDetails() {
		Activity reihen = next(clickLogo(POS_VOLKSWAGEN));
		assertEquals(ModellreiheActivity.class.getName(), reihen.getClass().getName());
		assertEquals("Volkswagen", reihen.getTitle());
		ListView list = (ListView) reihen.findViewById(R.id.listModelle);
		// Series rows are read from the platform's text1 view; model rows further down use the
		// app's own row layout ids.
		assertEquals(Arrays.asList("Golf", "Passat", "Polo"), rows(list, android.R.id.text1));

		Activity modelle = next(click(reihen, list, 0));
		assertEquals(ModellreiheModelleActivity.class.getName(), modelle.getClass().getName());
		assertEquals("Volkswagen Golf", modelle.getTitle());
		list = (ListView) modelle.findViewById(R.id.listModelle);
		assertEquals(Arrays.asList("Golf 1.4 TSI", "Golf Cabrio 1.2 TSI", "Golf Variant 1.4 TSI", "Golf Variant 2.0 TDI"),
				rows(list, R.id.ListRowModell));
		// Power values in the same row order as the names above.
		assertEquals(Arrays.asList("122", "105", "140", "150"), rows(list, R.id.ListRowLeistungPS));
		assertEquals("Cabrio", rows(list, R.id.ListRowAufbau).get(1));

		Intent details = click(modelle, list, 0);
		assertEquals(DetailsFragment.class.getName(), details.getComponent().getClassName());
		// The first model row carries database id 1 into the details screen.
		assertEquals(1L, details.getLongExtra("ID", -1));
	}

	@Test
	public void makerWithoutSeriesListsItsModelsDirectly() {
		Activity modelle = next(clickLogo(POS_PORSCHE));
		assertEquals(ModelleActivity.class.getName(), modelle.getClass().getName());
		assertEquals("Porsche", modelle.getTitle());
		ListView list = (ListView) modelle.findViewById(R.id.listModelle);
		assertEquals(Arrays.asList("911 Carrera", "Cayenne Diesel"), rows(list, R.id.ListRowModell));
		// Counts rows actually laid out on screen, unlike the adapter count that rows() reads.
		assertEquals("both rows are laid out on the screen", 2, list.getChildCount());
		assertEquals(Arrays.asList("Coupé", "Geländewagen"), rows(list, R.id.ListRowAufbau));

		Intent details = click(modelle, list, 1);
		assertEquals(DetailsFragment.class.getName(), details.getComponent().getClassName());
		assertEquals(11L, details.getLongExtra("ID", -1));
	}

	@Test
	public void modelListsLeaveOutCarsWithoutAPriceInTheChosenCountry() {
		// Prices come from the chosen country's column; compared with the first test, the series'
		// last model has no price there and drops out.
		PreferenceActivity.getEinstellungen(RuntimeEnvironment.getApplication()).edit()
				.putString("ListLand", "Österreich").commit();
		Activity reihen = next(clickLogo(POS_VOLKSWAGEN));
		Activity modelle = next(click(reihen, (ListView) reihen.findViewById(R.id.listModelle), 0));

		assertEquals(Arrays.asList("Golf 1.4 TSI", "Golf Cabrio 1.2 TSI", "Golf Variant 1.4 TSI"),
				rows((ListView) modelle.findViewById(R.id.listModelle), R.id.ListRowModell));
	}

	@Test
	public void anAdapterOpenedAgainAfterCloseQueriesAgain() {
		dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication()).open();
		db.close();
		// open() is called again on the same closed adapter, and the query must still work after
		// reopening.
		Cursor reihen = db.open().fetchAlleModellreihen(53);
		assertEquals("Golf, Passat and Polo", 3, reihen.getCount());
		reihen.close();
		db.close();
	}

	/** Taps the logo at this grid position on a newly started start screen. */
	static Intent clickLogo(int position) {
		Activity start = Robolectric.buildActivity(AutokatalogActivity.class).setup().get();
		// Cast to AdapterView because click needs performItemClick and getAdapter.
		return click(start, (AdapterView<?>) start.findViewById(R.id.hersteller), position);
	}

	/** Taps a row as the user does, and returns the intent that this started. */
	static Intent click(Activity activity, AdapterView<?> view, int position) {
		// Passes the adapter's item id for the position, as a real tap does, but no row view.
		view.performItemClick(null, position, view.getAdapter().getItemId(position));
		// Each call removes one queued intent; it returns null if the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the activity that an intent names, as the system does. */
	@SuppressWarnings("unchecked")
	static Activity next(Intent intent) {
		try {
			// The class comes from the intent's component name, so this only works for explicit
			// intents.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// Turns a bad component name into a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	/** The text of one view of every row, as the list's adapter binds it. */
	static List<String> rows(ListView list, int viewId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes getView inflate a fresh row for every position, so rows
			// that are not on screen are read too.
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(viewId)).getText().toString());
		}
		return texts;
	}
}
