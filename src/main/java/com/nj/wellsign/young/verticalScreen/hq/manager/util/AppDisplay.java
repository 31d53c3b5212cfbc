/*
 * Reads the display metrics and the screen size class from the given context when constructed. The
 * size class is stored once in a final flag.
 */
package com.nj.wellsign.young.verticalScreen.hq.manager.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Sizes of the device's screen.
 */
public class AppDisplay {

	private final DisplayMetrics mMetrics;
	private final boolean mIsPad;

	public AppDisplay(Context context) {
		mMetrics = context.getResources().getDisplayMetrics();
		// Keeps only the size bits of screenLayout; large and extra-large screens both count as
		// tablets.
		mIsPad = (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** True on a tablet-sized screen. */
	public boolean isPad() {
		return mIsPad;
	}

	public int getRawScreenWidth() {
		return mMetrics.widthPixels;
	}

	public int getRawScreenHeight() {
		return mMetrics.heightPixels;
	}
}
