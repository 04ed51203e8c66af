/*
 * Builds the complete value map for an input dialog from the call's keyboardType, tapClose, texts
 * and styles parameters. Each missing JSON section is replaced by an empty JSONObject, so every
 * key is put and each lookup falls back to the default given to optString, optInt, optBoolean or
 * optDouble. Most lengths pass through UZUtility.dipToPix. The left and right button sizes,
 * corners and margins, the font sizes and the dividing-line width are stored unconverted. The
 * dialog width must be stored before the button widths are derived from it.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class InputDialogConfig implements DialogConfig {
  public static final String inputAlignmentKey = "KEY_STYLES_INPUT_ALIGNMENT";
  public static final String btnDividingLineColorKey = "KEY_STYLES_BTN_DIVIDING_LINE_COLOR";
  
  public static final String lineWidthKey = "stylesLineWidth";
  public static final String lineColorKey = "stylesLineColor";
  
  public static final String leftBtnBgKey = "stylesLeftBtnBg";
  public static final String leftBtnColorKey = "stylesLeftBtnColor";
  public static final String leftBtnSizeKey = "stylesLeftBtnSize";
  public static final String leftBtnHeightKey = "KEY_STYLES_LEFT_BTN_H";
  public static final String leftBtnWidthKey = "KEY_STYLES_LEFT_BTN_W";
  public static final String leftCornerKey = "KEY_STYLES_LEFT_CORNER";
  public static final String leftMarginKey = "KEY_STYLES_LEFT_MARGIN";
  
  public static final String rightBtnBgKey = "stylesRightBtnBg";
  public static final String rightBtnColorKey = "stylesRightBtnColor";
  public static final String rightBtnSizeKey = "stylesRightBtnSize";
  public static final String rightBtnHeightKey = "KEY_STYLES_RIGHT_BTN_H";
  public static final String rightBtnWidthKey = "KEY_STYLES_RIGHT_BTN_W";
  public static final String rightCornerKey = "KEY_STYLES_RIGHT_CORNER";
  public static final String rightMarginKey = "KEY_STYLES_RIGHT_MARGIN";
  
  /**
   * The map key matches the parameter name, but the constructor reads the literal "tapClose"
   * rather than this constant.
   */
  public static final String tapCloseKey = "tapClose";
  public static final String horizontalLineColorKey = "horizontalLineColor";
  public static final String horizontalLineHeightKey = "horizontalLineHeight";
  public static final String verticalLineColorKey = "verticalLineColor";
  public static final String verticalLineWidthKey = "verticalLineWidth";
  public static final String keyboardTypeKey = "keyboardType";
  // texts
  public static final String titleTextKey = "textTtile";
  public static final String placeholderKey = "textPlaceHolder";
  public static final String leftBtnTitleKey = "textLeftBtnTitle";
  public static final String rightBtnTitleKey = "textRightBtnTitle";
  public static final String defaultTextKey = "textDefault";
  // styles
  public static final String bgKey = "stylesBg";
  public static final String cornerKey = "stylesCorner";
  public static final String widthKey = "stylesW";
  public static final String heightKey = "stylesH";
  public static final String bottomBtnMarginBottomKey = "bottomBtnMarginB";
  // stylesTitle
  public static final String titleHeightKey = "stylesTitleH";
  public static final String titleAlignmentKey = "stylesTitleAlignment";
  public static final String titleSizeKey = "stylesTitleSize";
  public static final String titleColorKey = "stylesTitleColor";
  public static final String titleMarginTopKey = "stylesTitleMarginTop";
  // stylesInput
  public static final String inputHeightKey = "stylesInputH";
  public static final String inputMarginTBKey = "stylesInputMarginTB";
  public static final String inputTextColorKey = "stylesInputTextColor";
  public static final String inputTextSizeKey = "stylesInputTextSize";
  public static final String inputBorderColorKey = "KEY_STYLES_INPUT_BORDER_COLOR";
  public static final String inputBorderWidthKey = "KEY_STYLES_INPUT_BORDER_WIDTH";
  public static final String inputBgKey = "KEY_STYLES_INPUT_BG";
  public static final String inputMarginLeftKey = "KEY_STYLES_INPUT_MARGIN_LEFT";
  public static final String inputMarginRightKey = "KEY_STYLES_INPUT_MARGIN_RIGHT";
  public static final String inputVerticalCenterKey = "KEY_STYLES_INPUT_VERTICAL_CENTER";
  private HashMap<String, Object> values = new HashMap<>();
  public UZModuleContext context;
  public InputDialogConfig(UZModuleContext mContext) {
    context = mContext;
    // keyboardType
    values.put(keyboardTypeKey, context.optString("keyboardType","default"));
    // tapClose
    values.put(tapCloseKey, context.optBoolean("tapClose", false));
    
    JSONObject textsJsonObj = context.optJSONObject("texts");
    // Swapping null for an empty object means all five text keys are still put; each then holds
    // what optString returns for a missing name.
    if (textsJsonObj == null) {
      textsJsonObj = new JSONObject();
    }
    values.put(titleTextKey, textsJsonObj.optString("title"));
    values.put(placeholderKey, textsJsonObj.optString("placeholder"));
    values.put(leftBtnTitleKey, textsJsonObj.optString("leftBtnTitle"));
    values.put(rightBtnTitleKey, textsJsonObj.optString("rightBtnTitle"));
    values.put(defaultTextKey, textsJsonObj.optString("default"));
    
    JSONObject stylesJsonObj = context.optJSONObject("styles");
    if (stylesJsonObj == null) {
      stylesJsonObj = new JSONObject();
    }
    values.put(bgKey, stylesJsonObj.optString("bg", "#fff"));
    values.put(cornerKey, UZUtility.dipToPix(stylesJsonObj.optInt("corner", 2)));
    values.put(heightKey, UZUtility.dipToPix(stylesJsonObj.optInt("h", 240)));
    // Stored as an Integer pixel value. The left and right button width fallbacks below cast and
    // read it, so this put must come before them.
    values.put(widthKey, UZUtility.dipToPix(stylesJsonObj.optInt("w", 300)));
    values.put(bottomBtnMarginBottomKey, UZUtility.dipToPix(stylesJsonObj.optInt("bottomBtnMarginB", 10)));
    
    JSONObject titleJsonObj = stylesJsonObj.optJSONObject("title");
    if (titleJsonObj == null) {
      titleJsonObj = new JSONObject();
    }
    values.put(titleAlignmentKey, titleJsonObj.optString("alignment", "center"));
    // Title height and top margin are converted, while the font size stays a raw number with a
    // default of 14.
    values.put(titleHeightKey, UZUtility.dipToPix(titleJsonObj.optInt("h", 60)));
    values.put(titleSizeKey, titleJsonObj.optInt("size", 14));
    values.put(titleColorKey, titleJsonObj.optString("color", "#000"));
    values.put(titleMarginTopKey, UZUtility.dipToPix(titleJsonObj.optInt("marginT", 10)));
    
    JSONObject inputJsonObj = stylesJsonObj.optJSONObject("input");
    if (inputJsonObj == null) {
      inputJsonObj = new JSONObject();
    }
    values.put(inputHeightKey, UZUtility.dipToPix(inputJsonObj.optInt("h", 60)));
    values.put(inputMarginTBKey, UZUtility.dipToPix(inputJsonObj.optInt("marginT", 6)));
    // No fallback is given, so an absent textSize is stored as 0. Likewise, verticalCenter below
    // becomes false when missing.
    values.put(inputTextSizeKey, inputJsonObj.optInt("textSize"));
    values.put(inputTextColorKey, inputJsonObj.optString("textColor", "#000"));
    values.put(inputBorderColorKey, inputJsonObj.optString("borderColor", "rgba(0,0,0,0)"));
    // The border width fallback of 5 and the left and right margins of 10 are converted. Border
    // color and background default to the same transparent rgba string.
    values.put(inputBorderWidthKey, UZUtility.dipToPix(inputJsonObj.optInt("borderWidth", 5)));
    values.put(inputBgKey, inputJsonObj.optString("bg", "rgba(0,0,0,0)"));
    values.put(inputMarginLeftKey, UZUtility.dipToPix(inputJsonObj.optInt("marginLeft", 10)));
    values.put(inputMarginRightKey, UZUtility.dipToPix(inputJsonObj.optInt("marginRight", 10)));
    values.put(inputAlignmentKey, inputJsonObj.optString("alignment", "center"));
    values.put(inputVerticalCenterKey, inputJsonObj.optBoolean("verticalCenter"));
    
    JSONObject btnDividingLineJsonObj = stylesJsonObj.optJSONObject("btnDividingLine");
    if (btnDividingLineJsonObj == null) {
      btnDividingLineJsonObj = new JSONObject();
    } 
    values.put(btnDividingLineColorKey, btnDividingLineJsonObj.optString("color", "rgba(0,0,0,0)"));
    
    JSONObject dividingLineJsonObj = stylesJsonObj.optJSONObject("dividingLine");
    if (dividingLineJsonObj == null) {
      dividingLineJsonObj = new JSONObject();
    }
    values.put(lineColorKey, dividingLineJsonObj.optString("color", "#696969"));
    // Read with optDouble, so this value is stored as a Double rather than an Integer and without
    // dipToPix; readers must cast it accordingly. The fallback is 0.5.
    values.put(lineWidthKey, dividingLineJsonObj.optDouble("width", 0.5));  
    
    JSONObject leftJsonObj = stylesJsonObj.optJSONObject("left");
    if (leftJsonObj == null) {
      leftJsonObj = new JSONObject();
    }
    values.put(leftBtnBgKey, leftJsonObj.optString("bg", "rgba(0,0,0,0)"));
    values.put(leftBtnColorKey, leftJsonObj.optString("color", "#007FFF"));
    values.put(leftBtnSizeKey, leftJsonObj.optInt("size", 12));
    // Height, size, corner and margin for this button are kept as raw numbers. corner and
    // leftMargin fall back to 0.
    values.put(leftBtnHeightKey, leftJsonObj.optInt("h", 40));
    // The fallback is half the dialog width, expressed back in dip. With w of 300 and a density of
    // 2, widthKey holds 600, 600 / 2 gives 300 pixels, and pixToDip returns 150. Integer division
    // drops an odd pixel.
    values.put(leftBtnWidthKey, leftJsonObj.optInt("w", UZCoreUtil.pixToDip((Integer) values.get(widthKey) / 2)));
    values.put(leftCornerKey, leftJsonObj.optInt("corner"));
    values.put(leftMarginKey, leftJsonObj.optInt("leftMargin"));
    
    JSONObject rightJsonObj = stylesJsonObj.optJSONObject("right");
    if (rightJsonObj == null) {
      rightJsonObj = new JSONObject();
    }
    values.put(rightBtnBgKey, rightJsonObj.optString("bg", "rgba(0,0,0,0)"));
    values.put(rightBtnColorKey, rightJsonObj.optString("color", "#007FFF"));
    values.put(rightBtnSizeKey, rightJsonObj.optInt("size", 12));
    values.put(rightBtnHeightKey, rightJsonObj.optInt("h", 40));
    // Mirrors the left button: same half-width fallback and raw sizes, with rightMargin falling
    // back to 0.
    values.put(rightBtnWidthKey, rightJsonObj.optInt("w", UZCoreUtil.pixToDip((Integer) values.get(widthKey) / 2)));
    values.put(rightCornerKey, rightJsonObj.optInt("corner"));
    values.put(rightMarginKey, rightJsonObj.optInt("rightMargin"));
    
    JSONObject horizontalLineObj = stylesJsonObj.optJSONObject("horizontalLine");
    if (horizontalLineObj == null) {
      horizontalLineObj = new JSONObject();
    }
    if (horizontalLineObj != null) {
      values.put(horizontalLineColorKey, horizontalLineObj.optString("color", "#rgba(0,0,0,0)"));
      // Line height defaults to 1 before conversion; the vertical line width below is read the
      // same way.
      values.put(horizontalLineHeightKey, UZUtility.dipToPix(horizontalLineObj.optInt("height", 1)));
    }
    
    JSONObject verticalLineObj = stylesJsonObj.optJSONObject("verticalLine");
    if (verticalLineObj == null) {
      verticalLineObj = new JSONObject();
    }
    if (verticalLineObj != null) {
      values.put(verticalLineColorKey, verticalLineObj.optString("color", "#rgba(0,0,0,0)"));
      values.put(verticalLineWidthKey, UZUtility.dipToPix(verticalLineObj.optInt("width", 1)));
    }
  }
  
  /**
   * Hands out the map itself, so a caller that edits it changes what later readers see.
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
