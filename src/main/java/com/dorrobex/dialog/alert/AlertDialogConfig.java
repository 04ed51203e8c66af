/*
 * Collects the settings for a one-button alert dialog from a UZModuleContext into public fields
 * that the dialog code reads afterwards. The constructor reads the msg texts, the tapClose flag
 * and the nested styles object in turn. Each field starts from its initializer default and is
 * overwritten only when its JSON object is present. A present object re-reads each key with the
 * same fallback, so a missing key gives the same value as a missing object, except for the button
 * fields. Each border side comes from a "width color" string and yields a width, a color and an
 * existence flag.
 */
package com.dorrobex.dialog.alert;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class AlertDialogConfig {

    /**
     * Widths are plain integers taken from the first token of a border string. For any side that
     * is not given, the width stays 0 and the color stays null.
     */
    public int leftBorderWidth;
    public String leftBorderColor;
    public int rightBorderWidth;
    public String rightBorderColor;
    public int topBorderWidth;
    public String topBorderColor;
    public int bottomBorderWidth;
    public String bottomBorderColor;

    public String backgroundColor = "#FFF", maskBackground = "rgba(0,0,0,0.5)", messageColor = "#000000", messageAlign = "left";

    /**
     * Margins are stored already converted by UZUtility.dipToPix, while height and messageSize
     * keep the numbers as given.
     */
    public int height = 240, okBtnMarginLR = UZUtility.dipToPix(10), okBtnMarginBottom = UZUtility.dipToPix(10),
            messageSize = 20, messageMarginTop = UZUtility.dipToPix(15), messageMarginLR = UZUtility.dipToPix(10);


    /**
     * Both stay null when msg is absent. When msg is present but lacks a key, org.json optString
     * gives an empty string.
     */
    public String content, okBtnTitle;

    public boolean tapClose;

    /**
     * These have no initializer, so they stay null and okBtnSize stays 0 unless styles.okBtn is
     * given; the constructor then fills every one of them with a fallback.
     */
    public String okBtnBg, okBtnHighlightBg, okBtnColor;

    public int okBtnSize;

    /**
     * A side's flag is set as soon as its string is non-empty, before the width and color are
     * parsed. A side can therefore be flagged present while its width is 0 or its color is null.
     */
    public boolean leftBorderExists;
    public boolean rightBorderExists;
    public boolean topBorderExists;
    public boolean bottomBorderExists;

    public AlertDialogConfig(UZModuleContext moduleContext) {
        JSONObject msg = moduleContext.optJSONObject("msg");

        if (msg != null) {
            this.content = msg.optString("content");
            this.okBtnTitle = msg.optString("okBtnTitle");
        }
        this.tapClose = moduleContext.optBoolean("tapClose");
        JSONObject styles = moduleContext.optJSONObject("styles");

        if (styles != null) {
            this.backgroundColor = styles.optString("bg", "#FFF");
            this.maskBackground = styles.optString("maskBg", "rgba(0,0,0,0.5)");
            // Height is not passed through dipToPix, so h 300 is stored as 300, unlike the margins
            // below.
            this.height = styles.optInt("h", 240);

            JSONObject msgStyles = styles.optJSONObject("msg");
            if (msgStyles != null) {
                this.messageColor = msgStyles.optString("color", "#000000");
                this.messageSize = msgStyles.optInt("size", 20);
                this.messageAlign = msgStyles.optString("align", "left");
                // Margins arrive in dip and are converted here; for example, maginLR 10 is stored
                // as UZUtility.dipToPix(10).
                this.messageMarginLR = UZUtility.dipToPix(msgStyles.optInt("maginLR", 10));
                this.messageMarginTop = UZUtility.dipToPix(msgStyles.optInt("maginT", 15));
            }

            JSONObject borderObj = styles.optJSONObject("border");

            if (borderObj != null) {
                //左边颜色
                String left = borderObj.optString("left");
                if (!TextUtils.isEmpty(left)) {
                    leftBorderExists = true;
                    //颜色不空才设置颜色
                    String[] leftArr = left.split(" ");
                    // A value such as "2 #CCC" splits on a single space into width 2 and color
                    // "#CCC". A non-numeric width throws before either field is set. A string
                    // without a second token sets the width and leaves the color null. In both
                    // cases only the stack trace is printed.
                    try {
                        leftBorderWidth = Integer.parseInt(leftArr[0]);
                        leftBorderColor = leftArr[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //右边颜色
                String right = borderObj.optString("right");
                if (!TextUtils.isEmpty(right)) {
                    rightBorderExists = true;
                    //颜色不空才设置颜色
                    String[] rightArr = right.split(" ");
                    try {
                        rightBorderWidth = Integer.parseInt(rightArr[0]);
                        rightBorderColor = rightArr[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //顶部颜色
                String top = borderObj.optString("top");
                if (!TextUtils.isEmpty(top)) {
                    topBorderExists = true;
                    //颜色不空才设置颜色
                    String[] topArr = top.split(" ");
                    try {
                        topBorderWidth = Integer.parseInt(topArr[0]);
                        topBorderColor = topArr[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //底部颜色
                String bottom = borderObj.optString("bottom");
                if (!TextUtils.isEmpty(bottom)) {
                    bottomBorderExists = true;
                    //颜色不空才设置颜色
                    String[] bottomArr = bottom.split(" ");
                    try {
                        bottomBorderWidth = Integer.parseInt(bottomArr[0]);
                        bottomBorderColor = bottomArr[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Without okBtn, the button colors stay null and the size stays 0, but the two margins
            // keep their dip defaults from the initializers.
            JSONObject okBtnStyles = styles.optJSONObject("okBtn");
            if (okBtnStyles != null) {
                this.okBtnBg = okBtnStyles.optString("bg", "rgba(0,0,0,0)");
                this.okBtnHighlightBg = okBtnStyles.optString("highlightBg", "#00F");
                this.okBtnColor = okBtnStyles.optString("color", "#007FFF");
                this.okBtnSize = okBtnStyles.optInt("size", 12);
                this.okBtnMarginLR = UZUtility.dipToPix(okBtnStyles.optInt("maginLR", 10));
                this.okBtnMarginBottom = UZUtility.dipToPix(okBtnStyles.optInt("maginB", 10));
            }
        }
    }
}
