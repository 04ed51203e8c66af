/*
 * Reads the script arguments for a list dialog, with a title, a bordered list of key/value items
 * and a cancel button, into a settings map that callers get from getValues(). The constructor
 * parses everything in one pass. It always stores tapClose, and it adds the keys for rect, texts,
 * items and each styles sub-object only when that JSON object or array is present. The items
 * option becomes a flat list of ListDialogItem, and lengths are converted to pixels while text
 * sizes and border widths are kept as given.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListDialogConfig implements DialogConfig {

    /**
     * These are the cancel-button keys, stored only when styles.cancel is given. The strings are
     * lower case, and only TAP_CLOSE_KEY, STYLES_CORNER_KEY and STYLES_CANCEL_H_KEY use the
     * DIALOG_ upper-case form.
     */
    public static final String STYLES_CANCEL_TEXTSIZE_KEY = "dialog_styles_cancel_textsize";
    public static final String STYLES_CANCEL_TEXTCOLOR_KEY = "dialog_styles_cancel_textcolor";
    public static final String STYLES_CANCEL_MARGIN_TOP_KEY = "dialog_styles_cancel_margintop";
    public static final String STYLES_CANCEL_NORMAL_KEY = "dialog_styles_cancel_normal";
    public static final String STYLES_CANCEL_HIGHLIGHT_KEY = "dialog_styles_cancel_highlight";

    public static final String TAP_CLOSE_KEY = "DIALOG_TAP_CLOSE";
    public static final String STYLES_CORNER_KEY = "DIALOG_STYLES_CORNER";
    public static final String RECT_W_KEY = "dialog_rect_w";
    public static final String RECT_H_KEY = "dialog_rect_h";
    public static final String TEXTS_TITLE_KEY = "dialog_texts_title";
    public static final String TEXTS_CANCEL_KEY = "dialog_texts_cancel";
    public static final String ITEMS_KEY = "dialog_items";
    public static final String STYLES_BG_KEY = "dialog_styles_bg";
    public static final String STYLES_TITLE_TEXTCOLOR_KEY = "dialog_styles_title_textcolor";
    public static final String STYLES_TITLE_TEXTSIZE_KEY = "dialog_styles_title_textsize";
    public static final String STYLE_TITLE_MARGIN_TOP_KEY = "dialog_style_title_margintop";
    public static final String STYLES_TOP_BORDER_COLOR_KEY = "dialog_styles_top_border_color";
    public static final String STYLES_TOP_BORDER_WIDTH_KEY = "dialog_styles_top_border_width";
    public static final String STYLES_TOP_BORDER_MARGIN_TOP_KEY = "dialog_styles_top_border_margin_top";
    public static final String STYLES_LIST_HEIGHT_KEY = "dialog_styles_list_height";
    public static final String STYLES_ITEM_TEXTCOLOR_KEY = "dialog_styles_item_textcolor";
    public static final String STYLES_ITEM_TEXTSIZE_KEY = "dialog_styles_item_textsize";
    public static final String STYLES_ITEM_MARGIN_LEFT_KEY = "dialog_styles_item_margin_left";
    public static final String STYLES_ITEM_MARGIN_TOP_KEY = "dialog_styles_item_margin_top";
    public static final String STYLES_ITEM_MARGIN_RIGHT_KEY = "dialog_styles_item_margin_right";
    public static final String STYLES_ITEM_MARGIN_BOTTOM_KEY = "dialog_styles_item_margin_bottom";
    public static final String STYLES_ITEM_BG_COLOR_KEY = "dialog_styles_item_bg_color";
    public static final String STYLES_BOTTOM_BORDER_COLOR_KEY = "dialog_styles_bottom_border_color";
    public static final String STYLES_BOTTOM_BORDER_WIDTH_KEY = "dialog_styles_bottom_border_width";
    /**
     * This string is the same as ActionSheetConfig2.STYLES_CANCEL_H_KEY, so a reader that is
     * shared between the two looks it up the same way.
     */
    public static final String STYLES_CANCEL_H_KEY = "DIALOG_STYLES_CANCEL_H";

    public UZModuleContext context;
    private HashMap<String, Object> values = new HashMap<>();

    public ListDialogConfig(UZModuleContext context) {
        this.context = context;

        // tapClose is stored whatever else is passed and defaults to false.
        values.put(TAP_CLOSE_KEY, context.optBoolean("tapClose", false));

        JSONObject rect = context.optJSONObject("rect");
        if (rect != null) {
            // Width and height are written together when rect exists. For rect {"w":250}, this
            // stores dipToPix(250) and dipToPix(300), because the missing h falls back to 300dp.
            values.put(RECT_W_KEY, UZUtility.dipToPix(rect.optInt("w", 200)));
            values.put(RECT_H_KEY, UZUtility.dipToPix(rect.optInt("h", 300)));
        }

        // 文案
        JSONObject texts = context.optJSONObject("texts");
        if (texts != null) {
            // When texts is present, a missing cancel or title becomes "" via optString.
            values.put(TEXTS_CANCEL_KEY, texts.optString("cancel"));
            values.put(TEXTS_TITLE_KEY, texts.optString("title"));
        }

        // 选项
        JSONArray items = context.optJSONArray("items");
        if (items != null) {
            // Unlike the action sheet, items is a single flat array.
            // [{"key":"1","value":"A"},{"key":"2","value":"B"}] gives a list of two items in array
            // order.
            ArrayList<ListDialogItem> newItems = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                // Each array element is read as an object carrying key and value strings.
                JSONObject jsonObject = items.optJSONObject(i);
                // ListDialogItem is an inner class, so each item is created bound to this config.
                // A missing key or value is stored as "".
                ListDialogItem item = new ListDialogItem();
                item.key = jsonObject.optString("key");
                item.value = jsonObject.optString("value");
                newItems.add(item);
            }
            values.put(ITEMS_KEY, newItems);
        }

        JSONObject styles = context.optJSONObject("styles");
        if (styles != null) {
            values.put(STYLES_CORNER_KEY, UZUtility.dipToPix(styles.optInt("corner", 2)));
            // bg has no default here, so a styles object without bg stores "".
            values.put(STYLES_BG_KEY, styles.optString("bg"));
            // listHeight defaults to 200dp and is converted to pixels, separately from rect's
            // height.
            values.put(STYLES_LIST_HEIGHT_KEY, UZUtility.dipToPix(styles.optInt("listHeight", 200)));

            JSONObject title = styles.optJSONObject("title");
            if (title != null) {
                // The title text size defaults to 18 and is stored as a plain number, and the
                // colour defaults to "#000".
                values.put(STYLES_TITLE_TEXTSIZE_KEY, title.optInt("textSize", 18));
                values.put(STYLES_TITLE_TEXTCOLOR_KEY, title.optString("textColor", "#000"));
                values.put(STYLE_TITLE_MARGIN_TOP_KEY, UZUtility.dipToPix(title.optInt("marginT", 10)));
            }

            JSONObject topBorder = styles.optJSONObject("topBorder");
            if (topBorder != null) {
                values.put(STYLES_TOP_BORDER_COLOR_KEY, topBorder.optString("borderColor", "#000"));
                // borderWidth is stored as given, 2 by default, without dipToPix, while marginT
                // beside it is converted.
                values.put(STYLES_TOP_BORDER_WIDTH_KEY, topBorder.optInt("borderWidth", 2));
                values.put(STYLES_TOP_BORDER_MARGIN_TOP_KEY, UZUtility.dipToPix(topBorder.optInt("marginT", 10)));
            }

            JSONObject item = styles.optJSONObject("item");
            if (item != null) {
                values.put(STYLES_ITEM_TEXTCOLOR_KEY, item.optString("textColor", "#000"));
                values.put(STYLES_ITEM_TEXTSIZE_KEY, item.optInt("textSize", 18));
                values.put(STYLES_ITEM_BG_COLOR_KEY, item.optString("bgColor", "#FFF"));
                // All four item margins default to 10dp and become pixels, and the item text size
                // of 18 is left unconverted.
                values.put(STYLES_ITEM_MARGIN_BOTTOM_KEY, UZUtility.dipToPix(item.optInt("marginB", 10)));
                values.put(STYLES_ITEM_MARGIN_TOP_KEY, UZUtility.dipToPix(item.optInt("marginT", 10)));
                values.put(STYLES_ITEM_MARGIN_RIGHT_KEY, UZUtility.dipToPix(item.optInt("marginR", 10)));
                values.put(STYLES_ITEM_MARGIN_LEFT_KEY, UZUtility.dipToPix(item.optInt("marginL", 10)));
            }

            JSONObject bottomBorder = styles.optJSONObject("bottomBorder");
            if (bottomBorder != null) {
                values.put(STYLES_BOTTOM_BORDER_COLOR_KEY, bottomBorder.optString("borderColor", "#000"));
                // The bottom border has only a colour and a width. It uses the same defaults as
                // the top border, but it has no margin.
                values.put(STYLES_BOTTOM_BORDER_WIDTH_KEY, bottomBorder.optInt("borderWidth", 2));
            }

            JSONObject cancel = styles.optJSONObject("cancel");
            if (cancel != null) {
                // The cancel height defaults to 35dp here, while ActionSheetConfig2 uses 44dp
                // under the same key string.
                values.put(STYLES_CANCEL_H_KEY, UZUtility.dipToPix(cancel.optInt("h", 35)));
                values.put(STYLES_CANCEL_MARGIN_TOP_KEY, UZUtility.dipToPix(cancel.optInt("marginT", 20)));
                // normal and highlight are stored as two colour strings, "#FFFFFF" and "#696969"
                // by default.
                values.put(STYLES_CANCEL_NORMAL_KEY, cancel.optString("normal", "#FFFFFF"));
                values.put(STYLES_CANCEL_HIGHLIGHT_KEY, cancel.optString("highlight", "#696969"));
                values.put(STYLES_CANCEL_TEXTCOLOR_KEY, cancel.optString("textColor", "#000"));
                values.put(STYLES_CANCEL_TEXTSIZE_KEY, cancel.optInt("textSize", 18));
            }
        }
    }

    @Override
    public HashMap<String, Object> getValues() {
        // This returns the map itself, not a copy.
        return values;
    }

    @Override
    public UZModuleContext getContext() {
        return context;
    }

    /**
     * This is one parsed entry of items. Both fields are strings, because optString converts a
     * numeric key or value to its text.
     */
    public class ListDialogItem {
        public String key;
        public String value;
    }
}
