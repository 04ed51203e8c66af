/*
 * Builds an input dialog whose look and behaviour come from a style map held by the dialog config.
 * initViews reads that map into the background, title, edit field, dividers and two buttons, and
 * keeps the edit field and buttons in fields. bindListeners then wires each button to send a JSON
 * event with the current text through the module context. resize and isCancelable read the same
 * map, so they depend on initViews having filled it first, and bindListeners needs the buttons it
 * assigned.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.InputDialogConfig;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InputDialog2 extends BaseDialog {

    /**
     * Holds the module context used for callbacks and path resolution, plus the style values; the
     * two-argument constructor is the only code shown that sets it.
     */
    private InputDialogConfig config;
    private EditText input;
    private Button leftButton;
    private Button rightButton;
    /**
     * Stays null until initViews copies the config values in; resize and isCancelable read it
     * afterwards.
     */
    private HashMap<String, Object> styles = null;

    public InputDialog2(Context context) {
        super(context);
    }

    /**
     * The cast throws ClassCastException for any DialogConfig that is not an InputDialogConfig.
     * maskColor is an inherited field that the overlay step in initViews later paints onto the
     * container.
     */
    public InputDialog2(Context context, DialogConfig config) {
        super(context);
        this.config = (InputDialogConfig) config;
        maskColor = StyleUtils.getMaskColor(config.getContext());
    }

    @Override
    public boolean isAnimated() {
        return StyleUtils.isAnimated(config.getContext());
    }

    @Override
    public boolean isOverlay() {
       return StyleUtils.isOverlay(config.getContext());
    }

    @Override
    public int getStyleResId() {
        return UZResourcesIDFinder.getResStyleID("dialogBox");
    }

    @Override
    public int getLayoutResId() {
        return UZResourcesIDFinder.getResLayoutID("dialog_box_inputbox_layout");
    }

    @Override
    public void initViews(View view) {

        styles = config.getValues();

        String stylesBg = StyleUtils.getString(styles,"stylesBg");
        // The same style string serves as an image path or a CSS colour: if a local image loads
        // from it, that image is used with rounded corners, otherwise the string is parsed as a
        // colour.
        Bitmap bgImage = UZUtility.getLocalImage(config.context.makeRealPath(stylesBg));
        int corner = StyleUtils.getInt(styles,"stylesCorner");
        if (bgImage != null) {
            view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bgImage,corner)));
        } else {
            view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner,UZUtility.parseCssColor(stylesBg)));
        }

        //title style
        TextView titleView = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("dialogTitle"));
        titleView.setTextSize(StyleUtils.getInt(styles,"stylesTitleSize"));
        titleView.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles,"stylesTitleColor")));
        int height = StyleUtils.getInt(styles,"stylesTitleH");
        String alignment = StyleUtils.getString(styles, "stylesTitleAlignment");
        RelativeLayout.LayoutParams titleViewLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleViewLayoutParams.height = height;
        titleViewLayoutParams.topMargin = StyleUtils.getInt(styles,"stylesTitleMarginTop");
        // Only "left" and "right" pin the title to an edge with a 10dp inset; any other value,
        // including a missing one, centres it.
        if ("left".equals(alignment)) {
            titleViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleViewLayoutParams.leftMargin = UZUtility.dipToPix(10);
        } else if ("right".equals(alignment)) {
            titleViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleViewLayoutParams.rightMargin = UZUtility.dipToPix(10);
        } else {
            titleViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        titleView.setLayoutParams(titleViewLayoutParams);
        titleView.setText(StyleUtils.getString(styles,"textTtile"));

        //input style
        input = (EditText) view.findViewById(UZResourcesIDFinder.getResIdID("inputEdit"));
        input.setTextSize(StyleUtils.getInt(styles, "stylesInputTextSize"));
        input.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles,"stylesInputTextColor")));
        // Height and side margins here go straight into the layout params as pixels, unlike the
        // button sizes below, which are converted from dp.
        int inputHeight = StyleUtils.getInt(styles,"stylesInputH");
        int inputMarginLeft = StyleUtils.getInt(styles,"KEY_STYLES_INPUT_MARGIN_LEFT");
        int inputMarginRight = StyleUtils.getInt(styles,"KEY_STYLES_INPUT_MARGIN_RIGHT");
        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) input.getLayoutParams();
        inputLayoutParams.height = inputHeight;
        inputLayoutParams.leftMargin = inputMarginLeft;
        inputLayoutParams.rightMargin = inputMarginRight;
        input.setLayoutParams(inputLayoutParams);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(UZUtility.parseCssColor(StyleUtils.getString(styles,"KEY_STYLES_INPUT_BG")));
        int borderWidth = StyleUtils.getInt(styles,"KEY_STYLES_INPUT_BORDER_WIDTH");
        gradientDrawable.setStroke(borderWidth,UZUtility.parseCssColor(StyleUtils.getString(styles, "KEY_STYLES_INPUT_BORDER_COLOR")));

        input.setPadding(borderWidth, borderWidth, 0, 0);
        String alignmentValue = StyleUtils.getString(styles, "KEY_STYLES_INPUT_ALIGNMENT");
        boolean isVertical = StyleUtils.getBoolean(styles, "KEY_STYLES_INPUT_VERTICAL_CENTER");
        // The alignment picks the horizontal gravity and the vertical-centre flag switches the
        // vertical part from TOP to CENTER_VERTICAL. For example "right" with the flag set gives
        // RIGHT|CENTER_VERTICAL, and an unknown alignment falls to LEFT.
        if ("center".equals(alignmentValue)) {
            input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            if (isVertical) {
                input.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            }
        } else if ("right".equals(alignmentValue)) {
            input.setGravity(Gravity.RIGHT | Gravity.TOP);
            if (isVertical) {
                input.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        } else {
            input.setGravity(Gravity.LEFT | Gravity.TOP);
            if (isVertical) {
                input.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
        input.setBackgroundDrawable(gradientDrawable);
        //paddingLeft = 10dp
        input.setPadding(UZUtility.dipToPix(10), 0, 0, 0);
        // Edits the same params object that was handed to setLayoutParams above, so the top margin
        // lives on that object rather than being passed in a new call.
        inputLayoutParams.topMargin = StyleUtils.getInt(styles,"stylesInputMarginTB");
        input.setHint(StyleUtils.getString(styles,"textPlaceHolder"));

        //===============line style====================
        View btnTopDivider = view.findViewById(UZResourcesIDFinder.getResIdID("btnTopDivider"));
        int horizontalLineColor = UZUtility.parseCssColor(StyleUtils.getString(styles,"horizontalLineColor"));
        int horizontalLineHeight = StyleUtils.getInt(styles,"horizontalLineHeight");
        // Divider thickness is written directly in pixels on the existing params.
        btnTopDivider.getLayoutParams().height = horizontalLineHeight;
        btnTopDivider.setBackgroundColor(horizontalLineColor);

        View btnBetweenDivider = view.findViewById(UZResourcesIDFinder.getResIdID("btnBetweenDivider"));
        int verticalLineColor = UZUtility.parseCssColor(StyleUtils.getString(styles,"verticalLineColor"));
        int verticalLineWidth = StyleUtils.getInt(styles,"verticalLineWidth");
        btnBetweenDivider.getLayoutParams().width = verticalLineWidth;
        btnBetweenDivider.setBackgroundColor(verticalLineColor);


        // Only "number" (decimal numeric), "search" (text with a search action), "secure"
        // (password text) and "forbid" (email-style text plus a length filter) change the field.
        // Any other value leaves the input type from the layout.
        String keyboardType = StyleUtils.getString(styles,"keyboardType");
        if ("number".equals(keyboardType)) {
            input.setInputType(EditorInfo.TYPE_CLASS_NUMBER
                    | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        }

        if ("search".equals(keyboardType)) {
            input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        if ("secure".equals(keyboardType)) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        if ("forbid".equals(keyboardType)) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // limits input containing multi-byte characters to 6 characters
            input.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Only insertions that contain a multi-byte character are limited. Plain
                    // single-byte text always passes unchanged, so the field can grow past 6
                    // characters that way.
                    if (containsMultiByte(source.toString())) {
                        // When the insertion point is already at index 6 or later, the whole
                        // insertion is dropped and the cursor is put back at that point.
                        if (dstart >= 6) {
                            input.setSelection(dstart);
                            return "";
                        } else {
                            // Trims the insertion so the field totals 6 characters, for example 4
                            // existing plus 5 typed keeps only the first 2 typed, and a field
                            // already at 6 or more keeps none. This counts dest.length(), not
                            // dstart, so replaced text (dend > dstart) still counts toward the total.
                            if ((source.length() + dest.length()) > 6) {
                                return source.subSequence(start, start + Math.max(0, 6 - dest.length()));
                            } else {
                                return source;
                            }
                        }
                    } else {
                        return source;
                    }
                }
            }});
        }


        // Set after the filter is installed, and TextView applies its filters to setText. Under
        // "forbid", a default containing a multi-byte character is therefore cut to its first 6
        // characters.
        String textDefault = StyleUtils.getString(styles, "textDefault");
        if (!TextUtils.isEmpty(textDefault)) {
            input.setText(textDefault);
        }

        //=======left button style======
        leftButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("leftBtn"));
        String bottomLeftBtnBg = StyleUtils.getString(styles, "stylesLeftBtnBg");
        String bottomLeftBtnColor = StyleUtils.getString(styles, "stylesLeftBtnColor");
        leftButton.setTextColor(UZUtility.parseCssColor(bottomLeftBtnColor));
        leftButton.setTextSize(StyleUtils.getInt(styles, "stylesLeftBtnSize"));
        leftButton.setText(StyleUtils.getString(styles, "textLeftBtnTitle"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();
        int LEFT_BTN_HEIGHT = StyleUtils.getInt(styles,"KEY_STYLES_LEFT_BTN_H");
        int LEFT_BTN_WIDTH = StyleUtils.getInt(styles,"KEY_STYLES_LEFT_BTN_W");
        int LEFT_MARGIN = StyleUtils.getInt(styles,"KEY_STYLES_LEFT_MARGIN");
        int LEFT_CORNER = StyleUtils.getInt(styles,"KEY_STYLES_LEFT_CORNER");
        // Button height, width, margin and corner are given in dp and converted here. For example
        // a height of 40 on a 3x screen becomes 120 pixels.
        layoutParams.height = UZUtility.dipToPix(LEFT_BTN_HEIGHT);
        layoutParams.width = UZUtility.dipToPix(LEFT_BTN_WIDTH);
        layoutParams.leftMargin = UZUtility.dipToPix(LEFT_MARGIN);
        leftButton.setLayoutParams(layoutParams);

        int LEFT_BTN_CORNER = UZUtility.dipToPix(LEFT_CORNER);
        // Same image-or-colour fallback as the dialog background, but an image here is drawn
        // without rounded corners.
        Bitmap leftBitmap = UZUtility.getLocalImage(config.context.makeRealPath(bottomLeftBtnBg));
        if (leftBitmap != null) {
            leftButton.setBackgroundDrawable(new BitmapDrawable(leftBitmap));
        } else {
            leftButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(LEFT_BTN_CORNER,UZUtility.parseCssColor(bottomLeftBtnBg)));
        }

        //=======right button style======
        rightButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("rightBtn"));
        String bottomRightBtnBg = StyleUtils.getString(styles, "stylesRightBtnBg");
        String bottomRightBtnColor = StyleUtils.getString(styles, "stylesRightBtnColor");
        rightButton.setTextColor(UZUtility.parseCssColor(bottomRightBtnColor));
        rightButton.setTextSize(StyleUtils.getInt(styles, "stylesRightBtnSize"));
        rightButton.setText(StyleUtils.getString(styles, "textRightBtnTitle"));
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
        int RIGHT_BTN_HEIGHT = StyleUtils.getInt(styles,"KEY_STYLES_RIGHT_BTN_H");
        int RIGHT_BTN_WIDTH = StyleUtils.getInt(styles,"KEY_STYLES_RIGHT_BTN_W");
        int RIGHT_MARGIN = StyleUtils.getInt(styles,"KEY_STYLES_RIGHT_MARGIN");
        int RIGHT_CORNER = StyleUtils.getInt(styles,"KEY_STYLES_RIGHT_CORNER");
        rightLayoutParams.height = UZUtility.dipToPix(RIGHT_BTN_HEIGHT);
        rightLayoutParams.width = UZUtility.dipToPix(RIGHT_BTN_WIDTH);
        rightLayoutParams.rightMargin = UZUtility.dipToPix(RIGHT_MARGIN);
        rightButton.setLayoutParams(rightLayoutParams);
        int RIGHT_BTN_CORNER = UZUtility.dipToPix(RIGHT_CORNER);
        // Mirrors the left button: the style string is tried as an image path first, then parsed
        // as a colour.
        Bitmap rightBitmap = UZUtility.getLocalImage(config.context.makeRealPath(bottomRightBtnBg));
        if (rightBitmap != null) {
            rightButton.setBackgroundDrawable(new BitmapDrawable(rightBitmap));
        } else {
            rightButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(RIGHT_BTN_CORNER,UZUtility.parseCssColor(bottomRightBtnBg)));
        }

        View editLine = view.findViewById(UZResourcesIDFinder.getResIdID("editLine"));
        LinearLayout.LayoutParams editLineLayoutparams = (LinearLayout.LayoutParams) editLine.getLayoutParams();
        // The line width is a float multiplier on one dp, truncated to int. With 3 pixels per dp,
        // 0.5 gives 1 pixel, while 0.2 gives 0 and the line takes no height.
        float line = StyleUtils.getFloat(styles,"stylesLineWidth");
        editLineLayoutparams.height = (int) (UZUtility.dipToPix(1) * line);
        editLine.setLayoutParams(editLineLayoutparams);
        editLine.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "stylesLineColor")));

        View bottomLayout = view.findViewById(UZResourcesIDFinder.getResIdID("bottomLayout"));
        RelativeLayout.LayoutParams bottomLayLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLayLayoutParams.bottomMargin = StyleUtils.getInt(styles,"bottomBtnMarginB");
        // In overlay mode the posted task runs at least 50 ms later on the container's queue,
        // after initViews has returned. It paints the mask colour, sizes the dialog view from
        // stylesW and stylesH, and makes the dialog window fill its parent.
        if (isOverlay()) {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.setBackgroundColor(maskColor);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.height = StyleUtils.getInt(styles,"stylesH");
                    params.width = StyleUtils.getInt(styles,"stylesW");
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                }
            },50);
        }
    }

    /**
     * Uses the edit field's window token, so it only works once initViews has assigned the field.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(input.getWindowToken(),0);
    }

    @Override
    public void bindListeners(View view) {
        // Both buttons report the current text with their own event name; nothing here dismisses
        // the dialog or hides the keyboard.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyCallback(config.context,"left",input.getText().toString());
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyCallback(config.context, "right", input.getText().toString());
            }
        });

    }

    /**
     * Ignores the width and height passed in and always uses stylesW and stylesH. Both must be
     * stored as Integer; another type throws ClassCastException, and a missing value throws
     * NullPointerException on unboxing.
     */
    @Override
    public void resize(int width, int height) {
        this.setSize((Integer) styles.get("stylesW"), (Integer) styles.get("stylesH"));
    }

    /**
     * With a null context nothing is sent. Otherwise the event looks like
     * {"eventType":"left","text":"abc"}. A JSONException is only printed, and whatever was put
     * before it is still sent.
     */
    public void notifyCallback(UZModuleContext context, String actionName, String arg) {
        if (context == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("eventType", actionName);
            json.put("text",arg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.success(json,false);
    }

    /**
     * Reads the tapClose flag from the style map, so it depends on initViews having run.
     */
    @Override
    public boolean isCancelable() {
        return StyleUtils.getBoolean(styles,"tapClose");
    }

    /**
     * Compares the UTF-8 byte count with the char count; they differ exactly when some character
     * needs more than one byte. "abc" gives 3 and 3, so false; "aé" gives 3 bytes for 2 chars, so
     * true; an emoji gives 4 bytes for 2 chars, so true. UTF-8 is a charset every Java platform
     * must support, so the catch branch returns false only in theory.
     */
    public boolean containsMultiByte(String str) {

        try {
            int byteLength = str.getBytes("UTF-8").length;
            int strLength = str.length();
            return byteLength != strLength;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }
}
