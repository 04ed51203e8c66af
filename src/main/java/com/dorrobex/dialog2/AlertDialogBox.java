/*
 * Builds and shows a styled alert dialog on top of BaseDialog. The constructor stores the config
 * and mask color. initViews reads a style map from the config and applies it to the background,
 * the title row, the content text, two buttons and the divider lines, and keeps the button
 * references in fields. bindListeners then uses those fields to report "left" or "right" through
 * the module context, so it relies on initViews having run first. resize and isCancelable also
 * read the style map that initViews fills in.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.CustomDialogConfig;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDialogBox extends BaseDialog {
    /**
     * These strings are sent as the "eventType" value when the matching button is clicked.
     */
    private static final String LEFT_SIDE = "left";
    private static final String RIGHT_SIDE = "right";

    /**
     * Stays null until initViews assigns it from the config, and resize and isCancelable read it
     * directly.
     */
    private HashMap<String, Object> styles = null;
    private Button leftButton;
    private Button rightButton;

    /**
     * Every method that needs a module context casts this to CustomDialogConfig, so any config
     * passed in must be that subtype.
     */
    public DialogConfig dialogData;

    public AlertDialogBox(Context context, DialogConfig dialogData) {
        super(context);
        this.dialogData = dialogData;
        // maskColor is inherited and read once here; the overlay branch at the end of initViews
        // paints it later.
        maskColor = StyleUtils.getMaskColor(this.dialogData.getContext());
    }

    @Override
    public boolean isAnimated() {
        return StyleUtils.isAnimated(dialogData.getContext());
    }
    @Override
    public boolean isOverlay() {
        return StyleUtils.isOverlay(dialogData.getContext());
    }
    @Override
    public int getStyleResId() {
        return UZResourcesIDFinder.getResStyleID("dialogBox");
    }

    @Override
    public int getLayoutResId() {
        return UZResourcesIDFinder.getResLayoutID("dialog_box_alert_layout");
    }

    @Override
    public void initViews(View contentView) {
        styles = dialogData.getValues();
        int corner = StyleUtils.getInt(styles,
                "DIALOG_STYLES_CORNER");
        // The same string serves as an image path and, when no local image loads from it, as a CSS
        // color.
        String backgroundImage = StyleUtils.getString(styles,
                "dialog_styles_bg");

        // 背景图片
        Bitmap background = UZUtility.getLocalImage(((CustomDialogConfig) dialogData).context
                .makeRealPath(backgroundImage));

        // A loaded bitmap is clipped to the corner radius; otherwise the string is parsed as a
        // color and drawn as a rounded shape with that same radius.
        if (background != null) {
            contentView.setBackgroundDrawable(new BitmapDrawable(
                    getContext().getResources(), DrawableUtils
                    .roundBitmap(background, corner)));
        } else {
            int backgroundColor = UZUtility
                    .parseCssColor(backgroundImage);
            contentView.setBackgroundDrawable(DrawableUtils
                    .createRoundedDrawable(corner, backgroundColor));
        }

        // 标题图标
        ImageView titleIcon = (ImageView) contentView
                .findViewById(UZResourcesIDFinder.getResIdID("titleIcon"));
        String titleIconImage = StyleUtils.getString(styles,
                "dialog_styles_title_icon");
        Bitmap image = UZUtility.getLocalImage(((CustomDialogConfig) dialogData).context
                .makeRealPath(titleIconImage));
        // A missing icon only hides the ImageView; its size below is still applied.
        if (image == null) {
            titleIcon.setVisibility(View.GONE);
        } else {
            titleIcon.setImageBitmap(image);
        }

        // The cast needs the icon's parent in the layout to be a LinearLayout, and the same holds
        // for the other views cast below.
        LayoutParams params = (LayoutParams) titleIcon
                .getLayoutParams();
        // Width and height come from one key, so the icon is always square.
        params.width = StyleUtils.getInt(styles,
                "dialog_styles_title_icon_size");
        params.height = StyleUtils.getInt(styles,
                "dialog_styles_title_icon_size");

        titleIcon.setLayoutParams(params);

        // 标题
        TextView titleText = (TextView) contentView
                .findViewById(UZResourcesIDFinder.getResIdID("titleText"));
        String title = StyleUtils.getString(styles,
                "dialog_texts_title");
        titleText.setText(title);
        titleText.setTextSize(StyleUtils.getInt(styles,
                "dialog_styles_title_title_size"));
        titleText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(
                styles, "dialog_styles_title_title_color")));

        int titleLayoutId = UZResourcesIDFinder.getResIdID("titleLayout");
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) contentView
                .findViewById(titleLayoutId).getLayoutParams();
        // The top margin is set even when the row is hidden just below.
        titleLayoutParams.topMargin = StyleUtils.getInt(styles,
                "dialog_styles_title_margin_top");
        contentView.findViewById(titleLayoutId).setLayoutParams(titleLayoutParams);

        // 如果没有标题
        if (image == null && TextUtils.isEmpty(title)) {
            // The row is dropped only when the icon failed to load and the title is empty; with a
            // loaded icon and an empty title the row still shows the icon.
            contentView.findViewById(titleLayoutId).setVisibility(View.GONE);
        }

        // 内容
        TextView contentText = (TextView) contentView
                .findViewById(UZResourcesIDFinder.getResIdID("contentText"));
        String content = StyleUtils.getString(styles,
                "dialog_texts_content");
        contentText.setText(content);
        contentText.setTextSize(StyleUtils.getInt(styles,
                "dialog_styles_content_size"));
        contentText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(
                styles, "dialog_styles_content_color")));
        LayoutParams lp = (LayoutParams) contentText
                .getLayoutParams();
        lp.topMargin = StyleUtils.getInt(styles,
                "dialog_styles_content_margin_top");
        lp.bottomMargin = StyleUtils.getInt(styles,
                "dialog_styles_content_margin_bottom");
        // Content is always centered, whatever the style map says.
        contentText.setGravity(Gravity.CENTER);
        contentText.setLayoutParams(lp);

        // 左侧按钮
        leftButton = (Button) contentView
                .findViewById(UZResourcesIDFinder.getResIdID("leftBtn"));
        leftButton.setText(StyleUtils.getString(styles,
                "dialog_texts_leftBtnTitle"));
        String leftColorValue = StyleUtils.getString(styles,
                "dialog_styles_left_color");
        leftButton
                .setTextColor(UZUtility.parseCssColor(leftColorValue));
        leftButton.setTextSize(StyleUtils.getInt(styles,
                "dialog_styles_left_size"));

        String leftImageBackground = StyleUtils.getString(styles,
                "dialog_styles_left_bg");
        Bitmap leftBg = UZUtility.getLocalImage(((CustomDialogConfig) dialogData).context
                .makeRealPath(leftImageBackground));
        if (leftBg != null) {
            // The image background is used as loaded, without the corner rounding that the color
            // branch gets.
            leftButton.setBackgroundDrawable(new BitmapDrawable(leftBg));
        } else {
            int color = UZUtility.parseCssColor(leftImageBackground);
            // This reuses the corner variable. The dialog background was already built from the
            // earlier value, so only this button gets the new radius.
            corner = StyleUtils.getInt(styles,
                    "dialog_styles_left_corner");
            leftButton.setBackgroundDrawable(DrawableUtils
                    .createRoundedDrawable(corner, color));
        }

        // Hiding happens after all styling and before the size is set, and bindListeners still
        // attaches a listener to the hidden button.
        if (!StyleUtils.getBoolean(styles,
                "DIALOG_STYLES_LEFT_BTN_EXIST")) {
            leftButton.setVisibility(View.GONE);
        }

        lp = (LayoutParams) leftButton.getLayoutParams();
        lp.width = StyleUtils.getInt(styles,
                "dialog_styles_left_w");
        lp.height = StyleUtils.getInt(styles,
                "dialog_styles_left_h");
        lp.bottomMargin = StyleUtils.getInt(styles,
                "dialog_styles_left_margin_bottom");
        lp.leftMargin = StyleUtils.getInt(styles,
                "dialog_styles_left_margin_left");
        leftButton.setLayoutParams(lp);

        // 右侧按钮
        rightButton = (Button) contentView
                .findViewById(UZResourcesIDFinder.getResIdID("rightBtn"));
        rightButton.setText(StyleUtils.getString(styles,
                "dialog_texts_rightBtnTitle"));
        String rightColorValue = StyleUtils.getString(styles,
                "dialog_styles_right_color");
        rightButton.setTextColor(UZUtility
                .parseCssColor(rightColorValue));
        rightButton.setTextSize(StyleUtils.getInt(styles,
                "dialog_styles_right_size"));

        String rightImageBackground = StyleUtils.getString(styles,
                "dialog_styles_right_bg");
        Bitmap rightBg = UZUtility.getLocalImage(((CustomDialogConfig) dialogData).context
                .makeRealPath(rightImageBackground));
        if (rightBg != null) {
            // The right button follows the same rules as the left: an image is used unrounded, and
            // a color gets the right-button corner radius.
            rightButton.setBackgroundDrawable(new BitmapDrawable(rightBg));
        } else {
            int color = UZUtility.parseCssColor(rightImageBackground);
            corner = StyleUtils.getInt(styles,
                    "dialog_styles_right_corner");
            rightButton.setBackgroundDrawable(DrawableUtils
                    .createRoundedDrawable(corner, color));
        }

        lp = (LayoutParams) rightButton.getLayoutParams();
        lp.width = StyleUtils.getInt(styles,
                "dialog_styles_right_w");
        lp.height = StyleUtils.getInt(styles,
                "dialog_styles_right_h");
        lp.bottomMargin = StyleUtils.getInt(styles,
                "dialog_styles_right_margin_bottom");
        lp.leftMargin = StyleUtils.getInt(styles,
                "dialog_styles_right_margin_left");
        // The right button's layout parameters are applied before the existence flag is checked,
        // which is the reverse of the left button's order; the result is the same either way.
        rightButton.setLayoutParams(lp);

        if (!StyleUtils.getBoolean(styles,
                "DIALOG_STYLES_RIGHT_BTN_EXIST")) {
            rightButton.setVisibility(View.GONE);
        }

        int topBorderId = UZResourcesIDFinder.getResIdID("topBorder");
        int centerBorderId = UZResourcesIDFinder.getResIdID("centerBorder");

        View topBorder = contentView.findViewById(topBorderId);
        View centerBorder = contentView.findViewById(centerBorderId);

        topBorder.setBackgroundColor(UZUtility.parseCssColor(StyleUtils
                .getString(styles, "horizontalLineColor")));

        // The height is written into the existing params object without a setLayoutParams call,
        // and the same is done for the vertical line width below.
        topBorder.getLayoutParams().height = StyleUtils.getInt(styles,
                "horizontalLineHeight");

        centerBorder.setBackgroundColor(UZUtility.parseCssColor(StyleUtils
                .getString(styles, "verticalLineColor")));

        centerBorder.getLayoutParams().width = StyleUtils.getInt(styles,
                "verticalLineWidth");

        // 设置背景色
        if (isOverlay()) {
            // The work is posted to the inherited container so it runs after the current pass. It
            // fills the container with the mask color and, if isOverlay still returns true when it
            // runs, stretches the dialog to MATCH_PARENT on both axes.
            container.post(new Runnable() {
                @Override
                public void run() {
                    container.setBackgroundColor(maskColor);
                    if (isOverlay()) {
                        setSize(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                    }
                }
            });
        }
    }

    @Override
    public void bindListeners(View contentView) {
        // The click handlers only report the side clicked; nothing here dismisses the dialog.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireEvent(((CustomDialogConfig) dialogData).context, LEFT_SIDE);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireEvent(((CustomDialogConfig) dialogData).context, RIGHT_SIDE);
            }
        });
    }

    @Override
    public void resize(int width, int height) {
        // The width and height arguments are ignored. The width is the "dialog_styles_w" entry,
        // unboxed from the style map as an Integer, and the height wraps the content.
        setSize((Integer) styles.get("dialog_styles_w"), RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 事件回调
     */
    public void fireEvent(UZModuleContext context, String eventType) {
        // With no module context the click is silently dropped.
        if (context == null) {
            return;
        }
        // The payload is a single field, for example {"eventType":"right"} for the right button.
        JSONObject obj = new JSONObject();
        try {
            obj.put("eventType", eventType);
        } catch (JSONException e) {

            // If the put fails, the event is still sent, with an empty object.
            e.printStackTrace();
        }
        context.success(obj, false);
    }

    @Override
    public boolean isCancelable() {
        // Whether a tap can close the dialog comes from the "DIALOG_TAP_CLOSE" entry of the style
        // map, so this also depends on initViews having run.
        return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
    }

}
