/*
 * Starts the start screen under Robolectric and checks what its first run leaves behind. The
 * database file must exist and be readable through dbAdapter, and a country preference must be
 * written unless one is already stored. The logo grid must be filled and laid out, and a dialog
 * must appear only when there is no active network.
 */
package com.torlaro.autokatalog.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start screen. */
@RunWith(RobolectricTestRunner.class)
public class AutokatalogActivityTest {

	@Test
	public void firstStartCopiesDatabaseSetsCountryAndShowsAllLogos() {
		AutokatalogActivity activity = Robolectric.buildActivity(AutokatalogActivity.class).setup().get();

		// Checks that the file exists in the app's database directory before opening it through
		// dbAdapter.
		assertTrue(activity.getDatabasePath("autokatalog.db3").isFile());
		dbAdapter db = new dbAdapter(activity).open();
		// Maker id 53 must be present; column 1 of its row holds the maker's name.
		Cursor hersteller = db.getHerstellerById(53);
		hersteller.moveToFirst();
		assertEquals("Volkswagen", hersteller.getString(1));
		hersteller.close();
		db.close();

		// Nothing was stored beforehand, so this value is the default that the start screen
		// writes.
		assertEquals("Deutschland", PreferenceActivity.getEinstellungen(activity).getString("ListLand", ""));
		GridView grid = (GridView) activity.findViewById(R.id.hersteller);
		assertEquals(46, grid.getAdapter().getCount());
		// Height and child count are only nonzero once layout has run, so this shows that setup()
		// laid the grid out.
		assertTrue("the logos get room on the screen", grid.getHeight() > 0 && grid.getChildCount() > 0);
		assertNull("online: no dialog", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void chosenCountryIsKept() {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the value is already stored when the activity starts.
		PreferenceActivity.getEinstellungen(context).edit().putString("ListLand", "Schweiz").commit();

		Robolectric.buildActivity(AutokatalogActivity.class).setup();

		// The start screen must keep a stored country rather than overwrite it with its default.
		assertEquals("Schweiz", PreferenceActivity.getEinstellungen(context).getString("ListLand", ""));
	}

	@Test
	public void withoutNetworkTheNoInternetDialogIsShown() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how this test makes the device appear offline.
		shadowOf(cm).setActiveNetworkInfo(null);

		AutokatalogActivity activity = Robolectric.buildActivity(AutokatalogActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.KeineInternetverbindung), shadowOf(dialog).getMessage().toString());
	}
}
