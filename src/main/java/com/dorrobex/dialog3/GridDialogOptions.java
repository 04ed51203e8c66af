/*
 * Turns a grid-dialog module call's JSON arguments into a flat settings map, read once in the
 * constructor. tapClose, rect, items and styles (with nested itemText and itemIcon) are each
 * copied under a DIALOG_* key. Lengths are passed through UZUtility.dipToPix, while colors, the
 * column count and the text size are kept as given. Consumers read the map through getValues and
 * the originating call through getContext.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GridDialogOptions implements DialogConfig {

	public static final String DIALOG_TAP_CLOSE = "DIALOG_TAP_CLOSE";
	public static final String DIALOG_STYLES_CORNER = "DIALOG_STYLES_CORNER";
	public static final String DIALOG_RECT_W = "DIALOG_RECT_W";
	public static final String DIALOG_RECT_H = "DIALOG_RECT_H";
	public static final String DIALOG_ITEMS = "DIALOG_ITEMS";
	public static final String DIALOG_STYLES_BG = "DIALOG_STYLES_BG";
	public static final String DIALOG_STYLES_COLUMN = "DIALOG_STYLES_COLUMN";
	public static final String DIALOG_STYLES_HORIZONTAL_SPACE = "DIALOG_STYLES_HORIZONTAL_SPACE";
	public static final String DIALOG_STYLES_VERTICAL_SPACE = "DIALOG_STYLES_VERTICAL_SPACE";
	public static final String DIALOG_STYLES_ITEM_TEXT_COLOR = "DIALOG_STYLES_ITEM_TEXT_COLOR";
	public static final String DIALOG_STYLES_ITEM_TEXT_SIZE = "DIALOG_STYLES_ITEM_TEXT_SIZE";
	public static final String DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP = "DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP";
	public static final String DIALOG_STYLES_ITEM_ICON_SIZE = "DIALOG_STYLES_ITEM_ICON_SIZE";

	/**
	 * Keyed by the DIALOG_* constants above. A key is present only when its source JSON object was
	 * supplied, so readers must allow for absent entries.
	 */
	private HashMap<String, Object> options = new HashMap<String, Object>();
	public UZModuleContext context;

	public GridDialogOptions(UZModuleContext context) {
		this.context = context;

		// Written unconditionally, so this is the only key that is always present; a missing
		// tapClose is stored as false.
		boolean isTap = context.optBoolean("tapClose", false);
		options.put(DIALOG_TAP_CLOSE, isTap);
		//rect
		JSONObject rect = context.optJSONObject("rect");
		// Without a rect object neither size key is written. The 300 defaults only fill fields
		// missing from a supplied rect.
		if (rect != null) {
			int w = rect.optInt("w", 300);
			int h = rect.optInt("h", 300);
			options.put(DIALOG_RECT_W, UZUtility.dipToPix(w));
			options.put(DIALOG_RECT_H, UZUtility.dipToPix(h));
		}

		//items
		JSONArray items = context.optJSONArray("items");
		if (items != null) {
			ArrayList<GridItem> itemsTmp = new ArrayList<GridItem>();
			for (int i = 0, len = items.length(); i < len; i++) {
				// Each array element is read as an object. A missing icon or text becomes an empty
				// string through optString.
				JSONObject it = items.optJSONObject(i);
				GridItem item = new GridItem();
				item.icon = it.optString("icon");
				item.text = it.optString("text");
				itemsTmp.add(item);
			}
			// Stored as a list of GridItem in array order, so index i matches items[i].
			options.put(DIALOG_ITEMS, itemsTmp);
		}

		//styles
		JSONObject styles = context.optJSONObject("styles");
		if (styles != null) {
			int corner = styles.optInt("corner", 2);
			String bg = styles.optString("bg", "#FFF");
			// The column count is stored as a plain number and is not passed through dipToPix,
			// unlike the two spacings.
			int column = styles.optInt("column", 3);
			int horizontalSpace = styles.optInt("horizontalSpace", 15);
			int verticalSpace = styles.optInt("verticalSpace", 15);

			options.put(DIALOG_STYLES_CORNER, UZUtility.dipToPix(corner));
			options.put(DIALOG_STYLES_BG, bg);
			options.put(DIALOG_STYLES_COLUMN, column);
			options.put(DIALOG_STYLES_HORIZONTAL_SPACE, UZUtility.dipToPix(horizontalSpace));
			options.put(DIALOG_STYLES_VERTICAL_SPACE, UZUtility.dipToPix(verticalSpace));

			//itemText
			JSONObject itemText = styles.optJSONObject("itemText");
			if (itemText != null) {
				String color = itemText.optString("color", "#000");
				// The text size is stored raw, while marginT is passed through dipToPix.
				int size = itemText.optInt("size", 12);
				int marginT = itemText.optInt("marginT", 8);
				options.put(DIALOG_STYLES_ITEM_TEXT_COLOR, color);
				options.put(DIALOG_STYLES_ITEM_TEXT_SIZE, size);
				options.put(DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP, UZUtility.dipToPix(marginT));
			}

			//itemIcon
			JSONObject itemIcon = styles.optJSONObject("itemIcon");
			if (itemIcon != null) {
				int size = itemIcon.optInt("size", 30);
				options.put(DIALOG_STYLES_ITEM_ICON_SIZE, UZUtility.dipToPix(size));
			}
		}
	}

	/**
	 * Inner non-static class, so each instance needs an enclosing GridDialogOptions; the
	 * constructor supplies it implicitly.
	 */
	public class GridItem {
		public String text;
		public String icon;
	}

	@Override
	public HashMap<String, Object> getValues() {
		// Returns the map the constructor filled, not a copy, so a caller's edits are seen by
		// every later caller.
		return options;
	}

	@Override
	public UZModuleContext getContext() {
		return this.context;
	}
}
