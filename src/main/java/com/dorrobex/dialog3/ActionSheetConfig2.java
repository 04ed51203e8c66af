/*
 * Turns the script arguments for an action sheet into a flat map of settings that a renderer reads
 * through getValues(). All parsing happens once, in the constructor: each top-level section (rect,
 * texts, items, styles) is read only when present, so keys for absent sections are never put into
 * the map and readers get null for them. Lengths are converted from dp to pixels with
 * UZUtility.dipToPix, while text sizes are stored as the given numbers. The items option becomes a
 * list of rows, and each row is a list of ActionSheetItem objects.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionSheetConfig2 implements DialogConfig {

    /**
     * These are the map keys the constructor writes to. Readers look values up by these exact
     * strings, so changing one changes what a reader finds. TAP_CLOSE_KEY and STYLES_CORNER_KEY
     * have the same strings in AlertDialogConfig2 and ListDialogConfig, and STYLES_CANCEL_H_KEY
     * has the same string in ListDialogConfig.
     */
    public static final String TAP_CLOSE_KEY = "DIALOG_TAP_CLOSE";
    public static final String STYLES_CORNER_KEY = "DIALOG_STYLES_CORNER";
    public static final String RECT_H_KEY = "DIALOG_RECT_H";
    public static final String TEXTS_CANCEL_KEY = "DIALOG_TEXTS_CANCEL";
    public static final String ITEMS_KEY = "DIALOG_ITEMS";
    public static final String STYLES_BG_KEY = "DIALOG_STYLES_BG";
    public static final String STYLES_COLUMN_KEY = "DIALOG_STYLES_COLUMN";
    public static final String STYLES_SPACE_KEY = "DIALOG_STYLES_SPACE";
    public static final String STYLES_ITEM_TEXT_COLOR_KEY = "DIALOG_STYLES_ITEM_TEXT_COLOR";
    public static final String STYLES_ITEM_TEXT_SIZE_KEY = "DIALOG_STYLES_ITEM_TEXT_SIZE";
    public static final String STYLES_ITEM_TEXT_MARGIN_TOP_KEY = "DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP";
    public static final String STYLES_ITEM_ICON_SIZE_KEY = "DIALOG_STYLES_ITEM_ICON_SIZE";
    public static final String HAS_CUTTINGLINE_KEY = "DIALOG_HAS_CUTTINGLINE";
    public static final String STYLES_CANCEL_BG_KEY = "DIALOG_STYLES_CANCEL_BG";
    // Cancel 按钮
    public static final String STYLES_CANCEL_COLOR_KEY = "DIALOG_STYLES_CANCEL_COLOR";
    public static final String STYLES_CANCEL_H_KEY = "DIALOG_STYLES_CANCEL_H";
    public static final String STYLES_CANCEL_SIZE_KEY = "DIALOG_STYLES_CANCEL_SIZE";

    public UZModuleContext context;
    /**
     * The map is filled only in the constructor and is keyed by the constants above. Values are
     * Boolean, Integer, String or the nested item lists, so readers must cast them to match.
     */
    private HashMap<String, Object> values = new HashMap<>();

    public ActionSheetConfig2(UZModuleContext context) {
        this.context = context;

        // tapClose and isCuttingLine are always stored and default to false, so these two keys are
        // present even when every section is missing.
        values.put(TAP_CLOSE_KEY, context.optBoolean("tapClose", false));
        values.put(HAS_CUTTINGLINE_KEY, context.optBoolean("isCuttingLine", false));

        JSONObject rect = context.optJSONObject("rect");
        if (rect != null) {
            // The height is only set when a rect object is given. For rect {} it stores
            // dipToPix(300), for example 600 pixels on a screen where 1dp is 2px.
            values.put(RECT_H_KEY, UZUtility.dipToPix(rect.optInt("h", 300)));
        }

        // 按钮文案
        JSONObject texts = context.optJSONObject("texts");
        if (texts != null) {
            // With org.json, optString returns an empty string when cancel is missing, so the key
            // holds "" rather than null once texts is present.
            values.put(TEXTS_CANCEL_KEY, texts.optString("cancel"));
        }

        // 选项
        JSONArray items = context.optJSONArray("items");
        if (items != null) {
            // The items option is a two-level array. For
            // [[{"icon":"a","text":"A"},{"text":"B"}],[{"text":"C"}]], this builds two rows,
            // holding two items and one item.
            ArrayList<List<ActionSheetItem>> newItems = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                List<ActionSheetItem> lineItems = new ArrayList<>();
                JSONArray lineItemsJSON = items.optJSONArray(i);
                // Each entry of items is read as one row array. Its objects become items in the
                // same order, which keeps the layout the script sent.
                for (int j = 0; j < lineItemsJSON.length(); j++) {
                    JSONObject lineItemJSON = lineItemsJSON.optJSONObject(j);
                    // ActionSheetItem is a non-static inner class, so it is created here bound to
                    // this config instance. A missing icon or text becomes "".
                    ActionSheetItem item = new ActionSheetItem();
                    item.icon = lineItemJSON.optString("icon");
                    item.text = lineItemJSON.optString("text");
                    lineItems.add(item);
                }
                newItems.add(lineItems);
            }
            values.put(ITEMS_KEY, newItems);
        }

        JSONObject styles = context.optJSONObject("styles");
        if (styles != null) {
            // The corner and space defaults are converted to pixels, but column is kept as a plain
            // count: with no column field, 3 items go in each row.
            values.put(STYLES_CORNER_KEY, UZUtility.dipToPix(styles.optInt("corner", 2)));
            values.put(STYLES_BG_KEY, styles.optString("bg", "#FFF"));
            values.put(STYLES_COLUMN_KEY, styles.optInt("column", 3));
            values.put(STYLES_SPACE_KEY, UZUtility.dipToPix(styles.optInt("space", 15)));

            JSONObject itemText = styles.optJSONObject("itemText");
            if (itemText != null) {
                values.put(STYLES_ITEM_TEXT_COLOR_KEY, itemText.optString("color", "#000"));
                // The item text size is stored without dipToPix, unlike marginT and the icon size
                // beside it.
                values.put(STYLES_ITEM_TEXT_SIZE_KEY, itemText.optInt("size", 12));
                values.put(STYLES_ITEM_TEXT_MARGIN_TOP_KEY, UZUtility.dipToPix(itemText.optInt("marginT", 8)));
            }

            JSONObject itemIcon = styles.optJSONObject("itemIcon");
            if (itemIcon != null) {
                values.put(STYLES_ITEM_ICON_SIZE_KEY, UZUtility.dipToPix(itemIcon.optInt("size", 30)));
            }

            JSONObject cancel = styles.optJSONObject("cancel");
            if (cancel != null) {
                values.put(STYLES_CANCEL_BG_KEY, cancel.optString("bg"));
                values.put(STYLES_CANCEL_COLOR_KEY, cancel.optString("color", "#000"));
                values.put(STYLES_CANCEL_H_KEY, UZUtility.dipToPix(cancel.optInt("h", 44)));
                values.put(STYLES_CANCEL_SIZE_KEY, cancel.optInt("size", 14));
            }
        }
    }

    @Override
    public HashMap<String, Object> getValues() {
        // This returns the map itself, not a copy, so a caller that changes it also changes what
        // later readers of this config see.
        return values;
    }

    @Override
    public UZModuleContext getContext() {
        return context;
    }

    /**
     * This holds one parsed entry of the items option. Because the class is inner, each instance
     * keeps a reference to the config that created it.
     */
    public class ActionSheetItem {
        public String icon;
        public String text;
    }
}
