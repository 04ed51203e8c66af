/*
 * Turns the arguments of an action-sheet call into a map of settings keyed by the string constants
 * declared here, and keeps the module context for later use. The constructor reads tapClose and
 * isCuttingLine first, then the optional rect, texts, items and styles sections. A key is put into
 * the map only when its section exists, so readers must expect null for keys whose section was
 * absent. Items become a list of text and icon pairs. Callers reach the map through getValues and
 * the context through getContext, which come from DialogConfig.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Values in the map are either Boolean, Integer, String or a List of ActionSheetItem.
 */
public class ActionSheetConfig implements DialogConfig {
    // rect
    public static final String RECT_H = "DIALOG_RECT_H";

    // content
    public static final String TAP_CLOSE = "DIALOG_TAP_CLOSE";

    public static final String HAS_CUTTINGLINE = "DIALOG_HAS_CUTTINGLINE";

    // items
    public static final String ITEMS = "DIALOG_ITEMS";

    // texts
    public static final String TEXTS_CANCEL = "DIALOG_TEXTS_CANCEL";

    // styles base
    public static final String STYLES_BG = "DIALOG_STYLES_BG";
    public static final String STYLES_COLUMN = "DIALOG_STYLES_COLUMN";
    public static final String STYLES_SPACE = "DIALOG_STYLES_SPACE";
    public static final String CORNER = "DIALOG_STYLES_CORNER";

    // styles itemText
    public static final String ITEM_TEXT_COLOR = "DIALOG_STYLES_ITEM_TEXT_COLOR";

    public static final String ITEM_TEXT_SIZE = "DIALOG_STYLES_ITEM_TEXT_SIZE";
    public static final String ITEM_TEXT_MARGIN_TOP = "DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP";

    // styles ItemIcon
    public static final String ITEM_ICON_SIZE = "DIALOG_STYLES_ITEM_ICON_SIZE";

    // styles cancel
    public static final String CANCEL_BG = "DIALOG_STYLES_CANCEL_BG";
    public static final String CANCEL_COLOR = "DIALOG_STYLES_CANCEL_COLOR";
    public static final String CANCEL_H = "DIALOG_STYLES_CANCEL_H";
    public static final String CANCEL_SIZE = "DIALOG_STYLES_CANCEL_SIZE";

    /**
     * This map is filled once by the constructor and returned directly by getValues. Changes made
     * by a caller are therefore seen by every later reader.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();

    /**
     * Because this is an inner class rather than a static one, each item is tied to the enclosing
     * config that created it.
     */
    public class ActionSheetItem
    {
        public String text;
        public String icon;
    }

    public UZModuleContext context;

    public ActionSheetConfig(UZModuleContext moduleContext) {
        this.context = moduleContext;
        // These two flags are put even when false, so they are always present in the map.
        params.put(TAP_CLOSE, moduleContext.optBoolean("tapClose", false));
        params.put(HAS_CUTTINGLINE, moduleContext.optBoolean("isCuttingLine", false));

        JSONObject rect = moduleContext.optJSONObject("rect");
        if (rect != null) {
            // The height is converted with dipToPix, for example the default 300 becomes
            // UZUtility.dipToPix(300). Without rect, RECT_H is never put.
            params.put(RECT_H, UZUtility.dipToPix(rect.optInt("h", 300)));
        }

        JSONObject texts = moduleContext.optJSONObject("texts");
        if (texts != null) {
            params.put(TEXTS_CANCEL, texts.optString("cancel"));
        }

        JSONArray members = moduleContext.optJSONArray("items");
        if (members != null) {
            List<ActionSheetItem> items = new ArrayList<ActionSheetItem>();
            // The list order follows the JSON array. Each entry is read as an object, and a
            // missing icon or text becomes an empty string.
            for (int i = 0; i < members.length(); i++) {
                JSONObject item = members.optJSONObject(i);
                ActionSheetItem actionSheetItem = new ActionSheetItem();
                actionSheetItem.icon = item.optString("icon");
                actionSheetItem.text = item.optString("text");
                items.add(actionSheetItem);
            }
            params.put(ITEMS, items);
        }

        JSONObject styles = moduleContext.optJSONObject("styles");
        if (styles != null) {
            // The corner, space and sizes that lay out the sheet are converted to pixels, but
            // column and the text sizes are stored as given numbers.
            params.put(CORNER, UZUtility.dipToPix(styles.optInt("corner", 2)));
            params.put(STYLES_BG, styles.optString("bg", "#FFF"));
            params.put(STYLES_COLUMN, styles.optInt("column", 3));
            params.put(STYLES_SPACE, UZUtility.dipToPix(styles.optInt("space", 15)));

            JSONObject itemText = styles.optJSONObject("itemText");
            if (itemText != null) {
                params.put(ITEM_TEXT_COLOR, itemText.optString("color", "#000"));
                params.put(ITEM_TEXT_SIZE, itemText.optInt("size", 12));
                params.put(ITEM_TEXT_MARGIN_TOP, UZUtility.dipToPix(itemText.optInt("marginT", 8)));
            }

            JSONObject itemIcon = styles.optJSONObject("itemIcon");
            if (itemIcon != null) {
                params.put(ITEM_ICON_SIZE, UZUtility.dipToPix(itemIcon.optInt("size", 30)));
            }

            JSONObject cancel = styles.optJSONObject("cancel");
            if (cancel != null) {
                // The cancel background has no fallback, so it is an empty string when the key is
                // missing.
                params.put(CANCEL_BG, cancel.optString("bg"));
                params.put(CANCEL_COLOR, cancel.optString("color", "#000"));
                params.put(CANCEL_H, UZUtility.dipToPix(cancel.optInt("h", 44)));
                params.put(CANCEL_SIZE, cancel.optInt("size", 14));
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    @Override
    public HashMap<String, Object> getValues() {
        return params;
    }

    @Override
    public UZModuleContext getContext() {
        return context;
    }
}
