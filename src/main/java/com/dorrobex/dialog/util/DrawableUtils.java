package com.dorrobex.dialog.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded backgrounds and pressed-state drawables for the dialogs.
 */
public class DrawableUtils {

	/** A copy of the bitmap with its corners rounded to radius px; radius 0 returns it unchanged. */
	public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
		// For null or a non-positive radius the same instance comes back, not a copy.
		if (bitmap == null || radius <= 0) {
			return bitmap;
		}
		// ARGB_8888 gives the output an alpha channel, so the cut corners stay transparent
		// whatever the source's config.
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// CLAMP never repeats the image, because the drawn rectangle matches the bitmap's size
		// exactly.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return out;
	}

	/** A solid colour with corners rounded to radius px. */
	public static Drawable createRoundedDrawable(float radius, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	/** Shows pressed while the view is pressed, normal otherwise. */
	public static Drawable createStateDrawable(Drawable pressed, Drawable normal) {
		StateListDrawable drawable = new StateListDrawable();
		// Order matters: the first matching state set wins, and the empty set matches every state,
		// so it must stay last.
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
