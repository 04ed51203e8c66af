/*
 * Collects a prompt dialog's texts and styles into one value map with a fixed set of keys, filled
 * in the constructor. Missing texts, styles or style subsections are swapped for empty
 * JSONObjects, so each key is always put with its fallback. Corners, widths, heights and margins
 * pass through UZUtility.dipToPix. Font sizes, colors and the dividing-line width keep the values
 * from the JSON. The result and the original call context are handed out through getValues and
 * getContext.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class PromptDialogConfig implements DialogConfig {
  public static final String rightMarginRightKey = "KEY_STYLES_RIGHT_MARGIN_RIGHT";
  public static final String rightWidthKey = "KEY_STYLES_RIGHT_W";
  public static final String rightHeightKey =  "KEY_STYLES_RIGHT_H";
  public static final String rightCornerKey = "KEY_STYLES_RIGHT_CORNER";
  public static final String rightBgKey = "KEY_STYLES_RIGHT_BG";
  public static final String rightColorKey = "KEY_STYLES_RIGHT_COLOR";
  public static final String rightSizeKey = "KEY_STYLES_RIGHT_SIZE";
  
  /**
   * Used both as the map key and as the parameter name in the constructor's optBoolean call, so
   * changing this string changes which parameter is read. No explicit fallback is passed there.
   */
  public static final String tapCloseKey = "tapClose";
  public static final String titleKey = "KEY_TEXTS_TITLE";
  public static final String defaultTextKey = "KEY_TEXTS_DEFAULT";
  public static final String leftBtnTitleKey = "KEY_TEXTS_LEFT_BTN_TITLE";
  public static final String rightBtnTitleKey = "KEY_TEXTS_RIGHT_BTN_TITLE";
  
  public static final String bgKey = "KEY_STYLES_BG";
  public static final String cornerKey = "KEY_STYLES_CORNER";
  public static final String heightKey = "KEY_STYLES_H";
  public static final String widthKey = "KEY_STYLES_W";
  public static final String titleMarginTopKey = "KEY_STYLES_TITLE_MARGIN_TOP";
  public static final String titleSizeKey = "KEY_STYLES_TITLE_SIZE";
  public static final String titleColorKey = "KEY_STYLES_TITLE_COLOR";
  public static final String inputWidthKey = "KEY_STYLES_INPUT_W";
  public static final String inputHeightKey = "KEY_STYLES_INPUT_H";
  public static final String inputMarginTopKey = "KEY_STYLES_INPUT_MARGIN_TOP";
  public static final String inputSizeKey = "KEY_STYLES_INPUT_SIZE";
  public static final String inputColorKey = "KEY_STYLES_INPUT_COLOR";
  public static final String lineMarginTopKey = "KEY_STYLES_LINE_MARGIN_TOP";
  public static final String lineWidthKey = "KEY_STYLES_LINE_WIDTH";
  public static final String lineColorKey = "KEY_STYLES_LINE_COLOR";
  public static final String leftMarginLeftKey = "KEY_STYLES_LEFT_MARGIN_lEFT";
  public static final String leftWidthKey = "KEY_STYLES_LEFT_W";
  public static final String leftHeightKey = "KEY_STYLES_LEFT_H";
  public static final String leftCornerKey = "KEY_STYLES_LEFT_CORNER";
  public static final String leftBgKey = "KEY_STYLES_LEFT_BG";
  public static final String leftColorKey = "KEY_STYLES_LEFT_COLOR";
  public static final String leftSizeKey = "KEY_STYLES_LEFT_SIZE";
  
  private HashMap<String, Object> values = new HashMap<String, Object>();
  public UZModuleContext context;
  public PromptDialogConfig(UZModuleContext mContext) {
    context = mContext;
    // 获取tapClose
    values.put(tapCloseKey, context.optBoolean(tapCloseKey));
    
    JSONObject textsJsonObj = context.optJSONObject("texts");
    if (textsJsonObj == null) {
      textsJsonObj = new JSONObject();
    }
    // With no texts given, all four text entries are still stored, each holding optString's result
    // for a missing name.
    values.put(titleKey, textsJsonObj.optString("title"));
    values.put(defaultTextKey, textsJsonObj.optString("default"));
    values.put(leftBtnTitleKey, textsJsonObj.optString("leftBtnTitle"));
    values.put(rightBtnTitleKey, textsJsonObj.optString("rightBtnTitle"));
    
    JSONObject stylesJsonObj = context.optJSONObject("styles");
    if (stylesJsonObj == null) {
      stylesJsonObj = new JSONObject();
    }
    
    values.put(bgKey, stylesJsonObj.optString("bg", "#fff"));
    // No fallback here, so a missing corner is 0 before conversion. The left and right buttons
    // instead default to a corner of 1.
    values.put(cornerKey, UZUtility.dipToPix(stylesJsonObj.optInt("corner")));
    // The defaults give a dialog 300 wide by 260 high before conversion.
    values.put(widthKey, UZUtility.dipToPix(stylesJsonObj.optInt("w", 300)));
    values.put(heightKey, UZUtility.dipToPix(stylesJsonObj.optInt("h", 260)));
    
    JSONObject titleJsonObj = stylesJsonObj.optJSONObject("title");
    if (titleJsonObj == null) {
      titleJsonObj = new JSONObject();
    }
    values.put(titleColorKey, titleJsonObj.optString("color", "#000"));
    values.put(titleMarginTopKey, UZUtility.dipToPix(titleJsonObj.optInt("marginT", 20)));
    // The font size is kept as given, with a default of 14, while the title margin above is
    // converted.
    values.put(titleSizeKey, titleJsonObj.optInt("size", 14));
    
    JSONObject inputJsonObj = stylesJsonObj.optJSONObject("input");
    if (inputJsonObj == null) {
      inputJsonObj = new JSONObject();
    }
    values.put(inputColorKey, inputJsonObj.optString("color", "#000"));
    values.put(inputSizeKey, inputJsonObj.optInt("size", 14));
    values.put(inputMarginTopKey, UZUtility.dipToPix(inputJsonObj.optInt("marginT", 15)));
    // The input box defaults to 150 wide and 44 high with a top margin of 15, all converted. Its
    // color and font size stay raw.
    values.put(inputWidthKey, UZUtility.dipToPix(inputJsonObj.optInt("w", 150)));
    values.put(inputHeightKey, UZUtility.dipToPix(inputJsonObj.optInt("h", 44)));
    
    JSONObject dividingLineJsonObj = stylesJsonObj.optJSONObject("dividingLine");
    if (dividingLineJsonObj == null) {
      dividingLineJsonObj = new JSONObject();
    }
    values.put(lineMarginTopKey, UZUtility.dipToPix(dividingLineJsonObj.optInt("marginT", 10)));
    // The only value here read with optDouble, so it is stored as a Double, unconverted, with a
    // default of 0.5. Readers must not cast it to Integer.
    values.put(lineWidthKey, dividingLineJsonObj.optDouble("width", 0.5));
    values.put(lineColorKey, dividingLineJsonObj.optString("color", "#696969"));
    
    JSONObject leftJsonObj = stylesJsonObj.optJSONObject("left");
    if (leftJsonObj == null) {
      leftJsonObj = new JSONObject();
    }
    // Both buttons share the same fallbacks. With no styles, the two 135-wide buttons plus their
    // two 10 margins sum to 290, below the 300 default dialog width, all before conversion.
    values.put(leftBgKey, leftJsonObj.optString("bg", "#e0e"));
    values.put(leftColorKey, leftJsonObj.optString("color", "#007FFF"));
    values.put(leftCornerKey, UZUtility.dipToPix(leftJsonObj.optInt("corner", 1)));
    values.put(leftHeightKey, UZUtility.dipToPix(leftJsonObj.optInt("h", 55)));
    values.put(leftWidthKey, UZUtility.dipToPix(leftJsonObj.optInt("w", 135)));
    // The left margin is read from marginL, while the right button reads marginR.
    values.put(leftMarginLeftKey, UZUtility.dipToPix(leftJsonObj.optInt("marginL", 10)));
    values.put(leftSizeKey, leftJsonObj.optInt("size", 12));
    
    JSONObject rightJsonObj = stylesJsonObj.optJSONObject("right");
    if (rightJsonObj == null) {
      rightJsonObj = new JSONObject();
    }
    values.put(rightBgKey, rightJsonObj.optString("bg", "#e0e"));
    values.put(rightColorKey, rightJsonObj.optString("color", "#007FFF"));
    values.put(rightCornerKey, UZUtility.dipToPix(rightJsonObj.optInt("corner", 1)));
    values.put(rightHeightKey, UZUtility.dipToPix(rightJsonObj.optInt("h", 55)));
    values.put(rightWidthKey, UZUtility.dipToPix(rightJsonObj.optInt("w", 135)));
    values.put(rightMarginRightKey, UZUtility.dipToPix(rightJsonObj.optInt("marginR", 10)));
    values.put(rightSizeKey, rightJsonObj.optInt("size", 12));
  }
  
  /**
   * Returns the live map rather than a copy, so edits by a caller persist in this config.
   */
  @Override
  public HashMap<String, Object> getValues() {
    return values;
  }
  
  @Override
  public UZModuleContext getContext() {
    return context;
  }
}
