/*
 * Builds the settings map for a popup with a title, a list of titled rows and an enter button,
 * using the script arguments. Unlike the other configs, each missing section here is replaced by
 * an empty JSON object or array before it is read, so every key is always written, and absent
 * options fall back to the defaults in the optX calls. Most lengths go through UZUtility.dipToPix,
 * while font sizes, the row count and the outer corner stay as given, and the dividing-line width
 * is stored as a double. The constructor does all the work, and callers read the result through
 * getValues().
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListPopupConfig implements DialogConfig {

    // 交互参数
    public static final String TAP_CLOSE_KEY = "TAP_CLOSE";
    public static final String TEXTS_TITLE_KEY = "KEY_TEXTS_TITLE";
    public static final String TEXTS_ENTER_KEY = "KEY_TEXTS_ENTER";
    public static final String LIST_TITLES_KEY = "KEY_LIST_TITLES";

    // 样式参数
    public static final String STYLES_BG_KEY = "KEY_STYLES_BG";
    public static final String STYLES_CORNER_KEY = "KEY_STYLES_CORNER";
    public static final String STYLES_W_KEY = "KEY_STYLES_W";
    public static final String STYLES_H_KEY = "KEY_STYLES_H";
    public static final String STYLES_TITLE_H_KEY = "KEY_STYLES_TITLE_H";
    public static final String STYLES_TITLE_COLOR_KEY = "KEY_STYLES_TITLE_COLOR";
    public static final String STYLES_TITLE_SIZE_KEY = "KEY_STYLES_TITLE_SIZE";
    public static final String STYLES_LIST_H_KEY = "KEY_STYLES_LIST_H";
    public static final String STYLES_LIST_ROW_KEY = "KEY_STYLES_LIST_ROW";
    public static final String STYLES_LIST_TITLE_MARGIN_LEFT_KEY = "KEY_STYLES_LIST_TITLE_MARGIN_LEFT";
    public static final String STYLES_LIST_TITLE_SIZE_KEY = "KEY_STYLES_LIST_TITLE_SIZE";
    public static final String STYLES_LIST_TITLE_COLOR_KEY = "KEY_STYLES_LIST_TITLE_COLOR";
    public static final String STYLES_LIST_CONTENT_MARGIN_LEFT_KEY = "KEY_STYLES_LIST_CONTENT_MARGIN_LEFT";
    public static final String STYLES_LIST_CONTENT_SIZE_KEY = "KEY_STYLES_LIST_CONTENT_SIZE";
    public static final String STYLES_LIST_CONTENT_COLOR_KEY = "KEY_STYLES_LIST_CONTENT_COLOR";
    public static final String STYLES_LINE_WIDTH_KEY = "KEY_STYLES_LINE_WIDTH";
    public static final String STYLES_LINE_COLOR_KEY = "KEY_STYLES_LINE_COLOR";
    public static final String STYLES_ENTER_W_KEY = "KEY_STYLES_ENTER_W";
    public static final String STYLES_ENTER_H_KEY = "KEY_STYLES_ENTER_H";
    public static final String STYLES_ENTER_CORNER_KEY = "KEY_STYLES_ENTER_CORNER";
    public static final String STYLES_ENTER_BG_KEY = "KEY_STYLES_ENTER_BG";
    public static final String STYLES_ENTER_COLOR_KEY = "KEY_STYLES_ENTER_COLOR";
    public static final String STYLES_ENTER_SIZE_KEY = "KEY_STYLES_ENTER_SIZE";


    public UZModuleContext context;
    private HashMap<String, Object> values = new HashMap<>();

    public ListPopupConfig(UZModuleContext context) {
        this.context = context;

        // 交互参数
        values.put(TAP_CLOSE_KEY, context.optBoolean("tapClose"));

        JSONObject texts = context.optJSONObject("texts");
        // An empty object stands in for missing texts, so title and enter are always stored, as ""
        // when absent.
        if (texts == null) {
            texts = new JSONObject();
        }
        values.put(TEXTS_TITLE_KEY, texts.optString("title"));
        values.put(TEXTS_ENTER_KEY, texts.optString("enter"));

        JSONArray listTitles = context.optJSONArray("listTitles");
        // A missing listTitles gives an empty list rather than no key. Each element is read with
        // optString, so a number such as 5 is stored as "5".
        if (listTitles == null) {
            listTitles = new JSONArray();
        }
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < listTitles.length(); i++) {
            titles.add(listTitles.optString(i));
        }
        values.put(LIST_TITLES_KEY, titles);

        // 样式参数
        JSONObject styles = context.optJSONObject("styles");
        // Substituting an empty styles object makes every style key below take its default. For
        // example, a call with no styles still stores a height of dipToPix(260) and a width of
        // dipToPix(300).
        if (styles == null) {
            styles = new JSONObject();
        }
        values.put(STYLES_BG_KEY, styles.optString("bg", "#FFF"));
        // The outer corner has no explicit default, and it is stored without dipToPix, while the
        // enter corner further down is converted.
        values.put(STYLES_CORNER_KEY, styles.optInt("corner"));
        values.put(STYLES_H_KEY, UZUtility.dipToPix(styles.optInt("h", 260)));
        values.put(STYLES_W_KEY, UZUtility.dipToPix(styles.optInt("w", 300)));

        JSONObject title = styles.optJSONObject("title");
        if (title == null) {
            title = new JSONObject();
        }
        values.put(STYLES_TITLE_COLOR_KEY, title.optString("color", "#000"));
        values.put(STYLES_TITLE_SIZE_KEY, title.optInt("size", 14));
        // The title bar height defaults to 44dp in pixels, and the title font size defaults to 14,
        // unconverted.
        values.put(STYLES_TITLE_H_KEY, UZUtility.dipToPix(title.optInt("h", 44)));

        JSONObject list = styles.optJSONObject("list");
        if (list == null) {
            list = new JSONObject();
        }
        values.put(STYLES_LIST_H_KEY, UZUtility.dipToPix(list.optInt("h", 128)));
        // row is a plain count, 2 by default, and list.h defaults to 128dp in pixels.
        values.put(STYLES_LIST_ROW_KEY, list.optInt("row", 2));

        // title and content are read from inside styles.list, not from styles itself. Because list
        // is never null at this point, both lookups are always made.
        JSONObject listTitle = list.optJSONObject("title");
        if (listTitle == null) {
            listTitle = new JSONObject();
        }
        values.put(STYLES_LIST_TITLE_COLOR_KEY, listTitle.optString("color", "#696969"));
        values.put(STYLES_LIST_TITLE_MARGIN_LEFT_KEY, UZUtility.dipToPix(listTitle.optInt("marginL", 10)));
        values.put(STYLES_LIST_TITLE_SIZE_KEY, listTitle.optInt("size", 14));

        JSONObject listContent = list.optJSONObject("content");
        if (listContent == null) {
            listContent = new JSONObject();
        }
        values.put(STYLES_LIST_CONTENT_COLOR_KEY, listContent.optString("color", "#000"));
        values.put(STYLES_LIST_CONTENT_SIZE_KEY, listContent.optInt("size", 14));
        values.put(STYLES_LIST_CONTENT_MARGIN_LEFT_KEY, UZUtility.dipToPix(listContent.optInt("marginL", 10)));

        JSONObject dividingLine = styles.optJSONObject("dividingLine");
        if (dividingLine == null) {
            dividingLine = new JSONObject();
        }
        values.put(STYLES_LINE_COLOR_KEY, dividingLine.optString("color", "#696969"));
        // The width is stored as a double. With no width given, it is half of one dp in pixels, so
        // if dipToPix(1) returns 3, the stored value is 1.5. A given width is stored as the raw
        // number, without conversion.
        values.put(STYLES_LINE_WIDTH_KEY, dividingLine.optDouble("width",  0.5 * UZUtility.dipToPix(1)));

        JSONObject enter = styles.optJSONObject("enter");
        if (enter == null) {
            enter = new JSONObject();
        }
        values.put(STYLES_ENTER_COLOR_KEY, enter.optString("color", "#007FFF"));
        values.put(STYLES_ENTER_SIZE_KEY, enter.optInt("size", 12));
        values.put(STYLES_ENTER_W_KEY, UZUtility.dipToPix(enter.optInt("w", 135)));
        values.put(STYLES_ENTER_H_KEY, UZUtility.dipToPix(enter.optInt("h", 55)));
        // The enter button defaults to a width of 135dp and a height of 55dp, both in pixels. Its
        // background string defaults to "#e0e", and its text colour defaults to "#007FFF".
        values.put(STYLES_ENTER_BG_KEY, enter.optString("bg", "#e0e"));
        // The enter corner defaults to 0, which stays 0 after dipToPix.
        values.put(STYLES_ENTER_CORNER_KEY, UZUtility.dipToPix(enter.optInt("corner", 0)));
    }

    @Override
    public HashMap<String, Object> getValues() {
        // This returns the live map, so a caller's edits affect later readers of this config.
        return values;
    }

    @Override
    public UZModuleContext getContext() {
        return context;
    }
}
