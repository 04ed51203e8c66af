/*
 * Turns the options of a module call into a flat HashMap for a dialog with a main title, a
 * subtitle, a list of content lines and a single confirm button. The constructor does all the
 * parsing up front. Each JSON section that is present (rect, texts, and styles with main, sub,
 * content and ok) writes its keys, and an absent section writes none, so only the tap-close flag
 * is guaranteed. Content texts and content styles are stored as two separate lists, of strings and
 * of ContentStyle objects, each built in array order. The dialog code reads the result through
 * getValues and the originating call through getContext.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogConfig2 implements DialogConfig{

    // ---------------           //##配置参数解析   
    public static final String TAP_CLOSE_KEY        ="DIALOG_TAP_CLOSE";                            //背景点击退出     
    public static final String CORNER_KEY           ="DIALOG_STYLES_CORNER";

    public static final String RECT_WIDTH_KEY       ="dialog_rect_w";                               //对话框长宽    
    public static final String RECT_HEIGHT_KEY      ="dialog_rect_h";

    public static final String MAIN_TITLE_KEY       ="dialog_texts_main_title";                     //文字内容
    public static final String SUB_TEXT_KEY         ="dialog_texts_sub_text";
    public static final String TEXTS_CONTENT_KEY    ="dialog_texts_content";
    public static final String BTN_TITLES_KEY       ="dialog_texts_btn_titles";
    public static final String BG_KEY           ="dialog_styles_bg";                                //对话框背景色

    public static final String MAIN_MARGIN_TOP_KEY  ="dialog_styles_main_margin_top";               //大标题
    public static final String MAIN_COLOR_KEY       ="dialog_styles_main_color";
    public static final String MAIN_SIZE_KEY        ="dialog_styles_main_size";
    public static final String MAIN_BOLD_KEY        ="dialog_styles_main_bold";

    public static final String SUB_MARGIN_TOP_KEY  ="dialog_styles_sub_margin_top";                 //副标题
    public static final String SUB_COLOR_KEY        ="dialog_styles_sub_color";
    public static final String SUB_SIZE_KEY         ="dialog_styles_sub_size";
    public static final String STYLES_CONTENT_KEY        ="dialog_styles_content";

    public static final String OK_MARGIN_TOP_KEY    ="dialog_styles_ok_marginT";                    //确定按钮
    public static final String OK_MARGIN_BOTTOM_KEY ="dialog_styles_ok_marginB";
    public static final String OK_MARGIN_LEFT_KEY   ="dialog_styles_ok_marginL";
    public static final String OK_WIDTH_KEY         ="dialog_styles_ok_w";
    public static final String OK_HEIGHT_KEY        ="dialog_styles_ok_h";
    public static final String OK_BG_KEY            ="dialog_styles_ok_bg";
    public static final String OK_COLOR_KEY         ="dialog_styles_ok_color";
    public static final String OK_SIZE_KEY          ="dialog_styles_ok_size";

    
    /**
     * Values are Boolean, Integer, String or ArrayList depending on the key. Readers cast by key
     * and must allow null for keys whose section was absent.
     */
    private HashMap<String, Object> params =new HashMap<>();    
    public UZModuleContext context;

    public DialogConfig2(UZModuleContext moduleContext){                                                //初始化参数到map
        // tapClose is written next with default false and is the only key present on every call.
        context=moduleContext;
        
        //tapClose
        params.put(TAP_CLOSE_KEY, moduleContext.optBoolean("tapClose",false));
        //rect
        JSONObject rectjb=moduleContext.optJSONObject("rect");
        // Only the width is read from rect; with rect {} it becomes dipToPix(300).
        if (rectjb!=null){
            params.put(RECT_WIDTH_KEY, UZUtility.dipToPix(rectjb.optInt("w",300)));
        }
        //texts
        JSONObject textsjb=moduleContext.optJSONObject("texts");
        if (textsjb!=null){
            // The JSON names differ from the key names: mainTitle and subTitle feed MAIN_TITLE_KEY
            // and SUB_TEXT_KEY, and each falls back to an empty string.
            params.put(MAIN_TITLE_KEY, textsjb.optString("mainTitle"));
            params.put(SUB_TEXT_KEY, textsjb.optString("subTitle"));
            // content is an array of objects, and each one contributes only its text field.
            JSONArray contentArr=textsjb.optJSONArray("content");
            if (contentArr!=null){
                ArrayList<String> contentList=new ArrayList<>();
                for(int i=0;i<contentArr.length();i++){
                    // Example: [{"text":"A"},{"text":"B"}] stores ["A","B"]. An element without
                    // text adds an empty string, which keeps the list aligned by index with the
                    // array.
                    String text =contentArr.optJSONObject(i).optString("text");
                    contentList.add(text);
                }
                params.put(TEXTS_CONTENT_KEY, contentList);    
            }
            // btnTitle is read as one string and is written whenever texts exists, whether or not
            // content was given.
            params.put(BTN_TITLES_KEY, textsjb.optString("btnTitle"));
        }       
        JSONObject stylesjb=moduleContext.optJSONObject("styles");
        if (stylesjb!=null){
          // Corner and background use the same defaults as ButtonDialogConfig: dipToPix(2) and
          // "#FFF".
          params.put(CORNER_KEY,   UZUtility.dipToPix(stylesjb.optInt("corner",2))              );
          params.put(BG_KEY, stylesjb.optString("bg", "#FFF"));                 //对话框颜色
          //main
          JSONObject mainjb=stylesjb.optJSONObject("main");
          if (mainjb!=null){
              // The margin is scaled and the size stored raw. bold defaults to true, so an empty
              // main object still yields bold text.
              params.put(MAIN_MARGIN_TOP_KEY,   UZUtility.dipToPix(mainjb.optInt("marginT", 20)));
              params.put(MAIN_COLOR_KEY,        mainjb.optString("color", "#636363"));
              params.put(MAIN_SIZE_KEY,         mainjb.optInt("size",13));
              params.put(MAIN_BOLD_KEY,         mainjb.optBoolean("bold",true));
          }
          //sub
          JSONObject subjb=stylesjb.optJSONObject("sub");
          if(subjb!=null){
              // Defaults for an empty sub object are dipToPix(8), "#999999" and 12.
              params.put(SUB_MARGIN_TOP_KEY, UZUtility.dipToPix(subjb.optInt("marginT", 8)));           //副标题
              params.put(SUB_COLOR_KEY,      subjb.optString("color", "#999999"));
              params.put(SUB_SIZE_KEY,       subjb.optInt("size", 12));
          }
          //content
          JSONArray styleContentArr=stylesjb.optJSONArray("content");
          // Each element becomes one ContentStyle, matched by position with the content texts
          // list. The two lists are parsed separately and may differ in length.
          if (styleContentArr!=null){
              ArrayList<ContentStyle> styleContentList=new ArrayList<>();
              for(int i=0;i< styleContentArr.length();i++){
                  JSONObject styleItem=styleContentArr.optJSONObject(i);            //遍历数组，得到一个样式对象
                  ContentStyle contentStyle = new ContentStyle();
                  contentStyle.background   =styleItem.optString("bg", "#FFF");
                  // The JSON field is underLine with a capital L; a lowercase underline is not
                  // read.
                  contentStyle.underline    =styleItem.optBoolean("underLine",false);
                  contentStyle.underlineColor   =styleItem.optString("underLineColor", "#10c");
                  // Geometry fields go through dipToPix. An empty style object gives margins of
                  // dipToPix(10), width dipToPix(280) and height dipToPix(30), while align
                  // defaults to left and fontSize stays an unscaled 12.
                  contentStyle.marginTop    =UZUtility.dipToPix(styleItem.optInt("marginT",10));
                  contentStyle.marginLeft   =UZUtility.dipToPix(styleItem.optInt("marginL",10));
                  contentStyle.width        =UZUtility.dipToPix(styleItem.optInt("w", 280));
                  contentStyle.height       =UZUtility.dipToPix(styleItem.optInt("h", 30));
                  contentStyle.align        =styleItem.optString("align", "left");
                  contentStyle.color        =styleItem.optString("color", "#007FFF");
                  contentStyle.fontSize     =styleItem.optInt("size", 12);
                  styleContentList.add(contentStyle);
              }
              params.put(STYLES_CONTENT_KEY, styleContentList);
          }
          //ok button
          JSONObject btnjb=stylesjb.optJSONObject("ok");
          if(btnjb!=null){
              // All five geometry values are scaled. With ok {} they are marginT 10, marginB 10,
              // marginL 20, w 280 and h 35, each passed through dipToPix.
              params.put(OK_MARGIN_TOP_KEY,      UZUtility.dipToPix(btnjb.optInt("marginT", 10)));
              params.put(OK_MARGIN_BOTTOM_KEY,   UZUtility.dipToPix(btnjb.optInt("marginB", 10)));
              params.put(OK_MARGIN_LEFT_KEY,     UZUtility.dipToPix( btnjb.optInt("marginL", 20)));
              params.put(OK_WIDTH_KEY,           UZUtility.dipToPix( btnjb.optInt("w", 280)));
              params.put(OK_HEIGHT_KEY,          UZUtility.dipToPix( btnjb.optInt("h", 35)));

              // Background, color and size stay raw, and the size defaults to 12.
              params.put(OK_BG_KEY,              btnjb.optString("bg", "#FFF"));
              params.put(OK_COLOR_KEY,           btnjb.optString("color", "#007FFF"));
              params.put(OK_SIZE_KEY,            btnjb.optInt("size", 12));
          }
        }
    }   
    
    
    
    
    
    /**
     * Returns the internal map itself, so edits made by a caller are visible to later readers.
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
     * A non-static inner class describing how one content line looks. The constructor fills it
     * from one styles.content element, and its width, height and margins already hold dipToPix
     * results.
     */
    public class ContentStyle{
        public String name;
        public String background;
        public boolean underline;
        public String underlineColor;
        public int marginTop;
        public int marginLeft;
        public int width;
        public int height;
        public String align;
        public String color;
        public int fontSize;
    }
    
  
}
