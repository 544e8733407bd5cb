/*
 * Serves picture files from stubs/bilder over a local HTTP server and runs the app's downloads
 * against it. Each ImageView is judged by the pixel width of the bitmap it ends up with: a
 * downloaded file keeps its own width, while an unchanged placeholder stays 64 wide. Downloads are
 * made synchronous and the main looper is idled, so every result is in place before the assertions
 * run.
 */
package com.torlaro.autokatalog.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import bildserver.BildServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Thumbnails and the full picture, from the picture server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BilderTest {
	private static HttpServer server;

	@BeforeClass
	public static void startPictureServer() throws Exception {
		// One server bound to port 80 for the whole class, started before the first test and
		// stopped after the last.
		server = BildServer.start(new File("stubs/bilder"), 80);
	}

	@AfterClass
	public static void stopPictureServer() {
		// stop(0) closes the server without waiting for open exchanges.
		server.stop(0);
	}

	@Before
	public void runDownloadsAtOnce() {
		// Replaces the AsyncTask executor so each background step runs at once on the calling
		// thread; onPostExecute is still posted to the main looper, which the tests then idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void namedThumbnailsAreDownloadedOthersHiddenAndATapOpensThePicture() {
		Activity bilder = DetailsTest.tabActivity(FragmentBilder.class, DetailsTest.GOLF_TSI);
		// Runs the posted onPostExecute calls, which set the bitmaps and dismiss the dialog.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(200, width(bilder, R.id.imageButtonBild1));
		assertEquals(200, width(bilder, R.id.imageButtonBild2));
		assertEquals("golf_3 is not on the server: the placeholder stays", 64, width(bilder, R.id.imageButtonBild3));
		// Buttons 4 and 6 are expected to be hidden for this model rather than keep a placeholder.
		assertEquals(View.INVISIBLE, bilder.findViewById(R.id.imageButtonBild4).getVisibility());
		assertEquals(View.INVISIBLE, bilder.findViewById(R.id.imageButtonBild6).getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		bilder.findViewById(R.id.imageButtonBild2).performClick();
		Intent bild = shadowOf(bilder).getNextStartedActivity();
		assertEquals(BildAnzeigen.class.getName(), bild.getComponent().getClassName());
		// The tap passes the picture's path, with no host, in the ImageSrc extra.
		assertEquals("vw/golf/golf_2", bild.getStringExtra("ImageSrc"));
	}

	@Test
	public void bildAnzeigenShowsTheFullPicture() {
		Activity bild = bildAnzeigen("vw/golf/golf_1");

		// 800 is the width of the served full-size file, unlike the 200-wide thumbnails.
		assertEquals(800, width(bild, R.id.Bild));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aPictureThatTheServerLacksKeepsThePlaceholderAndClosesTheDialog() {
		Activity bild = bildAnzeigen("vw/golf/golf_2");

		// The thumbnail for this same path loads in the first test, so the thumbnail and
		// full-picture screens request different files.
		assertEquals(64, width(bild, R.id.Bild));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static Activity bildAnzeigen(String imageSrc) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BildAnzeigen.class).putExtra("ImageSrc", imageSrc);
		// Built with the intent so that BildAnzeigen finds ImageSrc in getIntent().
		Activity bild = Robolectric.buildActivity(BildAnzeigen.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return bild;
	}

	private static int width(Activity activity, int imageViewId) {
		// A view whose drawable is not a BitmapDrawable fails the cast, and a view with no
		// drawable fails with a NullPointerException.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap().getWidth();
	}
}
