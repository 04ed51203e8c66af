/*
 * Collects the options for a dialog that hosts a web page between a title and left and right
 * buttons, storing them in a HashMap under the KEY_ constants. Unlike the section-gated parsing in
 * the other configs, the constructor substitutes an empty JSONObject for each missing texts or
 * styles section, so every key is written on every call and readers can count on a non-null value.
 * Callers get the map through getValues and the originating module call through getContext.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class WebDialogConfig implements DialogConfig {
    
    //1
    public static final String TAP_CLOSE_KEY     ="KEY_TAP_CLOSE";   
    //2
    public static final String TEXTS_TITLE_KEY           ="KEY_TEXTS_TITLE";
    public static final String TEXTS_LEFT_BTN_TITLE_KEY  ="KEY_TEXTS_LEFT_BTN_TITLE";
    public static final String TEXTS_RIGHT_BTN_TITLE_KEY ="KEY_TEXTS_RIGHT_BTN_TITLE";
    //3
    public static final String PATH_KEY          ="KEY_PATH";
    //4
    public static final String MASK_BG_KEY       ="KEY_STYLES_MASK_BG";  
    
    public static final String BG_KEY         ="KEY_STYLES_BG"; // #FFF
    public static final String CORNER_KEY     ="KEY_STYLES_CORNER"; // 2
    public static final String HEIGHT_KEY     ="KEY_STYLES_H";  // 240
    public static final String WIDTH_KEY      ="KEY_STYLES_W";  // 300
    //5 
    public static final String TITLE_HEIGHT_KEY  ="KEY_STYLES_TITLE_H"; //title 44
    public static final String TITLE_SIZE_KEY    ="KEY_STYLES_TITLE_SIZE";
    public static final String TITLE_COLOR_KEY   ="KEY_STYLES_TITLE_COLOR";
    //6
    public static final String UP_LINE_WIDTH_KEY ="KEY_STYLES_UP_LINE_WIDTH";
    public static final String UP_LINE_COLOR_KEY ="KEY_STYLES_UP_LINE_COLOR";

    //7
    public static final String WEBVIEW_HEIGHT_KEY ="KEY_STYLES_WEBVIEW_H";
    public static final String WEBVIEW_BG_KEY     ="KEY_STYLES_WEBVIEW_BG";
    //8
    public static final String DOWN_LINE_WIDTH_KEY ="KEY_STYLES_DOWN_LINE_WIDTH";
    public static final String DOWN_LINE_COLOR_KEY ="KEY_STYLES_DOWN_LINE_COLOR";
    
    public static final String LEFT_BG_KEY      ="KEY_STYLES_LEFT_BG";
    public static final String LEFT_COLOR_KEY   ="KEY_STYLES_LEFT_COLOR";
    public static final String LEFT_SIZE_KEY    ="KEY_STYLES_LEFT_SIZE";
    
    public static final String RIGHT_BG_KEY     ="KEY_STYLES_RIGHT_BG";
    public static final String RIGHT_COLOR_KEY  ="KEY_STYLES_RIGHT_COLOR";
    public static final String RIGHT_SIZE_KEY   ="KEY_STYLES_RIGHT_SIZE";
    
    
    /**
     * Once the constructor returns, every declared key has an entry. The types are Boolean,
     * String, Integer or Double depending on the key.
     */
    private HashMap<String, Object> params =new HashMap<>();    
    public UZModuleContext context;

    public WebDialogConfig(UZModuleContext moduleContext){          
    
        context=moduleContext;
        //tapClose
        params.put(TAP_CLOSE_KEY, moduleContext.optBoolean("tapClose",false));
        //texts
        JSONObject textsjb=moduleContext.optJSONObject("texts");
        // Replacing null with an empty object lets the optString calls below run unconditionally,
        // giving empty strings for the texts, and path is read as a top-level option in the same
        // way.
        if (textsjb==null){
            textsjb = new JSONObject();
        }
        params.put(TEXTS_TITLE_KEY, textsjb.optString("title"));
        params.put(TEXTS_LEFT_BTN_TITLE_KEY, textsjb.optString("leftBtnTitle"));
        params.put(TEXTS_RIGHT_BTN_TITLE_KEY, textsjb.optString("rightBtnTitle"));
        //path
        params.put(PATH_KEY, moduleContext.optString("path"));
 
        
        JSONObject stylesjb=moduleContext.optJSONObject("styles");
        if (stylesjb==null){
            stylesjb=new JSONObject();
        }

        // maskBg defaults to a half-transparent black color string, stored unparsed.
        params.put(MASK_BG_KEY,stylesjb.optString("maskBg","rgba(0,0,0,0.5)"));
        params.put(BG_KEY, stylesjb.optString("bg", "#FFF"));                 //背景色
        // Corner, height and width are scaled by dipToPix; with no styles they become dipToPix(2),
        // dipToPix(240) and dipToPix(300).
        params.put(CORNER_KEY,UZUtility.dipToPix(stylesjb.optInt("corner",2)));
        params.put(HEIGHT_KEY,UZUtility.dipToPix(stylesjb.optInt("h",240)));
        params.put(WIDTH_KEY,UZUtility.dipToPix(stylesjb.optInt("w",300)));
        //5
         JSONObject title=stylesjb.optJSONObject("title");
         if (title==null) title = new JSONObject();
        // Title height is scaled but title size is kept raw, giving dipToPix(44) and 14 by
        // default.
        params.put(TITLE_HEIGHT_KEY,UZUtility.dipToPix( title.optInt("h",44)));
        params.put(TITLE_COLOR_KEY, title.optString("color", "#000"));
        params.put(TITLE_SIZE_KEY,title.optInt("size",14));
        //6
        JSONObject upDividingLine=stylesjb.optJSONObject("upDividingLine");
        if (upDividingLine==null) upDividingLine= new JSONObject();
        // Line widths are read with optDouble and stored as unscaled Doubles, 0.5 by default,
        // unlike the integer geometry that passes through dipToPix.
        params.put(UP_LINE_WIDTH_KEY, upDividingLine.optDouble("width",0.5));
        params.put(UP_LINE_COLOR_KEY, upDividingLine.optString("color","#696969"));
        //7
        JSONObject webView=stylesjb.optJSONObject("webView");
        if (webView==null) webView=new JSONObject();
        params.put(WEBVIEW_BG_KEY, webView.optString("bg", "#FFF"));
        // The web view height default of 192 is scaled by dipToPix, while bg stays a color string.
        params.put(WEBVIEW_HEIGHT_KEY, UZUtility.dipToPix( webView.optInt("h",192)));
        //8
        JSONObject downDividingLine=stylesjb.optJSONObject("downDividingLine");
        if (downDividingLine==null) downDividingLine=new JSONObject();
        params.put(DOWN_LINE_WIDTH_KEY, downDividingLine.optDouble("width",0.5));
        params.put(DOWN_LINE_COLOR_KEY, downDividingLine.optString("color","#696969"));
        //9
        JSONObject left=stylesjb.optJSONObject("left");
        if (left==null) left=new JSONObject();
        // Both button backgrounds default to a fully transparent color string, and their text
        // sizes stay raw at 12.
        params.put(LEFT_BG_KEY,left.optString("bg","rgba(0,0,0,0)"));
        params.put(LEFT_COLOR_KEY, left.optString("color","#007FFF"));
        params.put(LEFT_SIZE_KEY, left.optInt("size",12));
        //10
        JSONObject right=stylesjb.optJSONObject("right");
        if (right==null) right=new JSONObject();
        params.put(RIGHT_BG_KEY, right.optString("bg", "rgba(0,0,0,0)"));
        params.put(RIGHT_COLOR_KEY, right.optString("color", "#007FFF"));
        params.put(RIGHT_SIZE_KEY, right.optInt("size", 12)); 
    }

    /**
     * Returns the internal map itself, so changes made by a caller persist for all later readers.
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
