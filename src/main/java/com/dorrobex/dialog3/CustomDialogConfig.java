/*
 * Turns the arguments of a custom dialog call into a map of settings keyed by the string constants
 * declared here, and keeps the module context. Texts are put only when the texts object exists. A
 * missing styles object is replaced with an empty one, and so are its title, content and line
 * sections, so every key in those sections is always present with its fallback. The left and right
 * sections are handled differently: each records an EXIST flag and puts its values only when
 * present. Dimensions go through UZUtility.dipToPix, while text sizes stay as given.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class CustomDialogConfig implements DialogConfig {

    /**
     * These two values are the same strings as ActionSheetConfig's TAP_CLOSE and CORNER, so a
     * reader using either class's constant finds the same entry.
     */
    public static final String TAP_CLOSE = "DIALOG_TAP_CLOSE";
    public static final String CORNER = "DIALOG_STYLES_CORNER";

    // texts
    public static final String TITLE_TEXT = "dialog_texts_title";
    public static final String CONTENT_TEXT = "dialog_texts_content";
    public static final String LEFT_BTN_TITLE_TEXT = "dialog_texts_leftBtnTitle";
    public static final String RIGHT_BTN_TITLE_TEXT = "dialog_texts_rightBtnTitle";
    // styles style
    public static final String DIALOG_BG = "dialog_styles_bg";
    public static final String DIALOG_WIDTH = "dialog_styles_w";
    public static final String DIALOG_HEIGHT = "dialog_styles_h";
    // styles title
    public static final String TITLE_MARGIN_TOP = "dialog_styles_title_margin_top";
    public static final String TITLE_ICON = "dialog_styles_title_icon";
    public static final String TITLE_ICON_SIZE = "dialog_styles_title_icon_size";
    public static final String TITLE_SIZE = "dialog_styles_title_title_size";
    public static final String TITLE_COLOR = "dialog_styles_title_title_color";
    // styles content
    public static final String CONTENT_MARGIN_TOP = "dialog_styles_content_margin_top";
    public static final String CONTENT_MARGIN_BOTTOM = "dialog_styles_content_margin_bottom";
    public static final String CONTENT_MARGIN_LEFT = "dialog_styles_content_margin_left";
    public static final String CONTENT_COLOR = "dialog_styles_content_color";
    public static final String CONTENT_SIZE = "dialog_styles_content_size";
    // syles left button
    public static final String LEFT_BTN_MARGIN_BOTTOM = "dialog_styles_left_margin_bottom";
    public static final String LEFT_BTN_MARGIN_LEFT = "dialog_styles_left_margin_left";
    public static final String LEFT_BTN_WIDTH = "dialog_styles_left_w";
    public static final String LEFT_BTN_HEIGHT = "dialog_styles_left_h";
    public static final String LEFT_BTN_CORNER = "dialog_styles_left_corner";
    public static final String LEFT_BTN_BG = "dialog_styles_left_bg";
    public static final String LEFT_BTN_COLOR = "dialog_styles_left_color";
    public static final String LEFT_BTN_SIZE = "dialog_styles_left_size";
    // syles right button
    public static final String RIGHT_BTN_MARGIN_BOTTOM = "dialog_styles_right_margin_bottom";
    public static final String RIGHT_BTN_MARGIN_LEFT = "dialog_styles_right_margin_left";
    public static final String RIGHT_BTN_WIDTH = "dialog_styles_right_w";
    public static final String RIGHT_BTN_HEIGHT = "dialog_styles_right_h";
    public static final String RIGHT_BTN_CORNER = "dialog_styles_right_corner";
    public static final String RIGHT_BTN_BG = "dialog_styles_right_bg";
    public static final String RIGHT_BTN_COLOR = "dialog_styles_right_color";
    public static final String RIGHT_BTN_SIZE = "dialog_styles_right_size";
    public static final String LEFT_BTN_EXIST = "DIALOG_STYLES_LEFT_BTN_EXIST";
    public static final String RIGHT_BTN_EXIST = "DIALOG_STYLES_RIGHT_BTN_EXIST";
    /**
     * Unlike the other keys, these four are bare camel-case names without a dialog prefix.
     */
    public static final String HORIZONTAL_LINE_COLOR = "horizontalLineColor";
    public static final String HORIZONTAL_LINE_HEIGHT = "horizontalLineHeight";
    public static final String VERTICAL_LINE_COLOR = "verticalLineColor";
    public static final String VERTICAL_LINE_WIDTH = "verticalLineWidth";
    /**
     * The constructor fills this map once, and getValues hands it out directly.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();
    public UZModuleContext context;

    public CustomDialogConfig(UZModuleContext moduleContext) {
        this.context = moduleContext;
        // tapClose is put even when false, so the key always exists.
        params.put(TAP_CLOSE, moduleContext.optBoolean("tapClose", false));
        // texts start
        JSONObject texts = moduleContext.optJSONObject("texts");
        // Without a texts object, none of the four text keys exist in the map, and readers get
        // null rather than an empty string.
        if (texts != null) {
            params.put(TITLE_TEXT, texts.optString("title"));
            params.put(CONTENT_TEXT, texts.optString("content"));
            params.put(LEFT_BTN_TITLE_TEXT, texts.optString("leftBtnTitle"));
            params.put(RIGHT_BTN_TITLE_TEXT, texts.optString("rightBtnTitle"));
        }
        // texts end

        // styles start
        JSONObject styles = moduleContext.optJSONObject("styles");
        // Substituting an empty object makes every optInt and optString below fall back to its
        // default, so a call with no styles still gets a corner of dipToPix(2), a white background
        // and a width of dipToPix(300).
        if (styles == null) {
            styles = new JSONObject();
        }
        if (styles != null) {
            params.put(CORNER, UZUtility.dipToPix(styles.optInt("corner", 2)));
            params.put(DIALOG_BG, styles.optString("bg", "#fff"));
            // The width is converted to pixels. A given w of 280 is stored as
            // UZUtility.dipToPix(280).
            params.put(DIALOG_WIDTH, UZUtility.dipToPix(styles.optInt("w", 300)));
            // styles title start
            JSONObject title = styles.optJSONObject("title");
            // The same substitution as for styles, so the title keys always exist. The icon is an
            // empty string when none is given.
            if (title == null) {
                title = new JSONObject();
            }
            if (title != null) {
                params.put(TITLE_MARGIN_TOP, UZUtility.dipToPix(title.optInt("marginT", 20)));
                params.put(TITLE_ICON, title.optString("icon"));
                params.put(TITLE_ICON_SIZE, UZUtility.dipToPix(title.optInt("iconSize", 40)));
                params.put(TITLE_SIZE, title.optInt("titleSize", 14));
                // The title size is stored as a plain number, while the title margin and icon size
                // above are converted to pixels.
                params.put(TITLE_COLOR, title.optString("titleColor", "#fff"));
            }
            // sytles title end

            // styles content start
            JSONObject content = styles.optJSONObject("content");
            // The content block is treated the same way as the title, so all five content keys are
            // always present.
            if (content == null) {
                content = new JSONObject();
            }
            if (content != null) {
                params.put(CONTENT_MARGIN_TOP, UZUtility.dipToPix(content.optInt("marginT", 20)));
                params.put(CONTENT_MARGIN_BOTTOM, UZUtility.dipToPix(content.optInt("marginB", 20)));
                params.put(CONTENT_MARGIN_LEFT, UZUtility.dipToPix(content.optInt("marginL", 20)));
                params.put(CONTENT_COLOR, content.optString("color", "#eee"));
                params.put(CONTENT_SIZE, content.optInt("size", 12));
            }

            // styles content end

            //styles button start
            // left start
            JSONObject left = styles.optJSONObject("left");
            // The flag is put first as true and then overwritten with false when left is absent,
            // so it is always present in the map.
            params.put(LEFT_BTN_EXIST, true);
            if (left == null) {
                params.put(LEFT_BTN_EXIST, false);
            }
            // For example, styles {"left":{}} gives LEFT_BTN_EXIST true with a width of
            // dipToPix(90), a height of dipToPix(35) and a background of "#e0e". When left is
            // missing, none of these keys exist.
            if (left != null) {
                params.put(LEFT_BTN_MARGIN_BOTTOM, UZUtility.dipToPix(left.optInt("marginB", 7)));
                params.put(LEFT_BTN_MARGIN_LEFT, UZUtility.dipToPix(left.optInt("marginL", 18)));
                params.put(LEFT_BTN_WIDTH, UZUtility.dipToPix(left.optInt("w", 90)));
                params.put(LEFT_BTN_HEIGHT, UZUtility.dipToPix(left.optInt("h", 35)));
                params.put(LEFT_BTN_CORNER, UZUtility.dipToPix(left.optInt("corner", 2)));
                params.put(LEFT_BTN_BG, left.optString("bg", "#e0e"));
                params.put(LEFT_BTN_COLOR, left.optString("color", "#007FFF"));
                params.put(LEFT_BTN_SIZE, left.optInt("size", 12));
            }
            //left end

            // right start
            JSONObject right = styles.optJSONObject("right");
            // The right button follows the same rule, independently of the left one, so either,
            // both or neither button can be flagged as existing.
            params.put(RIGHT_BTN_EXIST, true);
            if (right == null) {
                params.put(RIGHT_BTN_EXIST, false);
            }
            if (right != null) {
                params.put(RIGHT_BTN_MARGIN_BOTTOM, UZUtility.dipToPix(right.optInt("marginB", 7)));
                params.put(RIGHT_BTN_MARGIN_LEFT, UZUtility.dipToPix(right.optInt("marginL", 18)));
                params.put(RIGHT_BTN_WIDTH, UZUtility.dipToPix(right.optInt("w", 90)));
                params.put(RIGHT_BTN_HEIGHT, UZUtility.dipToPix(right.optInt("h", 35)));
                params.put(RIGHT_BTN_CORNER, UZUtility.dipToPix(right.optInt("corner", 2)));
                params.put(RIGHT_BTN_BG, right.optString("bg", "#e0e"));
                params.put(RIGHT_BTN_COLOR, right.optString("color", "#007FFF"));
                params.put(RIGHT_BTN_SIZE, right.optInt("size", 12));
            }
            // right end
            // syles cuttingLine start
            JSONObject horizontalLine = styles.optJSONObject("horizontalLine");
            // The line sections are always filled, so the color and thickness keys exist even when
            // no line object is given. The thickness defaults to dipToPix(1).
            if (horizontalLine == null) {
                horizontalLine = new JSONObject();
            }
            if (horizontalLine != null) {
                // The color falls back to the literal "#rgba(0,0,0,0)" when no color is given.
                params.put(HORIZONTAL_LINE_COLOR, horizontalLine.optString("color", "#rgba(0,0,0,0)"));
                params.put(HORIZONTAL_LINE_HEIGHT, UZUtility.dipToPix(horizontalLine.optInt("height", 1)));
            }

            JSONObject verticalLine = styles.optJSONObject("verticalLine");
            if (verticalLine == null) {
                verticalLine = new JSONObject();
            }
            if (verticalLine != null) {
                params.put(VERTICAL_LINE_COLOR, verticalLine.optString("color", "#rgba(0,0,0,0)"));
                params.put(VERTICAL_LINE_WIDTH, UZUtility.dipToPix(verticalLine.optInt("width", 1)));
            }
            // sytles cuttingLine end
        }

        // styles end
    }

    /**
     * Returns the map itself, so any change a caller makes is visible to every other holder of
     * this config.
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
