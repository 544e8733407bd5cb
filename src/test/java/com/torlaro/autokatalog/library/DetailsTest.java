/*
 * Checks each details tab against known database rows by reading the TextViews it displays.
 * DetailsFragment hosts its tabs as activities, so this class registers the RealTabShadows classes
 * for the tab, activity-group and tab-host types. A single tab can also be started on its own
 * through tabActivity, with only the "ID" extra, to test the gearbox, zero-value, price and
 * recreation cases.
 */
package com.torlaro.autokatalog.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlaro.autokatalog.library.shadows.RealTabShadows;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A model's details in five tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
		RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class, RealTabShadows.NoSdkSandbox.class })
public class DetailsTest {
	// Database ids of the rows these tests read; they must match the rows in the bundled database.
	static final long GOLF_TSI = 1, GOLF_VARIANT_TDI = 2, GOLF_CABRIO = 3, POLO = 6, A4_TFSI = 7, PRIUS = 18;

	@Test
	public void everyTabShowsTheCarsRowWithLookupsAndUnits() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsFragment.class).putExtra("ID", GOLF_TSI);
		DetailsFragment details = Robolectric.buildActivity(DetailsFragment.class, intent).setup().get();
		// One tab per addTab call in DetailsFragment.
		assertEquals(5, details.getTabWidget().getTabCount());

		// The index follows the order in which DetailsFragment adds the tabs.
		Activity tab = tab(details, 0);
		assertEquals(FragmentAllgemein.class, tab.getClass());
		assertEquals("Limousine Schrägheck", text(tab, R.id._Aufbau));
		assertEquals("Super", text(tab, R.id._Kraftstoff));
		assertEquals("122 PS (90 kW) bei 5000 U/min", text(tab, R.id._Leistung));
		assertEquals("6 / 7 Gang", text(tab, R.id._Getriebe));
		// The manual figure comes first and the automatic figure follows in brackets.
		assertEquals("9.5 s (9.7 s Automatik)", text(tab, R.id._Beschl0bis100));
		assertEquals("203 km/h (200 km/h Automatik)", text(tab, R.id._Hoechstgeschwindigkeit));
		assertEquals("Serie", text(tab, R.id._ABS));
		assertEquals("Optional", text(tab, R.id._Kopfairbag));
		assertEquals("24950 EUR", text(tab, R.id._Preis));

		tab = tab(details, 1);
		assertEquals("4 Zylinder Reihe", text(tab, R.id._Bauart));
		assertEquals("Turbolader", text(tab, R.id._Aufladung));
		assertEquals("DOHC", text(tab, R.id._Nockenwelle));
		// The expected text is formatted with the default locale, so 10 becomes "10.0" or "10,0"
		// before ":1" is added.
		assertEquals(new DecimalFormat("0.0").format(10) + ":1", text(tab, R.id._Verdichtung));
		assertEquals("5.8 l/100 km (5.6 l/100 km)", text(tab, R.id._VerbrauchSchnitt));

		tab = tab(details, 2);
		assertEquals("4199 mm", text(tab, R.id._Laenge));
		assertEquals("1271 kg", text(tab, R.id._Leergewicht));
		assertEquals("380 - 1270 l", text(tab, R.id._Kofferraum));
		assertEquals("55 l", text(tab, R.id._Tankinhalt));

		tab = tab(details, 3);
		// A multi-part value is shown with each part on its own line.
		assertEquals("McPherson-Federbeine\nSchraubenfedern\nStabilisator", text(tab, R.id._AchseVorne));
		assertEquals("Scheiben innenbelüftet", text(tab, R.id._BremsenVorne));
		assertEquals("Serie", text(tab, R.id._Servolenkung));
		assertEquals("205/55 R16", text(tab, R.id._ReifenVorne));
		assertEquals("10.9 m", text(tab, R.id._Wendekreis));
	}

	@Test
	public void gearboxAndManualOrAutomaticFigures() {
		// Automatic only: the manual slot shows "-" and each figure carries a bare "(Automatik)".
		Activity automatikOnly = tabActivity(FragmentAllgemein.class, GOLF_VARIANT_TDI);
		assertEquals("- / 7 Gang", text(automatikOnly, R.id._Getriebe));
		assertEquals("8.9 s (Automatik)", text(automatikOnly, R.id._Beschl0bis100));
		assertEquals("216 km/h (Automatik)", text(automatikOnly, R.id._Hoechstgeschwindigkeit));

		// Manual only: the gearbox shows "-" in the automatic slot, and the figures have no
		// bracketed part.
		Activity manuellOnly = tabActivity(FragmentAllgemein.class, POLO);
		assertEquals("5 / - Gang", text(manuellOnly, R.id._Getriebe));
		assertEquals("16.1 s", text(manuellOnly, R.id._Beschl0bis100));
		assertEquals("158 km/h", text(manuellOnly, R.id._Hoechstgeschwindigkeit));

		// A continuously variable gearbox shows "Stufenlos" in place of a gear count, in either
		// slot.
		assertEquals("6 Gang / Stufenlos", text(tabActivity(FragmentAllgemein.class, A4_TFSI), R.id._Getriebe));
		assertEquals("- / Stufenlos", text(tabActivity(FragmentAllgemein.class, PRIUS), R.id._Getriebe));

		assertEquals("4.6 l/100 km (Automatik)", text(tabActivity(FragmentMotor.class, GOLF_VARIANT_TDI), R.id._VerbrauchSchnitt));
		assertEquals("5.5 l/100 km", text(tabActivity(FragmentMotor.class, POLO), R.id._VerbrauchSchnitt));
	}

	@Test
	public void zeroValuesLeaveTheFieldsEmpty() {
		// A stored zero leaves the field empty instead of showing a number with its unit, while
		// the non-zero boot volume next to it still shows.
		Activity abmessung = tabActivity(FragmentAbmessung.class, GOLF_CABRIO);
		assertEquals("", text(abmessung, R.id._Laenge));
		assertEquals("250 l", text(abmessung, R.id._Kofferraum));
		assertEquals("", text(tabActivity(FragmentMotor.class, GOLF_CABRIO), R.id._Verdichtung));
		assertEquals("", text(tabActivity(FragmentFahrwerk.class, GOLF_CABRIO), R.id._Wendekreis));
	}

	@Test
	public void priceIsTheSwissColumnInFrancsWhenSchweizIsChosen() {
		// Switches the country; both the price column and the currency follow it.
		PreferenceActivity.getEinstellungen(RuntimeEnvironment.getApplication()).edit().putString("ListLand", "Schweiz").commit();

		assertEquals("31900 CHF", text(tabActivity(FragmentAllgemein.class, GOLF_TSI), R.id._Preis));
	}

	@Test
	public void aRecreatedTabHoldsItsFragmentOnce() {
		// Every tab activity is a FragmentActivity that holds its content in
		// R.id.allgemein_fragment.
		for (Class<? extends FragmentActivity> tab : Arrays.asList(FragmentAllgemein.class, FragmentMotor.class,
				FragmentAbmessung.class, FragmentFahrwerk.class, FragmentBilder.class)) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), tab).putExtra("ID", PRIUS);
			// recreate() destroys the activity and builds it again from saved state, which
			// restores its fragment; adding a second fragment on top would make the count 2.
			FragmentActivity recreated = Robolectric.buildActivity(tab, intent).setup().recreate().get();
			assertEquals(tab.getSimpleName(), 1, ((ViewGroup) recreated.findViewById(R.id.allgemein_fragment)).getChildCount());
			if (tab == FragmentAllgemein.class) {
				// The price of PRIUS shows that the restored fragment still has its car id.
				assertEquals("the restored fragment keeps its car", "27150 EUR", text(recreated, R.id._Preis));
			}
		}
	}

	/** Shows tab n and returns the activity that it started. */
	static Activity tab(DetailsFragment details, int n) {
		details.getTabHost().setCurrentTab(n);
		// The LocalActivityManager's current activity is the one started by the tab now shown.
		return details.getLocalActivityManager().getCurrentActivity();
	}

	/** Starts one tab's activity as DetailsFragment does, with the car's "ID". */
	static Activity tabActivity(Class<? extends Activity> tab, long id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), tab).putExtra("ID", id);
		// Started outside any TabHost, so each tab must work from its intent alone.
		return Robolectric.buildActivity(tab, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
