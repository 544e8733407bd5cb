/*
 * Builds the start screen under Robolectric and prints a plain-text summary to standard output.
 * The summary gives the title, the number of grid logos, each button label in view-tree order, and
 * the message of a showing dialog or "none". It asserts nothing, so it fails only if startup
 * itself throws.
 */
package com.torlaro.autokatalog.library;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, and prints what the start screen shows. Its
 * name keeps it out of `mvn test`; the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AutokatalogStart {

	@Test
	public void start() {
		AutokatalogActivity activity = Robolectric.buildActivity(AutokatalogActivity.class).setup().get();
		StringBuilder out = new StringBuilder("\n== Autokatalog start screen ==\n");
		out.append("Title:   ").append(activity.getTitle()).append('\n');
		out.append("Logos:   ").append(((GridView) activity.findViewById(R.id.hersteller)).getAdapter().getCount()).append('\n');
		out.append("Buttons:");
		// Starts at the decor view so that buttons anywhere in the window are found.
		appendButtons(activity.getWindow().getDecorView(), out);
		out.append('\n');
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that was created but is no longer showing is reported as none.
		out.append("Dialog:  ").append(dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage() : "none").append('\n');
		out.append("Stand-ins (stubs/): Google Play services ads and analytics (stubs/java/com/google/android/gms),\n")
				.append("  picture server bildserver.BildServer with stubs/bilder, host names in stubs/hosts\n");
		System.out.println(out);
	}

	/**
	 * Depth-first walk in child order. A Button appends its text, a ViewGroup recurses into each
	 * child, and any other view adds nothing.
	 */
	private static void appendButtons(View view, StringBuilder out) {
		if (view instanceof Button) {
			out.append(" [").append(((Button) view).getText()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				appendButtons(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
