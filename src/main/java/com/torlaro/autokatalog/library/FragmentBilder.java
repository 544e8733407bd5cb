/*
 * Shows up to six pictures of one car model, whose database id arrives as the "ID" intent extra.
 * The activity creates the Bilder fragment once and copies the id into its argument bundle, and
 * the fragment reads it back in onCreate. In onCreateView the fragment loads the model row and
 * builds a thumbnail URL for each non-null picture column. Each URL and its button go to one
 * shared ImageDownloader, and each button gets a click that opens BildAnzeigen with that picture's
 * path. Buttons whose column is null are hidden, and the progress dialog appears only when at
 * least one picture exists.
 */
package com.torlaro.autokatalog.library;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.InputStream;

public class FragmentBilder extends FragmentActivity {

	private static final String TAG = FragmentBilder.class.getSimpleName();
	private static final boolean DEBUG = false;

	/**
	 * The thumbnail URL is the server root, then this folder, then the model path, then the
	 * picture name, then ICON_TYPE.
	 */
	private static final String ICON_PFAD = "Bilder/200x150/";
	private static final String ICON_TYPE = ".jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.allgemein);

		// The fragment is added to the container from the shared layout "allgemein", which must
		// contain allgemein_fragment. A recreated activity keeps the fragment that was restored.
		if (savedInstanceState != null) return;
		Fragment newFragment = Bilder.newInstance();
		// getArguments() is non-null here because newInstance always attaches a bundle. The id
		// falls back to 0 when the intent carries no "ID" extra.
		newFragment.getArguments().putLong("ID", getIntent().getLongExtra("ID", 0));
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.allgemein_fragment, newFragment);
		ft.commit();

	}

	public static class Bilder extends Fragment {
		/**
		 * Row id passed to getModell. It is set in onCreate, which runs before onCreateView reads
		 * it.
		 */
		long modellId;
		/**
		 * Assigned only when the model has at least one picture, so it stays null when all six
		 * columns are null.
		 */
		public ProgressDialog progressDialog;
		
		static Bilder newInstance() {
			Bilder f = new Bilder();

			Bundle args = new Bundle();
			args.putInt("num", 1);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The fallback 1 applies only without arguments. When the fragment is started through
			// FragmentBilder the bundle always exists, and getLong yields 0 if "ID" was never put.
			modellId = getArguments() != null ? getArguments().getLong("ID") : 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.tab_bilder, container, false);
			
			dbAdapter myDbAdapter = new dbAdapter(getActivity());
			myDbAdapter.open();

			Cursor Modell = myDbAdapter.getModell(modellId);
			// Only the first row of the result is read, and all picture columns are copied out of
			// it below.
			Modell.moveToFirst();
			
			// strPfad is the folder prefix shared by all six pictures. These values are final
			// because the click listeners capture them and run after the cursor is closed.
			final String strPfad = Modell.getString(Modell.getColumnIndex(getString(R.string.PfadCol)));
			final String strBild1 = Modell.getString(Modell.getColumnIndex(getString(R.string.Bild1Col)));
			final String strBild2 = Modell.getString(Modell.getColumnIndex(getString(R.string.Bild2Col)));
			final String strBild3 = Modell.getString(Modell.getColumnIndex(getString(R.string.Bild3Col)));
			final String strBild4 = Modell.getString(Modell.getColumnIndex(getString(R.string.Bild4Col)));
			final String strBild5 = Modell.getString(Modell.getColumnIndex(getString(R.string.Bild5Col)));
			final String strBild6 = Modell.getString(Modell.getColumnIndex(getString(R.string.Bild6Col)));

			ImageButton btnBild1 = (ImageButton) v.findViewById(R.id.imageButtonBild1);
			ImageButton btnBild2 = (ImageButton) v.findViewById(R.id.imageButtonBild2);
			ImageButton btnBild3 = (ImageButton) v.findViewById(R.id.imageButtonBild3);
			ImageButton btnBild4 = (ImageButton) v.findViewById(R.id.imageButtonBild4);
			ImageButton btnBild5 = (ImageButton) v.findViewById(R.id.imageButtonBild5);
			ImageButton btnBild6 = (ImageButton) v.findViewById(R.id.imageButtonBild6);
			
			// A null column means the slot has no picture. When all six are null, every button is
			// hidden and neither the dialog nor any download is started.
			if ((strBild1 == null) && (strBild2 == null) && (strBild3 == null) && (strBild4 == null) && (strBild5 == null) && (strBild6 == null)) {
					// INVISIBLE hides the button but keeps its space in the layout, so the other
					// buttons stay in place.
					btnBild1.setVisibility(View.INVISIBLE);
					btnBild2.setVisibility(View.INVISIBLE);
					btnBild3.setVisibility(View.INVISIBLE);
					btnBild4.setVisibility(View.INVISIBLE);
					btnBild5.setVisibility(View.INVISIBLE);
					btnBild6.setVisibility(View.INVISIBLE);
			} else {

				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getString(R.string.LadeBilderVomServer));
				// Cancelable lets the user dismiss the dialog with the back key while the
				// thumbnails load.
				progressDialog.setCancelable(true);
				progressDialog.show();
				
				// One downloader serves all six buttons and is given the dialog it should report
				// to.
				ImageDownloader myDownload = new ImageDownloader(progressDialog);

				try {
					if (strBild1 != null) {
						InputStream myInput = null;
						try {
							String myPfad = "http://www.bildserver.example/" + ICON_PFAD + strPfad + strBild1 + ICON_TYPE;
							myDownload.download(myPfad, btnBild1);
							
							btnBild1.setOnClickListener(new View.OnClickListener() {
		
								@Override
								public void onClick(View v) {
									Intent myBild = new Intent(getActivity(), BildAnzeigen.class);
									// The extra holds only path plus picture name, for example
									// "p/b1", without the thumbnail folder or the ".jpg" suffix.
									myBild.putExtra("ImageSrc",strPfad + strBild1);
									startActivity(myBild);
								}
								
							});

						} finally {
							if (myInput != null) {
								myInput.close();
							}
						}
					} else {
						// Only this slot is hidden. INVISIBLE keeps its space, so the other
						// buttons keep their positions.
						btnBild1.setVisibility(View.INVISIBLE);
					}

					// Slots two to six repeat slot one's pattern with their own column, button and
					// click target.
					if (strBild2 != null) {
						InputStream myInput = null;
						try {
							String myPfad = "http://www.bildserver.example/" + ICON_PFAD + strPfad + strBild2 + ICON_TYPE;
							myDownload.download(myPfad, btnBild2);

							btnBild2.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent myBild = new Intent(getActivity(), BildAnzeigen.class);
									myBild.putExtra("ImageSrc",strPfad + strBild2);
									startActivity(myBild);
								}
								
							});
							
						} finally {
							if (myInput != null) {
								myInput.close();
							}
						}
					} else {
						btnBild2.setVisibility(View.INVISIBLE);
					}

					if (strBild3 != null) {
						InputStream myInput = null;
						try {
							String myPfad = "http://www.bildserver.example/" + ICON_PFAD + strPfad + strBild3 + ICON_TYPE;
							myDownload.download(myPfad, btnBild3);

							btnBild3.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent myBild = new Intent(getActivity(), BildAnzeigen.class);
									myBild.putExtra("ImageSrc",strPfad + strBild3);
									startActivity(myBild);
								}
							});
							
						} finally {
							if (myInput != null) {
								myInput.close();
							}
						}
					} else {
						btnBild3.setVisibility(View.INVISIBLE);
					}

					if (strBild4 != null) {
						InputStream myInput = null;
						try {
							String myPfad = "http://www.bildserver.example/" + ICON_PFAD + strPfad + strBild4 + ICON_TYPE;
							myDownload.download(myPfad, btnBild4);

							btnBild4.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent myBild = new Intent(getActivity(), BildAnzeigen.class);
									myBild.putExtra("ImageSrc",strPfad + strBild4);
									startActivity(myBild);
								}
							});
							
						} finally {
							if (myInput != null) {
								myInput.close();
							}
						}
					} else {
						btnBild4.setVisibility(View.INVISIBLE);
					}

					if (strBild5 != null) {
						InputStream myInput = null;
						try {
							String myPfad = "http://www.bildserver.example/" + ICON_PFAD + strPfad + strBild5 + ICON_TYPE;
							myDownload.download(myPfad, btnBild5);

							btnBild5.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent myBild = new Intent(getActivity(), BildAnzeigen.class);
									myBild.putExtra("ImageSrc",strPfad + strBild5);
									startActivity(myBild);
								}
							});
							
						} finally {
							if (myInput != null) {
								myInput.close();
							}
						}
					} else {
						btnBild5.setVisibility(View.INVISIBLE);
					}

					if (strBild6 != null) {
						InputStream myInput = null;
						try {
							String myPfad = "http://www.bildserver.example/" + ICON_PFAD + strPfad + strBild6 + ICON_TYPE;
							myDownload.download(myPfad, btnBild6);
							
							btnBild6.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent myBild = new Intent(getActivity(), BildAnzeigen.class);
									myBild.putExtra("ImageSrc",strPfad + strBild6);
									startActivity(myBild);
								}
							});
							
						} finally {
							if (myInput != null) {
								myInput.close();
							}
						}
					} else {
						btnBild6.setVisibility(View.INVISIBLE);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			
			// Closing is safe for the listeners because every value they use was already copied
			// into final strings.
			Modell.close();
			myDbAdapter.close();

			return v;
		}

	}

}
