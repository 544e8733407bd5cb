/*
 * Follows two buttons from a fresh start screen. The configuration button opens the settings
 * screen, where the country is chosen by tapping the preference list and then its list dialog. The
 * about button opens the about screen, whose first view must show the app's name. The chosen
 * country is checked both in the stored preferences and through a model list that depends on it.
 */
package com.torlaro.autokatalog.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The country setting and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest {

	@Test
	public void choosingSchweizInTheSettingsMakesTheListsUseTheSwissPrice() {
		Activity start = Robolectric.buildActivity(AutokatalogActivity.class).setup().get();
		// Robolectric only records the started intent; the test reads it from the shadow and
		// builds the activity itself.
		start.findViewById(R.id.btnKonfiguration).performClick();
		Intent settings = shadowOf(start).getNextStartedActivity();
		assertEquals(PreferenceActivity.class.getName(), settings.getComponent().getClassName());

		PreferenceActivity screen = Robolectric.buildActivity(PreferenceActivity.class, settings).setup().get();
		ListView preferences = screen.getListView();
		// Position 0 is the first preference, whose tap opens the country dialog.
		preferences.performItemClick(null, 0, preferences.getAdapter().getItemId(0));
		AlertDialog landDialog = ShadowAlertDialog.getLatestAlertDialog();
		// Taps index 2 of the country list, the entry this test expects to store "Schweiz".
		landDialog.getListView().performItemClick(null, 2, 2);
		// The list posts its dismiss to the dialog's window, which Robolectric never attaches.
		landDialog.dismiss();
		// Runs posted work so that the preference change is written before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Schweiz", PreferenceActivity.getEinstellungen(start).getString("ListLand", ""));

		// With "Schweiz" chosen, only one model of the POS_TOYOTA maker has a price and is listed.
		Activity toyota = BrowseTest.next(BrowseTest.clickLogo(BrowseTest.POS_TOYOTA));
		assertEquals(Arrays.asList("Prius 1.8 Hybrid"),
				BrowseTest.rows((ListView) toyota.findViewById(R.id.listModelle), R.id.ListRowModell));
	}

	@Test
	public void aboutButtonOpensTheAboutScreenWithTheAppsName() {
		Activity start = Robolectric.buildActivity(AutokatalogActivity.class).setup().get();
		start.findViewById(R.id.btnAbout).performClick();
		Intent about = shadowOf(start).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		// android.R.id.content wraps the inflated about layout, so its first child is that
		// layout's root.
		ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The app's name is expected to be the first child of that root.
		View name = content.getChildAt(0);
		assertTrue(name.isShown());
		assertEquals("Autokatalog", ((TextView) name).getText().toString());
	}
}
