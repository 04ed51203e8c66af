/*
 * Reads an input-dialog call's JSON arguments once, in the constructor, into a map keyed by the
 * string constants declared here. tapClose is always written. texts and styles add keys only when
 * their JSON object exists, as do the title (with show and input), content, left and right groups
 * nested in styles; per-field defaults fill gaps inside a supplied object. Box sizes, margins and
 * corners go through UZUtility.dipToPix, while colors, font sizes and strings are stored as given.
 * getValues hands out this same map, and getContext returns the originating context.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class InputDialogOptions implements DialogConfig {
	/**
	 * Kept so getContext can return the call this dialog was built from. It is public and
	 * non-final, so outside code can replace it.
	 */
	public UZModuleContext context;

	//left
	public static final String DIALOG_STYLES_LEFT_CORNER = "dialog_styles_left_corner";
	public static final String DIALOG_STYLES_LEFT_BG = "dialog_styles_left_bg";
	public static final String DIALOG_STYLES_LEFT_COLOR = "dialog_styles_left_color";
	public static final String DIALOG_STYLES_LEFT_SIZE = "dialog_styles_left_size";
	//right
	public static final String DIALOG_STYLES_RIGHT_MARGIN_BOTTOM = "dialog_styles_right_margin_bottom";
	public static final String DIALOG_STYLES_RIGHT_MARGIN_LEFT = "dialog_styles_right_margin_left";
	public static final String DIALOG_STYLES_RIGHT_W = "dialog_styles_right_w";
	public static final String DIALOG_STYLES_RIGHT_H = "dialog_styles_right_h";
	public static final String DIALOG_STYLES_RIGHT_CORNER = "dialog_styles_right_corner";
	public static final String DIALOG_STYLES_RIGHT_BG = "dialog_styles_right_bg";
	public static final String DIALOG_STYLES_RIGHT_COLOR = "dialog_styles_right_color";
	public static final String DIALOG_STYLES_RIGHT_SIZE = "dialog_styles_right_size";

	/**
	 * These two keys share their string values with the same-named keys in the grid and list
	 * option classes, unlike the lower-case keys around them.
	 */
	public static final String DIALOG_TAP_CLOSE = "DIALOG_TAP_CLOSE";
	public static final String DIALOG_STYLES_CORNER = "DIALOG_STYLES_CORNER";

	public static final String DIALOG_TEXTS_TITLE = "dialog_texts_title";
	public static final String DIALOG_TEXTS_HINT_TEXT = "dialog_texts_hint_text";
	public static final String DIALOG_TEXTS_CONTENT = "dialog_texts_content";
	public static final String DIALOG_TEXTS_LEFT_BTN_TITLE = "dialog_texts_left_btn_title";
	public static final String DIALOG_TEXTS_RIGHT_BTN_TITLE = "dialog_texts_right_btn_title";

	public static final String DIALOG_STYLES_BG = "dialog_styles_bg";
	public static final String DIALOG_STYLES_W = "dialog_styles_w";
	public static final String DIALOG_STYLES_H = "dialog_styles_h";


	public static final String DIALOG_STYLES_TITLE_H = "dialog_styles_title_h";
	public static final String DIALOG_STYLES_TITLE_SHOW_MARGIN_LEFT = "dialog_styles_title_show_margin_left";
	public static final String DIALOG_STYLES_TITLE_SHOW_TITLE_SIZE = "dialog_styles_title_show_title_size";
	public static final String DIALOG_STYLES_TITLE_SHOW_TITLE_COLOR = "dialog_styles_title_show_title_color";

	//input
	public static final String DIALOG_STYLES_TITLE_INPUT_MARGIN_LEFT = "dialog_styles_title_input_margin_left";
	public static final String DIALOG_STYLES_TITLE_INPUT_TITLE_SIZE = "dialog_styles_title_input_title_size";
	public static final String DIALOG_STYLES_TITLE_INPUT_TITLE_COLOR = "dialog_styles_title_input_title_color";

	//content
	public static final String DIALOG_STYLES_CONTENT_MARGIN_TOP = "dialog_styles_content_margin_top";
	public static final String DIALOG_STYLES_CONTENT_MARGIN_LEFT = "dialog_styles_content_margin_left";
	public static final String DIALOG_STYLES_CONTENT_MARGIN_BOTTOM = "dialog_styles_content_margin_bottom";
	public static final String DIALOG_STYLES_CONTENT_COLOR = "dialog_styles_content_color";
	public static final String DIALOG_STYLES_CONTENT_SIZE = "dialog_styles_content_size";


	public static final String DIALOG_STYLES_LEFT_MARGIN_BOTTOM = "dialog_styles_left_margin_bottom";
	public static final String DIALOG_STYLES_LEFT_MARGIN_LEFT = "dialog_styles_left_margin_left";
	public static final String DIALOG_STYLES_LEFT_W = "dialog_styles_left_w";
	public static final String DIALOG_STYLES_LEFT_H = "dialog_styles_left_h";


	/**
	 * Holds only keys whose source object was present, apart from DIALOG_TAP_CLOSE, which is
	 * always set.
	 */
	private HashMap<String, Object> options = new HashMap<String, Object>();

	public InputDialogOptions(UZModuleContext context) {
		this.context = context;

		boolean isTap = context.optBoolean("tapClose", false);
		options.put(DIALOG_TAP_CLOSE, isTap);
		//texts
		JSONObject texts = context.optJSONObject("texts");
		// Missing text fields become empty strings through optString, so a present texts object
		// always yields all five keys.
		if (texts != null) {
			options.put(DIALOG_TEXTS_TITLE, texts.optString("title"));
			options.put(DIALOG_TEXTS_HINT_TEXT, texts.optString("hintText"));
			options.put(DIALOG_TEXTS_CONTENT, texts.optString("content"));
			options.put(DIALOG_TEXTS_LEFT_BTN_TITLE, texts.optString("leftBtnTitle"));
			options.put(DIALOG_TEXTS_RIGHT_BTN_TITLE, texts.optString("rightBtnTitle"));
		}

		//styles
		JSONObject styles = context.optJSONObject("styles");
		// Without styles no style key is written at all, including the 300-by-300 size. The
		// defaults apply only to fields missing from a supplied object.
		if (styles != null) {
			int corner = styles.optInt("corner", 2);
			String bg = styles.optString("bg", "#FFF");
			int w = styles.optInt("w", 300);
			int h = styles.optInt("h", 300);
			options.put(DIALOG_STYLES_CORNER, UZUtility.dipToPix(corner));
			options.put(DIALOG_STYLES_BG, bg);
			options.put(DIALOG_STYLES_W, UZUtility.dipToPix(w));
			options.put(DIALOG_STYLES_H, UZUtility.dipToPix(h));

			JSONObject title = styles.optJSONObject("title");
			// show and input are looked up only inside title, so a styles object without title
			// skips both. The title height defaults to 60 before dipToPix.
			if (title != null) {
				int titleH = title.optInt("h", 60);
				options.put(DIALOG_STYLES_TITLE_H, UZUtility.dipToPix(titleH));

				JSONObject show = title.optJSONObject("show");
				if (show != null) {
					int marginL = show.optInt("marginL", 6);
					String titleColor = show.optString("titleColor", "#FFF");
					int titleSize = show.optInt("titleSize", 14);
					options.put(DIALOG_STYLES_TITLE_SHOW_MARGIN_LEFT, UZUtility.dipToPix(marginL));
					options.put(DIALOG_STYLES_TITLE_SHOW_TITLE_COLOR, titleColor);
					// The font size is stored as the raw number and is not converted like the
					// margin.
					options.put(DIALOG_STYLES_TITLE_SHOW_TITLE_SIZE, titleSize);
				}

				JSONObject input = title.optJSONObject("input");
				if (input != null) {
					int marginL = input.optInt("marginL", 6);
					String textColor = input.optString("textColor", "#FFF");
					int textSize = input.optInt("textSize", 14);
					options.put(DIALOG_STYLES_TITLE_INPUT_MARGIN_LEFT, UZUtility.dipToPix(marginL));
					options.put(DIALOG_STYLES_TITLE_INPUT_TITLE_COLOR, textColor);
					options.put(DIALOG_STYLES_TITLE_INPUT_TITLE_SIZE, textSize);
				}
			}

			JSONObject content = styles.optJSONObject("content");
			if (content != null) {
				// All three margins default to 20 and go through dipToPix; the size is kept
				// unconverted.
				String color = content.optString("color", "#eee");
				int marginL = content.optInt("marginL", 20);
				int marginT = content.optInt("marginT", 20);
				int marginB = content.optInt("marginB", 20);
				int size = content.optInt("size", 12);
				options.put(DIALOG_STYLES_CONTENT_COLOR, color);
				options.put(DIALOG_STYLES_CONTENT_MARGIN_LEFT, UZUtility.dipToPix(marginL));
				options.put(DIALOG_STYLES_CONTENT_MARGIN_TOP, UZUtility.dipToPix(marginT));
				options.put(DIALOG_STYLES_CONTENT_MARGIN_BOTTOM, UZUtility.dipToPix(marginB));
				options.put(DIALOG_STYLES_CONTENT_SIZE, size);
			}

			// Left and right read the same fields with the same defaults. For example, a right
			// object of {"w":120} yields dipToPix(120) for width and dipToPix(35) for height.
			JSONObject left = styles.optJSONObject("left");
			if (left != null) {
				String leftBg = left.optString("bg", "#e0e");
				int marginB = left.optInt("marginB", 7);
				int marginL = left.optInt("marginL", 18);
				int leftW = left.optInt("w", 90);
				int leftH = left.optInt("h", 35);
				int leftCorner = left.optInt("corner", 2);
				String color = left.optString("color", "#007FFF");
				int size = left.optInt("size", 12);
				options.put(DIALOG_STYLES_LEFT_BG, leftBg);
				options.put(DIALOG_STYLES_LEFT_MARGIN_BOTTOM, UZUtility.dipToPix(marginB));
				options.put(DIALOG_STYLES_LEFT_MARGIN_LEFT, UZUtility.dipToPix(marginL));
				options.put(DIALOG_STYLES_LEFT_W, UZUtility.dipToPix(leftW));
				options.put(DIALOG_STYLES_LEFT_H, UZUtility.dipToPix(leftH));
				options.put(DIALOG_STYLES_LEFT_CORNER, UZUtility.dipToPix(leftCorner));
				options.put(DIALOG_STYLES_LEFT_COLOR, color);
				options.put(DIALOG_STYLES_LEFT_SIZE, size);
			}

			JSONObject right = styles.optJSONObject("right");
			if (right != null) {
				String rightBg = right.optString("bg", "#e0e");
				int marginB = right.optInt("marginB", 7);
				int marginL = right.optInt("marginL", 18);
				int rightW = right.optInt("w", 90);
				int rightH = right.optInt("h", 35);
				int rightCorner = right.optInt("corner", 2);
				String color = right.optString("color", "#007FFF");
				int size = right.optInt("size", 12);
				options.put(DIALOG_STYLES_RIGHT_BG, rightBg);
				options.put(DIALOG_STYLES_RIGHT_MARGIN_BOTTOM, UZUtility.dipToPix(marginB));
				options.put(DIALOG_STYLES_RIGHT_MARGIN_LEFT, UZUtility.dipToPix(marginL));
				options.put(DIALOG_STYLES_RIGHT_W, UZUtility.dipToPix(rightW));
				options.put(DIALOG_STYLES_RIGHT_H, UZUtility.dipToPix(rightH));
				options.put(DIALOG_STYLES_RIGHT_CORNER, UZUtility.dipToPix(rightCorner));
				options.put(DIALOG_STYLES_RIGHT_COLOR, color);
				options.put(DIALOG_STYLES_RIGHT_SIZE, size);
			}
		}
	}

	@Override
	public HashMap<String, Object> getValues() {
		// Returns the same map instance the constructor filled, so callers that edit it change
		// what later callers see.
		return options;
	}

	@Override
	public UZModuleContext getContext() {
		// Returns the constructor's argument unchanged.
		return context;
	}
}
