/*
 * Parses a list-dialog call's JSON arguments once, in the constructor, into a map keyed by the
 * string constants declared here. Every absent JSON group is replaced by an empty object: rect,
 * styles with its title, sceneImg, content, cell (with text and icon) and ok, plus texts. As a
 * result all style and text keys are present with defaults, and only DIALOG_OPTION_DATAS can be
 * missing. Two flags, HAS_DIALOG_STYLES_TITLE and DIALOG_STYLES_OK_IS_NULL, record whether the
 * caller supplied title and ok. Lengths go through UZUtility.dipToPix, while colors, font sizes
 * and alignment strings are kept as given.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListDialogOptions implements DialogConfig {

    /**
     * The module call this dialog was parsed from, returned by getContext.
     */
    public UZModuleContext context;

    public static final String DIALOG_STYLES_CELLL_LINE_COLOR = "dialog_styles_celll_line_color";
    /**
     * The four CELL_OK keys hold values read from styles.ok, not from styles.cell.
     */
    public static final String DIALOG_STYLES_CELL_OK_H = "dialog_styles_cell_ok_h";
    public static final String DIALOG_STYLES_CELL_OK_BG = "dialog_styles_cell_ok_bg";
    public static final String DIALOG_STYLES_CELL_OK_TITLE_COLOR = "dialog_styles_cell_ok_title_color";
    public static final String DIALOG_STYLES_CELL_OK_TITLE_SIZE = "dialog_styles_cell_ok_title_size";
    public static final String DIALOG_TEXTS_TITLE = "dialog_texts_title";
    public static final String DIALOG_TEXTS_CONTENT = "dialog_texts_content";
    public static final String DIALOG_TEXT_OK_BTN_TITLE = "dialog_text_ok_btn_title";
    /**
     * Flag keys recording whether the caller's styles contained title and ok, since both groups
     * are filled with defaults either way.
     */
    public static final String HAS_DIALOG_STYLES_TITLE = "HAS_DIALOG_STYLES_TITLE";
    public static final String DIALOG_OPTION_DATAS = "dialog_option_datas";
    public static final String DIALOG_STYLES_OK_IS_NULL = "DIALOG_STYLES_OK_IS_NULL";

    public static final String DIALOG_TAP_CLOSE = "DIALOG_TAP_CLOSE";
    public static final String DIALOG_STYLES_CORNER = "DIALOG_STYLES_CORNER";
    public static final String DIALOG_STYLES_BG = "dialog_styles_bg";
    public static final String DIALOG_RECT_W = "dialog_rect_w";
    public static final String DIALOG_RECT_H = "dialog_rect_h";
    public static final String DIALOG_STYLES_TITLE_BG = "dialog_styles_title_bg";
    public static final String DIALOG_STYLES_TITLE_H = "dialog_styles_title_h";
    public static final String DIALOG_STYLES_TITLE_SIZE = "dialog_styles_title_size";
    public static final String DIALOG_STYLES_TITLE_COLOR = "dialog_styles_title_color";
    public static final String DIALOG_STYLES_SCENE_IMAG_H = "dialog_styles_scene_imag_h";
    public static final String DIALOG_STYLES_SCENE_IMAG_PATH = "dialog_styles_scene_imag_path";
    public static final String DIALOG_STYLES_CONTENT_COLOR = "dialog_styles_content_color";
    public static final String DIALOG_STYLES_CONTENT_SIZE = "dialog_styles_content_size";
    public static final String DIALOG_STYLES_CONTENT_ALIGNMENT = "dialog_styles_content_alignment";
    public static final String DIALOG_STYLES_CELL_BG = "dialog_styles_cell_bg";
    public static final String DIALOG_STYLES_CELL_H = "dialog_styles_cell_h";

    public static final String DIALOG_STYLES_CELL_TEXT_COLOR = "dialog_styles_cell_text_color";
    public static final String DIALOG_STYLES_CELL_TEXT_SIZE = "dialog_styles_cell_text_size";
    public static final String DIALOG_STYLES_CELL_TEXT_INTERVAL = "dialog_styles_cell_text_interval";
    public static final String DIALOG_STYLES_CELL_TEXT_ALIGN = "dialog_styles_cell_text_align";
    public static final String DIALOG_STYLES_CELL_TEXT_SELECTED_COLOR = "dialog_styles_cell_text_selected_color";
    public static final String DIALOG_STYLES_CELL_ICON_MARGIN_LEFT = "dialog_styles_cell_icon_margin_left";
    public static final String DIALOG_STYLES_CELL_ICON_MARGIN_TOP = "dialog_styles_cell_icon_margin_top";
    public static final String DIALOG_STYLES_CELL_ICON_W = "dialog_styles_cell_icon_w";
    public static final String DIALOG_STYLES_CELL_ICON_H = "dialog_styles_cell_icon_h";
    public static final String DIALOG_STYLES_CELL_ICON_CORNER = "dialog_styles_cell_icon_corner";

    /**
     * Every key except DIALOG_OPTION_DATAS is written by the constructor, whatever the input.
     */
    private HashMap<String, Object> options = new HashMap<String, Object>();

    public ListDialogOptions(UZModuleContext context) {
    	this.context = context;

    	boolean isTap = context.optBoolean("tapClose", false);
    	options.put(DIALOG_TAP_CLOSE, isTap);

    	// rect
    	JSONObject rect = context.optJSONObject("rect");
    	// An empty object replaces a missing rect, so both size keys are always written; no rect
    	// gives dipToPix(220) for each.
    	if (rect == null) rect = new JSONObject();
    	// Always true after the replacement above; the same pattern repeats for every group below.
    	if (rect != null) {
    		int w = rect.optInt("w", 220);
    		int h = rect.optInt("h", 220);
    		options.put(DIALOG_RECT_W, UZUtility.dipToPix(w));
    		options.put(DIALOG_RECT_H, UZUtility.dipToPix(h));
    	}

    	// styles
    	JSONObject styles = context.optJSONObject("styles");
    	if (styles == null) styles = new JSONObject();
    	if (styles != null) {
    		//自身
    		int corner = styles.optInt("corner", 2);
    		String bg = styles.optString("bg", "#FFF");
    		options.put(DIALOG_STYLES_CORNER, UZUtility.dipToPix(corner));
    		options.put(DIALOG_STYLES_BG, bg);
    		//标题
    		JSONObject title = styles.optJSONObject("title");
    		// Set true first and overwritten with false only when title was absent. The flag
    		// therefore reflects the caller's input, even though defaults (bg #aaa, height 44) are
    		// stored anyway.
    		options.put(HAS_DIALOG_STYLES_TITLE, true);
    		if (title == null) {
    			title = new JSONObject();
    			options.put(HAS_DIALOG_STYLES_TITLE, false);
    		}
    		if (title != null) {
    			String titleBg = title.optString("bg", "#aaa");
    			String titleColor = title.optString("color", "#FFF");
    			int titleH = title.optInt("h", 44);
    			int titleSize = title.optInt("size", 14);
				options.put(DIALOG_STYLES_TITLE_BG, titleBg);
				options.put(DIALOG_STYLES_TITLE_COLOR, titleColor);
				options.put(DIALOG_STYLES_TITLE_H, UZUtility.dipToPix(titleH));
				options.put(DIALOG_STYLES_TITLE_SIZE, titleSize);
    		}
    		//现场图片
    		JSONObject sceneImg = styles.optJSONObject("sceneImg");
    		if (sceneImg == null) sceneImg = new JSONObject();
    		if (sceneImg != null) {
    			// The path defaults to an empty string and the height to 150 before dipToPix.
    			int sceneImgH = sceneImg.optInt("h", 150);
    			String path = sceneImg.optString("path", "");
    			options.put(DIALOG_STYLES_SCENE_IMAG_H, UZUtility.dipToPix(sceneImgH));
    			options.put(DIALOG_STYLES_SCENE_IMAG_PATH, path);
    		}
    		//内容
    		JSONObject content = styles.optJSONObject("content");
    		if (content == null) content = new JSONObject();
    		if (content != null) {
    			String contentColor = content.optString("color", "#eee");
    			int contentSize = content.optInt("size", 12);
    			// The alignment is stored as the raw string, default left; no value is checked
    			// here.
    			String alignmentType = content.optString("alignment", "left");
    			options.put(DIALOG_STYLES_CONTENT_COLOR, contentColor);
    			options.put(DIALOG_STYLES_CONTENT_SIZE, contentSize);
    			options.put(DIALOG_STYLES_CONTENT_ALIGNMENT, alignmentType);
    		}
    		//单元格
    		JSONObject cell = styles.optJSONObject("cell");
    		if (cell == null) cell = new JSONObject();
    		if (cell != null) {
    			String cellBg = cell.optString("bg", "#FFF");
    			int cellH = cell.optInt("h", 48);
    			options.put(DIALOG_STYLES_CELL_BG, cellBg);
    			options.put(DIALOG_STYLES_CELL_H, UZUtility.dipToPix(cellH));

    			//text
    			JSONObject text = cell.optJSONObject("text");
    			if (text == null) text = new JSONObject();
    			if (text != null) {
    				String textColor = text.optString("color", "#636363");
    				int textSize = text.optInt("size", 14);
    				// Among the text values only interval is passed through dipToPix; the size
    				// stays raw.
    				int interval = text.optInt("interval", 10);
    				String align = text.optString("align", "left");
    				String selectedColor = text.optString("selectedColor", "#636363");
    				options.put(DIALOG_STYLES_CELL_TEXT_COLOR, textColor);
    				options.put(DIALOG_STYLES_CELL_TEXT_SIZE, textSize);
    				options.put(DIALOG_STYLES_CELL_TEXT_INTERVAL, UZUtility.dipToPix(interval));
    				options.put(DIALOG_STYLES_CELL_TEXT_ALIGN, align);
    				options.put(DIALOG_STYLES_CELL_TEXT_SELECTED_COLOR, selectedColor);
    			}

    			//icon
        		JSONObject icon = cell.optJSONObject("icon");
        		if (icon == null) icon = new JSONObject();
        		if (icon != null) {
        			int iconCorner = icon.optInt("corner", 2);
        			int iconH = icon.optInt("h", 30);
        			int iconW = icon.optInt("w", 30);
        			int marginL = icon.optInt("marginL", 15);
        			int marginT = icon.optInt("marginT", 9);
        			options.put(DIALOG_STYLES_CELL_ICON_CORNER, UZUtility.dipToPix(iconCorner));
        			options.put(DIALOG_STYLES_CELL_ICON_H, UZUtility.dipToPix(iconH));
        			options.put(DIALOG_STYLES_CELL_ICON_W, UZUtility.dipToPix(iconW));
        			options.put(DIALOG_STYLES_CELL_ICON_MARGIN_LEFT, UZUtility.dipToPix(marginL));
        			options.put(DIALOG_STYLES_CELL_ICON_MARGIN_TOP, UZUtility.dipToPix(marginT));
        		}
        		//分割线
        		String lineColor = cell.optString("lineColor", "#eee");
        		options.put(DIALOG_STYLES_CELLL_LINE_COLOR, lineColor);
    		}
    		//OK按钮
    		JSONObject ok = styles.optJSONObject("ok");
    		// Same pattern as the title flag but inverted: true means the caller gave no ok
    		// object. For example, omitting ok gives true plus a default button of height
    		// dipToPix(20).
    		options.put(DIALOG_STYLES_OK_IS_NULL, false);
    		if (ok == null) {
    			options.put(DIALOG_STYLES_OK_IS_NULL, true);
    			ok = new JSONObject();
    		}
    		if (ok != null) {
    			int okH = ok.optInt("h", 20);
    			String okBg = ok.optString("bg", "#89a");
    			String titleColor = ok.optString("titleColor", "#f00");
    			int titleSize= ok.optInt("titleSize", 14);
    			options.put(DIALOG_STYLES_CELL_OK_H, UZUtility.dipToPix(okH));
    			options.put(DIALOG_STYLES_CELL_OK_BG, okBg);
    			options.put(DIALOG_STYLES_CELL_OK_TITLE_COLOR, titleColor);
    			options.put(DIALOG_STYLES_CELL_OK_TITLE_SIZE, titleSize);
    		}
    	}

    	//texts
    	JSONObject texts = context.optJSONObject("texts");
    	// An absent texts object still yields three empty-string keys.
    	if (texts == null) texts = new JSONObject();
    	if (texts != null) {
    		String title = texts.optString("title");
    		String content = texts.optString("content");
    		String okBtnTitle = texts.optString("okBtnTitle");
    		options.put(DIALOG_TEXTS_TITLE, title);
    		options.put(DIALOG_TEXTS_CONTENT, content);
    		options.put(DIALOG_TEXT_OK_BTN_TITLE, okBtnTitle);
    	}

    	// Unlike the groups above, this has no empty default: without optionDatas the key is
    	// missing, and readers must allow for null.
    	JSONArray optionDatas = context.optJSONArray("optionDatas");
    	if (optionDatas != null) {
    		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
    		for (int i = 0, len = optionDatas.length(); i < len; i++) {
    			OptionItem item = new OptionItem();
    			// Each element is fetched twice; a missing icon or text becomes an empty string.
    			item.icon = optionDatas.optJSONObject(i).optString("icon");
    			item.text = optionDatas.optJSONObject(i).optString("text");
    			items.add(item);
    		}
    		// List order follows the JSON array, so index i maps to optionDatas[i].
    		options.put(DIALOG_OPTION_DATAS, items);
    	}
    }

    /**
     * Inner non-static class, so each instance carries a reference to the enclosing options
     * object.
     */
    public class OptionItem {
    	public String icon;
    	public String text;
    }

    @Override
    public HashMap<String, Object> getValues() {
		// Returns the constructor's map itself rather than a copy.
		return options;
	}

    @Override
    public UZModuleContext getContext() {
		return context;
	}
}
