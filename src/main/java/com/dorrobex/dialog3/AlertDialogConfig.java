/*
 * Turns an alert dialog's module-call parameters into a flat map of style and text values plus a
 * list of button styles, all built once in the constructor. Sizes and margins pass through
 * UZUtility.dipToPix, while colors, font sizes and flags are stored as given. A key is put only
 * when its JSON section exists, apart from tapClose. Styles are read before texts because button
 * texts are written into the ButtonStyle objects that the styles pass created. Consumers read the
 * result through getValues and getContext.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertDialogConfig implements DialogConfig {
  // style
  public static final String cornerKey = "DIALOG_STYLES_CORNER";// 圆角
  public static final String bgKey = "dialog_style_bg";// 背景色
  public static final String widthKey = "dialog_style_w"; // 宽
  public static final String titleMarginTopKey = "dialog_style_title_marginT"; // 标题距离顶部的距离
  public static final String titleSizeKey = "dialog_style_title_size"; // 标题字体大小
  public static final String titleColorKey = "dialog_style_title_color"; // 标题字体颜色
  public static final String titleBoldKey = "dialog_style_title_bold"; // 是否加粗
  public static final String contentMarginTopKey = "dialog_style_content_marginT"; // 内容距离顶部的距离
  public static final String contentMarginBottomKey = "dialog_style_content_marginB"; // 内容距离底部的距离
  public static final String contentColorKey = "dialog_style_content_color"; // 内容的颜色
  public static final String contentSizeKey = "dialog_style_content_size"; // 内容的字体大小
  public static final String buttonsKey = "dialog_style_buttons"; // 按钮
  // 按钮
  public class ButtonStyle{
    /**
     * One instance is filled per entry of styles.buttons. marginBottom and marginLeft keep the raw
     * JSON numbers, while width and height go through dipToPix. Being a non-static inner class,
     * each instance holds a reference to its enclosing config.
     */
    public int marginBottom;//距离底部的距离
    public int marginLeft;//距离左边的距离
    public int width;//按钮宽
    public int height;//按钮高
    public String background;//背景色
    public String textColor;//文字颜色
    public int textSize;//文字尺寸
    /**
     * Set only from texts.buttons at the same index, and stays null when there is no matching text
     * entry.
     */
    public String text;// 按钮文字
  }
  // texts
  public static final String titleTextKey = "dialog_texts_title"; // 标题
  public static final String contentTextKey = "dialog_texts_content"; // 正文
  public static final String horizontalMarginKey = "marginHorizental";// 横向间距
  public static final String tapCloseKey = "DIALOG_TAP_CLOSE";
  private HashMap<String, Object> values = new HashMap<String, Object>();
  /**
   * This is the same list object stored under buttonsKey, so texts assigned to its elements after
   * that put still show up through getValues.
   */
  private ArrayList<ButtonStyle> buttons = new ArrayList<ButtonStyle>();
  public UZModuleContext context;
  public AlertDialogConfig(UZModuleContext mContext) {
    context = mContext;
    // Always stored, with a false fallback, even when neither styles nor texts are given.
    values.put(tapCloseKey, context.optBoolean("tapClose", false));// 是否设置tapClose
    
    JSONObject stylesJsonObj = context.optJSONObject("styles");// 获取styles
    // Without a styles object none of the style keys are put, buttonsKey included, so readers must
    // handle absent entries.
    if (stylesJsonObj != null) {
      values.put(cornerKey, UZUtility.dipToPix(stylesJsonObj.optInt("corner", 2)));
      values.put(bgKey, stylesJsonObj.optString("bg", "#FFF"));
      values.put(widthKey, UZUtility.dipToPix(stylesJsonObj.optInt("w", 300)));
      
      JSONObject titleJsonObj = stylesJsonObj.optJSONObject("title");
      if (titleJsonObj != null) {
        values.put(titleMarginTopKey, UZUtility.dipToPix(titleJsonObj.optInt("marginT", 20)));
        // Unlike the title margin, the font size is kept as the raw number with no dipToPix
        // conversion.
        values.put(titleSizeKey, titleJsonObj.optInt("size", 14));
        values.put(titleColorKey, titleJsonObj.optString("color", "#000"));
        values.put(titleBoldKey, titleJsonObj.optBoolean("bold", true));
      }
      
      JSONObject contentJsonObj = stylesJsonObj.optJSONObject("content");
      if (contentJsonObj != null) {
        values.put(contentMarginTopKey, UZUtility.dipToPix(contentJsonObj.optInt("marginT", 20)));
        values.put(contentMarginBottomKey, UZUtility.dipToPix(contentJsonObj.optInt("marginB", 20)));
        values.put(contentColorKey, contentJsonObj.optString("color", "#eee"));
        values.put(contentSizeKey,contentJsonObj.optInt("size", 12));
        values.put(horizontalMarginKey,UZUtility.dipToPix(contentJsonObj.optInt("marginHorizental",10)));
      }
      
      JSONArray buttonsJsonArray = stylesJsonObj.optJSONArray("buttons");
      if (buttonsJsonArray != null) {
        for (int i = 0; i < buttonsJsonArray.length(); i++) {
          ButtonStyle button = new ButtonStyle();
          // No fallback is given, so a missing margin becomes 0; these two margins are stored
          // without dipToPix.
          button.marginBottom = buttonsJsonArray.optJSONObject(i).optInt("marginB");
          button.marginLeft = buttonsJsonArray.optJSONObject(i).optInt("marginL");
          // Per-button fallbacks of 300 wide by 35 high apply before conversion when w or h is
          // missing.
          button.width = UZUtility.dipToPix(buttonsJsonArray.optJSONObject(i).optInt("w", 300));
          button.height = UZUtility.dipToPix(buttonsJsonArray.optJSONObject(i).optInt("h", 35));
          button.background = buttonsJsonArray.optJSONObject(i).optString("bg", "#fff");
          button.textColor = buttonsJsonArray.optJSONObject(i).optString("color", "#007FFF");
          button.textSize = buttonsJsonArray.optJSONObject(i).optInt("size", 12);
          buttons.add(button);
        }
        // Put even when the array is empty, so an empty styles.buttons still maps to an empty list
        // rather than leaving the key absent.
        values.put(buttonsKey, buttons);
      }
    }
    
    JSONObject textsJsonObj = context.optJSONObject("texts");
    if (textsJsonObj !=null) {
      values.put(titleTextKey, textsJsonObj.optString("title"));
      values.put(contentTextKey, textsJsonObj.optString("content"));
      
      JSONArray buttonsJsonArray = textsJsonObj.optJSONArray("buttons");
      if (buttonsJsonArray != null) {
        // Text entry i is matched to style entry i by position; a text entry with no styled
        // button at the same index is not shown.
        for (int i = 0; i < buttonsJsonArray.length() && i < buttons.size(); i++) {
          // Writes into the ButtonStyle objects already referenced under buttonsKey. If
          // styles.buttons was absent the list is empty, so no text is kept.
          buttons.get(i).text = buttonsJsonArray.optJSONObject(i).optString("text");
        }
      }
    }
  }
  /**
   * Returns the map itself, not a copy, so a caller that edits it changes this config's state.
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
