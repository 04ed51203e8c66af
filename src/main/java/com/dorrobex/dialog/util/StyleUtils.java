package com.dorrobex.dialog.util;

import android.content.res.ColorStateList;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reads the dialogs' switches from the call's options and typed values from a config map. A
 * missing or mistyped map value reads as 0, false or null.
 */
public class StyleUtils {
	/**
	 * Half-transparent black, used when styles or styles.maskBg is absent.
	 */
	private static final String DEFAULT_MASK = "rgba(0,0,0,0.5)";

	/** The mask colour is the call's styles.maskBg, as in the configs that parse it. */
	public static int getMaskColor(UZModuleContext context) {
		JSONObject styles = context.optJSONObject("styles");
		return UZUtility.parseCssColor(styles == null ? DEFAULT_MASK : styles.optString("maskBg", DEFAULT_MASK));
	}

	/** A dialog is shown over a full-window mask when the call gives a mask colour (styles.maskBg). */
	public static boolean isOverlay(UZModuleContext context) {
		JSONObject styles = context.optJSONObject("styles");
		// Only the key's presence counts here, so any maskBg value turns the overlay on.
		return styles != null && styles.has("maskBg");
	}

	/** The window animates when the call sets "animation", as the dialogs that read it directly do. */
	public static boolean isAnimated(UZModuleContext context) {
		return context.optBoolean("animation");
	}

	/**
	 * The map must not be null. A missing key reads as 0.
	 */
	public static int getInt(Map<String, ?> map, String key) {
		Object v = map.get(key);
		// Numbers of any type are narrowed, e.g. 2.9 gives 2. A string such as "5" is not parsed
		// and gives 0.
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public static double getDouble(Map<String, ?> map, String key) {
		Object v = map.get(key);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public static float getFloat(Map<String, ?> map, String key) {
		// Precision beyond float is lost in the cast, e.g. 0.1 becomes the nearest float to 0.1.
		return (float) getDouble(map, key);
	}

	public static String getString(Map<String, ?> map, String key) {
		Object v = map.get(key);
		// Any non-null value is turned into text, so a number 3 comes back as "3".
		return v == null ? null : v.toString();
	}

	public static boolean getBoolean(Map<String, ?> map, String key) {
		// Only a real Boolean true counts; the string "true" reads as false.
		return Boolean.TRUE.equals(map.get(key));
	}

	/** The raw value, for lists and items the caller casts itself. */
	public static Object getValue(Map<String, ?> map, String key) {
		return map.get(key);
	}

	/** Text colours: pressed and selected states take their own colour, disabled its own, else normal. */
	public static ColorStateList createTextColors(int normal, int pressed, int selected, int disabled) {
		// The first matching set wins: a view that is both pressed and selected shows the pressed
		// colour. The empty set must stay last as the fallback.
		int[][] states = { { android.R.attr.state_pressed }, { android.R.attr.state_selected },
				{ -android.R.attr.state_enabled }, {} };
		return new ColorStateList(states, new int[] { pressed, selected, disabled, normal });
	}
}
