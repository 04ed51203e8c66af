/*
 * Each method except getScreenHeight forwards to DrawableUtils, so widths and rounding behave as
 * in the dialogs; getScreenHeight reads heightPixels from the same display metrics.
 */
package com.dorrobex.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dorrobex.dialog.util.DrawableUtils;

/**
 * Screen size and rounded backgrounds for the loading overlays; the drawing is the dialogs'.
 */
public class DisplayUtils {

	public static int getScreenWidth(Context context) {
		return DrawableUtils.getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
		// A null bitmap, or a radius of 0 or less, comes back as the same object rather than a
		// copy.
		return DrawableUtils.roundBitmap(bitmap, radius);
	}

	public static Drawable createRoundedDrawable(float radius, int color) {
		return DrawableUtils.createRoundedDrawable(radius, color);
	}
}
