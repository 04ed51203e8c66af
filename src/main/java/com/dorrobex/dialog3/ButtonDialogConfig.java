/*
 * Reads the options of one module call (tapClose, rect, texts, buttons and styles) from the
 * UZModuleContext, all inside the constructor, and stores each value in a private HashMap under
 * one of the public key constants. The dialog code then reads that map through getValues and
 * reaches the calling context through getContext. Apart from the tap-close flag, a key is written
 * only when its JSON section is present, so a lookup for a missing section returns null rather
 * than a default. Button texts and button styles are kept as two separate ArrayLists of the nested
 * ButtonItem and ButtonStyle types.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ButtonDialogConfig implements DialogConfig{
    
    
    public static final String TAP_CLOSE_KEY        ="DIALOG_TAP_CLOSE";                            //背景点击退出
    public static final String CORNER_KEY           ="DIALOG_STYLES_CORNER";                         //圆角
    public static final String RECT_HEIGHT_KEY      ="dialog_rect_h";     

    public static final String TITLE_KEY            ="dialog_texts_title";
    public static final String CONTENT_KEY          ="dialog_texts_content";
    public static final String BUTTONS_KEY          ="dialog_buttons";                              //按钮组 


    public static final String BG_KEY               ="dialog_styles_bg";                            //背景色

    public static final String TOP_IMAGE_PATH_KEY   ="dialog_styles_top_image_path";
    public static final String TOP_IMAGE_WIDTH_KEY  ="dialog_styles_top_image_w";
    public static final String TOP_IMAGE_HEIGHT_KEY ="dialog_styles_top_image_h";

    public static final String TITLE_COLOR_KEY      ="dialog_styles_title_color";
    public static final String TITLE_SIZE_KEY       ="dialog_styles_title_size";
    public static final String TITLE_MARGIN_TOP_KEY ="dialog_styles_title_margin_top";

    public static final String CONTENT_COLOR_KEY    ="dialog_styles_content_color";
    public static final String CONTENT_SIZE_KEY     ="dialog_styles_content_size";
    public static final String CONTENT_MARGIN_TOP_KEY="dialog_styles_content_margin_top";

    public static final String BORDER_COLOR_KEY     ="dialog_styles_border_color";
    public static final String BORDER_WIDTH_KEY     ="dialog_styles_border_width";
    public static final String BORDER_MARGIN_TOP_KEY="dialog_styles_border_margin_top";

    public static final String STYLE_BUTTONS_KEY    ="dialog_styles_buttons";


    /**
     * Only the constructor fills this map. Its values are Boolean, Integer, String or ArrayList
     * depending on the key, so readers must cast by key and allow for null.
     */
    private HashMap<String, Object> params =new HashMap<>();    
    /**
     * Kept so the dialog code can reach the same module call that supplied the options.
     */
    public UZModuleContext context;

    public ButtonDialogConfig(UZModuleContext moduleContext){                                                //初始化参数到map
    
        // tapClose is written next on every call, defaulting to false, which makes it the only key
        // always present in the map.
        context=moduleContext;
  
        //tapClose
        params.put(TAP_CLOSE_KEY, moduleContext.optBoolean("tapClose",false));
        //rect
        JSONObject rectjb=moduleContext.optJSONObject("rect");
        // With no rect object, no height key is stored and readers get null.
        if (rectjb!=null){
            // With rect {} the default 200 is passed through dipToPix, and under org.json optInt a
            // non-numeric w also falls back to 200.
            params.put(RECT_HEIGHT_KEY,UZUtility.dipToPix(rectjb.optInt("w",200)));                        //对话框高度（取自 rect.w）  
        }
        //texts
        JSONObject textsjb=moduleContext.optJSONObject("texts");
        if (textsjb!=null){
            // optString without a default yields an empty string when title or content is absent,
            // so whenever texts exists both keys exist, possibly empty.
            params.put(TITLE_KEY,      textsjb.optString("title"));
            params.put(CONTENT_KEY,    textsjb.optString("content"));
            
        }       
        //按钮组buttons
        JSONArray buttonArr=moduleContext.optJSONArray("buttons");
        // Stays null when buttons is missing, and in that case BUTTONS_KEY is never put.
        ArrayList<ButtonItem> buttonList=null;
        if (buttonArr!=null){
             buttonList=new ArrayList<>();
            // Each array element becomes one ButtonItem in the same order, so list index i matches
            // buttons[i]; an empty array stores an empty list.
            for(int i=0;i<buttonArr.length();i++){
                JSONObject buttonItem=buttonArr.optJSONObject(i);
                ButtonItem btItem=new ButtonItem();
                // highlight, normal and text each default to an empty string when absent.
                btItem.highlight=buttonItem.optString("highlight");
                btItem.normal=   buttonItem.optString("normal");
                btItem.text=     buttonItem.optString("text");
                buttonList.add(btItem);
            }
        params.put(BUTTONS_KEY, buttonList);
        }

        
        
        
        //styles
        JSONObject stylesjb=moduleContext.optJSONObject("styles");
        if (stylesjb!=null){
           // The corner default 2 is passed through dipToPix, while bg stays a raw color string
           // for the consumer to interpret.
           params.put(CORNER_KEY,    UZUtility.dipToPix(stylesjb.optInt("corner",2))             );
           params.put(BG_KEY,        stylesjb.optString("bg", "#FFF"));                         //对话框颜色

           
           JSONObject topImageJB=stylesjb.optJSONObject("topImage"); 
            if (topImageJB!=null){
                params.put(TOP_IMAGE_PATH_KEY,topImageJB.optString("path"));
                // Height and width both go through dipToPix. With topImage {} they become
                // dipToPix(80) and dipToPix(200), and path is an empty string.
                params.put(TOP_IMAGE_HEIGHT_KEY,UZUtility.dipToPix(topImageJB.optInt("h",80)));
                params.put(TOP_IMAGE_WIDTH_KEY,UZUtility.dipToPix(topImageJB.optInt("w",200)));
            }
            JSONObject titleJB=stylesjb.optJSONObject("title");
            if (titleJB!=null){
                params.put(TITLE_COLOR_KEY,      titleJB.optString("color", "#000"));
                // Font sizes are stored as given, unlike the margin, which passes through
                // dipToPix. With title {} the map gets "#000", 14 and dipToPix(15).
                params.put(TITLE_SIZE_KEY,       titleJB.optInt("size",14));
                params.put(TITLE_MARGIN_TOP_KEY, UZUtility.dipToPix(titleJB.optInt("marginT",15)));
            }
            JSONObject contentJB=stylesjb.optJSONObject("content");
            if (contentJB!=null){
                 params.put(CONTENT_COLOR_KEY,      contentJB.optString("color", "#000"));
                 // Follows the same pattern as the title, but the default size is 20.
                 params.put(CONTENT_SIZE_KEY,       contentJB.optInt("size",20));
                 params.put(CONTENT_MARGIN_TOP_KEY, UZUtility.dipToPix(contentJB.optInt("marginT",15)));
            }
            JSONObject borderJB=stylesjb.optJSONObject("border");
            if (borderJB!=null){
                params.put(BORDER_COLOR_KEY,      borderJB.optString("color", "#eee"));
                // The border width is kept unscaled while its top margin is scaled.
                params.put(BORDER_WIDTH_KEY,      borderJB.optInt("width",2));
                params.put(BORDER_MARGIN_TOP_KEY, UZUtility.dipToPix(borderJB.optInt("marginT",15)));
            }
            // Button styles are parsed separately from the buttons list above, and nothing here
            // ties the two lengths together.
            JSONArray buttonsJA=stylesjb.optJSONArray("buttons"); 
            if (buttonsJA!=null){
                ArrayList<ButtonStyle> buttonStyleList=new ArrayList<>();
                for(int i=0;i<buttonsJA.length();i++){
                    JSONObject styleItem=buttonsJA.optJSONObject(i);
                    ButtonStyle btnStyle = new ButtonStyle();
                    // Example: {"iconSize":40} yields iconSize dipToPix(40), marginTop
                    // dipToPix(15), space dipToPix(10), textColor "#000" and textSize 12, with the
                    // text size left unscaled.
                    btnStyle.iconSize=UZUtility.dipToPix(styleItem.optInt("iconSize",30));
                    btnStyle.marginTop=UZUtility.dipToPix(styleItem.optInt("marginT",15));
                    btnStyle.space=UZUtility.dipToPix(styleItem.optInt("space",10));
                    btnStyle.textColor=styleItem.optString("textColor", "#000"); 
                    btnStyle.textSize =styleItem.optInt("textSize",12); 
                    buttonStyleList.add(btnStyle);
                }
                params.put(STYLE_BUTTONS_KEY, buttonStyleList);
            }

        }
    }   
    
    
    
    
    
    /**
     * Returns the map itself rather than a copy, so any change a caller makes is seen by every
     * later reader.
     */
    @Override
    public HashMap<String, Object> getValues() {
        return params;
    }

    @Override
    public UZModuleContext getContext() {
        return context;
    }

 
    
    /**
     * A non-static inner class, so each instance holds a reference to its enclosing config. It
     * carries one button's highlight, normal and text strings as read from the JSON.
     */
    public class ButtonItem{

        public String highlight;
        public String normal;
        public String text;
    }
    /**
     * iconSize, marginTop and space are already scaled by dipToPix; textSize holds the raw value.
     */
    public class ButtonStyle{
        public int iconSize;
        public int marginTop;
        public int space;
        public String textColor;
        public int textSize;
    }
   
    
 
    
}
