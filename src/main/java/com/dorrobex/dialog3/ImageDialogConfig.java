/*
 * Reads an image dialog call's rect, texts and styles sections into one map describing an image
 * and a cancel control. Each section is optional, and when one is missing its keys are never put.
 * tapClose is always stored, with a false fallback. Lengths go through UZUtility.dipToPix, while
 * colors, paths and the cancel text size are stored unconverted.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class ImageDialogConfig implements DialogConfig {
  // style
  public static final String cornerKey = "DIALOG_STYLES_CORNER";// 圆角
  public static final String bgKey = "dialog_styles_bg";// 背景
  public static final String imagePathKey = "dialog_styles_image_path";// 图片路径
  public static final String imageMarginBottomKey = "dialog_styles_image_margin_bottom";// 图片距离底部的距离
  public static final String cancelIconKey = "dialog_styles_cancel_icon";// 取消按钮的图标
  public static final String cancelWidthKey = "dialog_styles_cancel_w";// 取消按钮的宽度
  public static final String cancelHeightKey = "dialog_styles_cancel_h";// 取消按钮的高度
  public static final String cancelTextColorKey = "dialog_styles_cancel_text_color";// 取消按钮的文字颜色
  public static final String cancelTextSizeKey = "dialog_styles_cancel_text_size";// 取消按钮的文字大小
  public static final String cancelMarginBottomKey = "DIALOG_STYLES_CANCEL_MARGIN_BOTTOM";// 取消按钮距离底部的距离
  // rect
  public static final String rectWidthKey = "dialog_rect_w";// 整个视图的宽
  public static final String rectHeightKey = "dialog_rect_h";// 整个视图的高
  // texts
  public static final String cancelTextKey = "dialog_texts_cancel";// 取消按钮的文字
  public static final String tapCloseKey = "DIALOG_TAP_CLOSE";
  private HashMap<String, Object> values = new HashMap<String, Object>();
  public UZModuleContext context;
  public ImageDialogConfig(UZModuleContext mContext) {
    context = mContext;
    values.put(tapCloseKey, context.optBoolean("tapClose", false));
    
    // The 200 by 300 fallbacks, applied before conversion, take effect only when a rect object is
    // given at all; otherwise neither key exists.
    JSONObject rectObj = context.optJSONObject("rect");
    if (rectObj != null) {
      values.put(rectWidthKey, UZUtility.dipToPix(rectObj.optInt("w", 200)));
      values.put(rectHeightKey, UZUtility.dipToPix(rectObj.optInt("h", 300)));
    }
    
    JSONObject textsObj = context.optJSONObject("texts");
    if (textsObj != null) {
      values.put(cancelTextKey, textsObj.optString("cancel"));
    }
    
    JSONObject stylesObj = context.optJSONObject("styles");
    if (stylesObj != null) {
      // Corner defaults to 2 before conversion. Like bg, it is present only when a styles object
      // is passed.
      values.put(cornerKey, UZUtility.dipToPix(stylesObj.optInt("corner", 2)));
      values.put(bgKey, stylesObj.optString("bg", "#FFF"));
      
      JSONObject imageObj = stylesObj.optJSONObject("image");
      if (imageObj != null) {
        values.put(imagePathKey, imageObj.optString("path"));
        // The 120 fallback applies only inside an image object. Without one, neither the path nor
        // this margin is present.
        values.put(imageMarginBottomKey, UZUtility.dipToPix(imageObj.optInt("marginB", 120)));
      }
      
      JSONObject cancelObj = stylesObj.optJSONObject("cancel");
      // Every cancel entry depends on this object. The icon and text color are stored as given and
      // the text size as a raw number. Width, height and bottom margin, with defaults of 50, 50
      // and 30, are converted.
      if (cancelObj != null) {
        values.put(cancelWidthKey, UZUtility.dipToPix(cancelObj.optInt("w", 50)));
        values.put(cancelHeightKey, UZUtility.dipToPix(cancelObj.optInt("h", 50)));
        values.put(cancelIconKey, cancelObj.optString("icon"));
        values.put(cancelTextColorKey, cancelObj.optString("textColor", "#000"));
        values.put(cancelTextSizeKey, cancelObj.optInt("textSize", 12));
        values.put(cancelMarginBottomKey, UZUtility.dipToPix(cancelObj.optInt("marginB", 30)));
      }
    }
    
  }
  /**
   * Returns the live map, so changes made by a caller are seen by every later reader of this
   * config.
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
