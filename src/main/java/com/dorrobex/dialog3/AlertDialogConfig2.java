/*
 * Parses the script arguments for an alert dialog into one settings map, which holds a title, an
 * icon, a main and a sub text, and left and right buttons. The constructor does all the work. It
 * stores tapClose unconditionally, then copies each texts and styles sub-object only when that
 * object is present, so the map's keys show which sections the caller supplied. Pixel lengths go
 * through UZUtility.dipToPix, while font sizes and the title's top margin are kept as the given
 * numbers. Renderers read the result through getValues() together with the module context from
 * getContext().
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class AlertDialogConfig2 implements DialogConfig {

    // 左右按钮样式
    public static final String STYLES_LEFT_H_KEY = "dialog_styles_left_h";
    public static final String STYLES_LEFT_CORNER_KEY = "dialog_styles_left_corner";
    public static final String STYLES_LEFT_BG_KEY = "dialog_styles_left_bg";
    public static final String STYLES_LEFT_COLOR_KEY = "dialog_styles_left_color";
    public static final String STYLES_LEFT_SIZE_KEY = "dialog_styles_left_size";
    public static final String STYLES_RIGHT_MARGIN_BOTTOM_KEY = "dialog_styles_right_margin_bottom";
    public static final String STYLES_RIGHT_MARGIN_LEFT_KEY = "dialog_styles_right_margin_left";
    public static final String STYLES_RIGHT_W_KEY = "dialog_styles_right_w";
    public static final String STYLES_RIGHT_H_KEY = "dialog_styles_right_h";
    public static final String STYLES_RIGHT_CORNER_KEY = "dialog_styles_right_corner";
    public static final String STYLES_RIGHT_BG_KEY = "dialog_styles_right_bg";
    public static final String STYLES_RIGHT_COLOR_KEY = "dialog_styles_right_color";
    public static final String STYLES_RIGHT_SIZE_KEY = "dialog_styles_right_size";
    public static final String TAP_CLOSE_KEY = "DIALOG_TAP_CLOSE";
    public static final String STYLES_CORNER_KEY = "DIALOG_STYLES_CORNER";
    public static final String TEXTS_TITLE_KEY = "dialog_texts_title";
    public static final String TEXTS_MAIN_TEXT_KEY = "dialog_texts_main_text";
    public static final String TEXTS_SUB_TEXT_KEY = "dialog_texts_sub_text";
    public static final String TEXTS_LEFT_TITLE_KEY = "dialog_texts_left_title";
    public static final String TEXTS_RIGHT_TITLE_KEY = "dialog_texts_right_title";

    public static final String STYLES_MASK_BG_KEY = "DIALOG_STYLES_MASK_BG";
    public static final String STYLES_BG_KEY = "dialog_styles_bg";
    public static final String STYLES_W_KEY = "dialog_styles_w";
    // Title
    public static final String STYLES_TITLE_SIZE_KEY = "dialog_styles_title_size";
    public static final String STYLES_TITLE_COLOR_KEY = "dialog_styles_title_color";
    public static final String STYLES_TITLE_MARGIN_TOP_KEY = "dialog_styles_title_marginT";
    // Icon
    public static final String STYLES_ICON_MARGIN_TOP_KEY = "dialog_styles_icon_margin_top";
    public static final String STYLES_ICON_W_KEY = "dialog_styles_icon_w";
    public static final String STYLES_ICON_H_KEY = "dialog_styles_icon_h";
    public static final String STYLES_ICON_PATH_KEY = "dialog_styles_icon_path";
    // Main
    public static final String STYLES_MAIN_MARGIN_TOP_KEY = "dialog_styles_main_margin_top";
    public static final String STYLES_MAIN_COLOR_KEY = "dialog_styles_main_color";
    public static final String STYLES_MAIN_SIZE_KEY = "dialog_styles_main_size";
    // Sub
    public static final String STYLES_SUB_MARGIN_TOP_KEY = "dialog_styles_sub_margin_top";
    public static final String STYLES_SUB_COLOR_KEY = "dialog_styles_sub_color";
    public static final String STYLES_SUB_SIZE_KEY = "dialog_styles_sub_size";
    // Left
    public static final String STYLES_LEFT_MARGIN_BOTTOM_KEY = "dialog_styles_left_margin_bottom";
    public static final String STYLES_LEFT_MARGIN_LEFT_KEY = "dialog_styles_left_margin_left";
    public static final String STYLES_LEFT_W_KEY = "dialog_styles_left_w";

    public UZModuleContext context;
    /**
     * The map is written only by the constructor. If a styles sub-object such as title or left is
     * absent, none of its keys exist, and readers must supply their own fallback for a null
     * lookup.
     */
    private HashMap<String, Object> values = new HashMap<>();

    public AlertDialogConfig2(UZModuleContext context) {
        this.context = context;

        // tapClose is the only value that is always present, and it defaults to false when the
        // argument is missing.
        values.put(TAP_CLOSE_KEY, context.optBoolean("tapClose", false));

        // 文案
        JSONObject texts = context.optJSONObject("texts");
        // If texts is given, all five text keys are written, and any field missing inside it
        // becomes "" through optString. If texts is absent, none of the five keys are written.
        if (texts != null) {
            values.put(TEXTS_TITLE_KEY, texts.optString("title"));
            values.put(TEXTS_MAIN_TEXT_KEY, texts.optString("mainText"));
            values.put(TEXTS_SUB_TEXT_KEY, texts.optString("subText"));
            values.put(TEXTS_LEFT_TITLE_KEY, texts.optString("leftTitle"));
            values.put(TEXTS_RIGHT_TITLE_KEY, texts.optString("rightTitle"));
        }

        // 样式设置
        JSONObject styles = context.optJSONObject("styles");
        if (styles != null) {
            // The corner is converted to pixels, and the default of 2dp applies only when styles
            // exists but has no corner.
            values.put(STYLES_CORNER_KEY, UZUtility.dipToPix(styles.optInt("corner", 2)));
            // The mask background is stored as the raw string, for example the default
            // "rgba(0,0,0,0.5)". Turning it into a colour is left to whoever reads the map.
            values.put(STYLES_MASK_BG_KEY, styles.optString("maskBg", "rgba(0,0,0,0.5)"));
            values.put(STYLES_BG_KEY, styles.optString("bg", "#FFF"));
            // The dialog width defaults to 300dp. On a screen where 1dp is 3px, that stores 900.
            values.put(STYLES_W_KEY, UZUtility.dipToPix(styles.optInt("w", 300)));

            JSONObject title = styles.optJSONObject("title");
            if (title != null) {
                values.put(STYLES_TITLE_COLOR_KEY, title.optString("color", "#000"));
                values.put(STYLES_TITLE_SIZE_KEY, title.optInt("size", 14));
                // The title's marginT is stored as given, without dipToPix, and defaults to 0.
                values.put(STYLES_TITLE_MARGIN_TOP_KEY, title.optInt("marginT", 0));
            }

            JSONObject icon = styles.optJSONObject("icon");
            if (icon != null) {
                // Icon height, width and top margin default to 40, 40 and 20 dp, and each is
                // converted to pixels.
                values.put(STYLES_ICON_H_KEY, UZUtility.dipToPix(icon.optInt("h", 40)));
                values.put(STYLES_ICON_W_KEY, UZUtility.dipToPix(icon.optInt("w", 40)));
                values.put(STYLES_ICON_MARGIN_TOP_KEY, UZUtility.dipToPix(icon.optInt("marginT", 20)));
                // iconPath has no default, so a missing path is stored as "".
                values.put(STYLES_ICON_PATH_KEY, icon.optString("iconPath"));
            }

            JSONObject main = styles.optJSONObject("main");
            if (main != null) {
                values.put(STYLES_MAIN_COLOR_KEY, main.optString("color", "#636363"));
                values.put(STYLES_MAIN_MARGIN_TOP_KEY, UZUtility.dipToPix(main.optInt("marginT", 20)));
                // The main text size defaults to 13 and the sub text size to 12. Both are stored
                // unconverted, while their top margins are in pixels.
                values.put(STYLES_MAIN_SIZE_KEY, main.optInt("size", 13));
            }

            JSONObject sub = styles.optJSONObject("sub");
            if (sub != null) {
                values.put(STYLES_SUB_MARGIN_TOP_KEY, UZUtility.dipToPix(sub.optInt("marginT", 8)));
                values.put(STYLES_SUB_COLOR_KEY, sub.optString("color", "#999999"));
                values.put(STYLES_SUB_SIZE_KEY, sub.optInt("size", 12));
            }

            JSONObject left = styles.optJSONObject("left");
            // The left button is read only when styles.left exists. Its defaults are white
            // background, #007FFF text, 90x35dp size, a 2dp corner, and margins of 7dp bottom and
            // 18dp left, all of which become pixels except the font size of 12.
            if (left != null) {
                values.put(STYLES_LEFT_BG_KEY, left.optString("bg", "#fff"));
                values.put(STYLES_LEFT_COLOR_KEY, left.optString("color", "#007FFF"));
                values.put(STYLES_LEFT_CORNER_KEY, UZUtility.dipToPix(left.optInt("corner", 2)));
                values.put(STYLES_LEFT_H_KEY, UZUtility.dipToPix(left.optInt("h", 35)));
                values.put(STYLES_LEFT_W_KEY, UZUtility.dipToPix(left.optInt("w", 90)));
                values.put(STYLES_LEFT_SIZE_KEY, left.optInt("size", 12));
                values.put(STYLES_LEFT_MARGIN_BOTTOM_KEY, UZUtility.dipToPix(left.optInt("marginB", 7)));
                values.put(STYLES_LEFT_MARGIN_LEFT_KEY, UZUtility.dipToPix(left.optInt("marginL", 18)));
            }

            JSONObject right = styles.optJSONObject("right");
            // The right button is parsed with the same fields and defaults as the left one but
            // writes to the RIGHT keys, so a change to one block does not carry over to the other.
            if (right != null) {
                values.put(STYLES_RIGHT_BG_KEY, right.optString("bg", "#fff"));
                values.put(STYLES_RIGHT_COLOR_KEY, right.optString("color", "#007FFF"));
                values.put(STYLES_RIGHT_CORNER_KEY, UZUtility.dipToPix(right.optInt("corner", 2)));
                values.put(STYLES_RIGHT_H_KEY, UZUtility.dipToPix(right.optInt("h", 35)));
                values.put(STYLES_RIGHT_W_KEY, UZUtility.dipToPix(right.optInt("w", 90)));
                values.put(STYLES_RIGHT_SIZE_KEY, right.optInt("size", 12));
                values.put(STYLES_RIGHT_MARGIN_BOTTOM_KEY, UZUtility.dipToPix(right.optInt("marginB", 7)));
                values.put(STYLES_RIGHT_MARGIN_LEFT_KEY, UZUtility.dipToPix(right.optInt("marginL", 18)));
            }
        }
    }

    @Override
    public HashMap<String, Object> getValues() {
        // This returns the live map, so changes by the caller are visible to every later reader.
        return values;
    }

    @Override
    public UZModuleContext getContext() {
        // This exposes the module context passed at construction, which the interface's users need
        // besides the parsed values.
        return context;
    }
}
