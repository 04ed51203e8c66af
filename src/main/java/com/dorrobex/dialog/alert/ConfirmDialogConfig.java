/*
 * Collects the settings for a two-button confirm dialog from a UZModuleContext into public fields
 * for the dialog code to read. The constructor reads the msg texts, the tapClose flag and then
 * styles, which holds message, border, left-button and right-button sections. Fields start from
 * initializer defaults and are replaced only when the matching JSON object exists, each key then
 * falling back to its own literal. Border sides are parsed from "width color" strings into a
 * width, a color and an existence flag. Margins are converted with UZUtility.dipToPix, while
 * height and text sizes are kept as given.
 */
package com.dorrobex.dialog.alert;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class ConfirmDialogConfig {

    /**
     * Each border width is the integer before the first space of its side string. It stays 0, with
     * a null color, for sides that are absent.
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
     * messageMarginTop starts at 10 dip here, but the constructor's fallback is 15. It is
     * therefore 10 dip when styles.msg is absent and 15 dip when msg is present without maginT.
     */
    public int height = 240, leftBtnMarginLeft = UZUtility.dipToPix(10), leftBtnMarginBottom = UZUtility.dipToPix(10),
            messageSize = 20, messageMarginTop = UZUtility.dipToPix(10), messageMarginLR = UZUtility.dipToPix(10),
            rightBtnMarginLeft = UZUtility.dipToPix(10), rightBtnMarginBottom = UZUtility.dipToPix(10), rightBtnMarginRight = UZUtility.dipToPix(10);


    /**
     * These stay null when msg is absent and become empty strings when msg lacks a key.
     */
    public String content, leftBtnTitle, rightBtnTitle;

    public boolean tapClose;

    /**
     * These have no initializer, so they stay null, and the sizes stay 0, unless the matching
     * leftBtn or rightBtn object is present.
     */
    public String leftBtnBg, leftBtnHighlightBg, leftBtnColor, rightBtnBg, rightBtnHighlightBg, rightBtnColor;

    public int leftBtnSize, rightBtnSize;

    /**
     * A flag turns true whenever its side string is non-empty, even if the later parse fails.
     */
    public boolean leftBorderExists;
    public boolean rightBorderExists;
    public boolean topBorderExists;
    public boolean bottomBorderExists;


    public ConfirmDialogConfig(UZModuleContext moduleContext) {
        JSONObject msg = moduleContext.optJSONObject("msg");

        if (msg != null) {
            this.content = msg.optString("content");
            this.leftBtnTitle = msg.optString("leftBtnTitle");
            this.rightBtnTitle = msg.optString("rightBtnTitle");
        }

        this.tapClose = moduleContext.optBoolean("tapClose");
        JSONObject styles = moduleContext.optJSONObject("styles");

        if (styles != null) {
            this.backgroundColor = styles.optString("bg", "#FFF");
            this.maskBackground = styles.optString("maskBg", "rgba(0,0,0,0.5)");
            // Height is stored without dp conversion, unlike every margin.
            this.height = styles.optInt("h", 240);
            JSONObject msgStyles = styles.optJSONObject("msg");

            if (msgStyles != null) {
                this.messageColor = msgStyles.optString("color", "#000000");
                this.messageSize = msgStyles.optInt("size", 20);
                this.messageAlign = msgStyles.optString("align", "left");
                this.messageMarginLR = UZUtility.dipToPix(msgStyles.optInt("maginLR", 10));
                // For example, maginT 8 gives UZUtility.dipToPix(8), and a missing maginT gives
                // UZUtility.dipToPix(15).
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
                    // "1 #DDD" yields width 1 and color "#DDD". A non-integer first token leaves
                    // width 0 and color null. A lone token such as "3" sets width 3 and leaves the
                    // color null. The exception is only printed.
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

            // The left button takes only a bottom and a left margin. Its defaults are the same as
            // the right button's.
            JSONObject leftBtnStyles = styles.optJSONObject("leftBtn");

            if (leftBtnStyles != null) {
                this.leftBtnBg = leftBtnStyles.optString("bg", "rgba(0,0,0,0)");
                this.leftBtnHighlightBg = leftBtnStyles.optString("highlightBg", "#00F");
                this.leftBtnColor = leftBtnStyles.optString("color", "#007FFF");
                this.leftBtnSize = leftBtnStyles.optInt("size", 12);
                // Margins that are missing from a present leftBtn object fall back to 10 dip, the
                // same value as the initializers.
                this.leftBtnMarginBottom = UZUtility.dipToPix(leftBtnStyles.optInt("maginB", 10));
                this.leftBtnMarginLeft = UZUtility.dipToPix(leftBtnStyles.optInt("maginL", 10));
            }

            // The right button additionally reads maginR. Without rightBtn, its colors stay null,
            // its size stays 0 and its three margins keep their 10 dip defaults.
            JSONObject rightBtnStyles = styles.optJSONObject("rightBtn");

            if (rightBtnStyles != null) {
                this.rightBtnBg = rightBtnStyles.optString("bg", "rgba(0,0,0,0)");
                this.rightBtnHighlightBg = rightBtnStyles.optString("highlightBg", "#00F");
                this.rightBtnColor = rightBtnStyles.optString("color", "#007FFF");
                this.rightBtnSize = rightBtnStyles.optInt("size", 12);
                this.rightBtnMarginBottom = UZUtility.dipToPix(rightBtnStyles.optInt("maginB", 10));
                this.rightBtnMarginLeft = UZUtility.dipToPix(rightBtnStyles.optInt("maginL", 10));
                this.rightBtnMarginRight = UZUtility.dipToPix(rightBtnStyles.optInt("maginR", 10));
            }
        }
    }
}
