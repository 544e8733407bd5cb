/*
 * Feeds a GridView one ImageView per drawable id in mLogos. A position serves as both the array
 * index and the item id, so a tap at position n refers to the nth logo.
 */
package com.torlaro.autokatalog.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Die Herstellerlogos des Startbildschirms, in der Reihenfolge von
 * AutokatalogActivity.herstellerTab.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * 46 entries, from 0 to 45. BrowseTest's grid positions and AutokatalogActivityTest's count of
	 * 46 depend on this order and length, so inserting a logo shifts every later position.
	 */
	private Integer[] mLogos = {
			R.drawable.logo_alfa_romeo, R.drawable.logo_aston_martin, R.drawable.logo_audi,
			R.drawable.logo_bentley, R.drawable.logo_bmw, R.drawable.logo_bugatti,
			R.drawable.logo_cadillac, R.drawable.logo_chevrolet, R.drawable.logo_chrysler,
			R.drawable.logo_citroen, R.drawable.logo_dacia, R.drawable.logo_daihatsu,
			R.drawable.logo_dodge, R.drawable.logo_ferrari, R.drawable.logo_fiat,
			R.drawable.logo_ford, R.drawable.logo_honda, R.drawable.logo_hyundai,
			R.drawable.logo_infiniti, R.drawable.logo_jaguar, R.drawable.logo_jeep,
			R.drawable.logo_kia, R.drawable.logo_lamborghini, R.drawable.logo_lancia,
			R.drawable.logo_land_rover, R.drawable.logo_lexus, R.drawable.logo_lotus,
			R.drawable.logo_maserati, R.drawable.logo_mazda, R.drawable.logo_mclaren,
			R.drawable.logo_mercedes_benz, R.drawable.logo_mini, R.drawable.logo_mitsubishi,
			R.drawable.logo_nissan, R.drawable.logo_opel, R.drawable.logo_peugeot,
			R.drawable.logo_porsche, R.drawable.logo_renault, R.drawable.logo_rolls_royce,
			R.drawable.logo_seat, R.drawable.logo_skoda, R.drawable.logo_smart,
			R.drawable.logo_subaru, R.drawable.logo_suzuki, R.drawable.logo_toyota,
			R.drawable.logo_volkswagen };

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mLogos.length;
	}

	public Object getItem(int position) {
		// Returns the drawable resource id boxed as an Integer, not a Drawable; a position outside
		// 0..45 throws ArrayIndexOutOfBoundsException.
		return mLogos[position];
	}

	public long getItemId(int position) {
		// The id is only the position, so it stays stable only as long as the array order does.
		return position;
	}

	// Ein ImageView je Logo; ein zurückgegebener View wird wiederverwendet.
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled view already has its layout params, scaling and padding, so only a newly
		// created view sets them.
		if (convertView == null) {
			imageView = new ImageView(mContext);
			// Cells fill the column width and are 160 pixels high; FIT_CENTER keeps each logo's
			// aspect ratio inside that box.
			imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			imageView = (ImageView) convertView;
		}
		// Always set, because a recycled view still shows the logo of its previous position.
		imageView.setImageResource(mLogos[position]);
		return imageView;
	}
}
