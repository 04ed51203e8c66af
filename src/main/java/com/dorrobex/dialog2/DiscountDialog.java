/*
 * Builds a promotional image popup from a style map. initViews reads sizes, image paths, colors
 * and texts from the config's values, loads and rounds the main image, and styles a cancel button
 * below it. Each click reports an eventType of "image", "cancel" or "mask" to the module context
 * through fireEvent, and only the mask tap also closes the dialog. The styles map is filled in
 * initViews, so isCancelable gives a meaningful answer only after that call. When overlay is
 * enabled, a delayed task paints the mask and stretches the root view to full screen.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.ImageDialogConfig;

public class DiscountDialog extends BaseDialog {
    private ImageDialogConfig dialogData;
    private ImageView image;
    private Button cancelButton;
    private HashMap<String, Object> styles;

    public DiscountDialog(Context context, DialogConfig config) {
        super(context);
        // The config must be an ImageDialogConfig, because any other DialogConfig subtype fails
        // this cast with a ClassCastException as soon as the dialog is constructed.
        dialogData = (ImageDialogConfig) config;
        // The mask color is read once here and later applied by the delayed overlay task in
        // initViews.
        maskColor = StyleUtils.getMaskColor(config.getContext());
    }

    @Override
    public int getStyleResId() {
        return UZResourcesIDFinder.getResStyleID("dialogBox");
    }

    @Override
    public boolean isOverlay() {
        return StyleUtils.isOverlay(dialogData.getContext());
    }

    @Override
    public boolean isAnimated() {
        return StyleUtils.isAnimated(dialogData.getContext());
    }


    @Override
    public int getLayoutResId() {
        return UZResourcesIDFinder.getResLayoutID("dialog_box_discount_layout");
    }

    @Override
    public void initViews(final View view) {
        // styles is assigned only here, and isCancelable reads the same map.
        styles = dialogData.getValues();
        // The same corner radius rounds the loaded image bitmap below.
        int corner = StyleUtils.getInt(styles, "DIALOG_STYLES_CORNER");

        image = (ImageView) view.findViewById(UZResourcesIDFinder.getResIdID("showImage"));
        String imagePath = StyleUtils.getString(styles, "dialog_styles_image_path");
        // The configured path is resolved through the module context before the file is loaded.
        imagePath = dialogData.context.makeRealPath(imagePath);
        Bitmap imageBitmap = UZUtility.getLocalImage(imagePath);
        // If no bitmap loads, the image view keeps whatever the layout gives it, but the margin
        // and size below are still applied.
        if (imageBitmap != null) {
            imageBitmap = DrawableUtils.roundBitmap(imageBitmap, corner);
            image.setImageDrawable(new BitmapDrawable(getContext().getResources(), imageBitmap));
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        params.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_image_margin_bottom");
        params.width = StyleUtils.getInt(styles, "dialog_rect_w");
        params.height = StyleUtils.getInt(styles, "dialog_rect_h");
        image.setLayoutParams(params);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the image only reports the event and leaves the dialog open.
                fireEvent(dialogData.context, "image");
            }
        });

        cancelButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("bottomBtn"));
        RelativeLayout.LayoutParams paramsCancel = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
        paramsCancel.bottomMargin = StyleUtils.getInt(styles, "DIALOG_STYLES_CANCEL_MARGIN_BOTTOM");
        paramsCancel.width = StyleUtils.getInt(styles, "dialog_styles_cancel_w");
        paramsCancel.height = StyleUtils.getInt(styles, "dialog_styles_cancel_h");
        cancelButton.setLayoutParams(paramsCancel);

        String cancelIcon = StyleUtils.getString(styles, "dialog_styles_cancel_icon");
        cancelIcon = dialogData.context.makeRealPath(cancelIcon);
        Bitmap cancelBitmap = UZUtility.getLocalImage(cancelIcon);
        if (cancelBitmap != null) {
            // The icon replaces the button background only when it loads; otherwise the layout's
            // background stays, while text color, size and label are still set.
            cancelButton.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), cancelBitmap));
        }
        String textColor = StyleUtils.getString(styles, "dialog_styles_cancel_text_color");
        cancelButton.setTextColor(UZUtility.parseCssColor(textColor));
        cancelButton.setTextSize(StyleUtils.getInt(styles, "dialog_styles_cancel_text_size"));
        cancelButton.setText(StyleUtils.getString(styles, "dialog_texts_cancel"));
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the cancel button reports "cancel" without calling cancel() itself, so
                // the dialog stays open unless something else closes it.
                fireEvent(dialogData.context, "cancel");
            }
        });
        // The image and the button handle their own clicks, so only taps elsewhere on the root
        // view close the dialog and then report "mask".
        if (StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE")) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                    fireEvent(dialogData.context, "mask");
                }
            });
        }

        if (isOverlay()) {
            // Apply the mask color and full-screen layout once the container is laid out.
            container.postDelayed(new Runnable() {
                @SuppressWarnings("deprecation")
                @Override
                public void run() {
                    container.setBackgroundColor(maskColor);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                }
            }, 50);
        }

    }

    @Override
    public void bindListeners(View view) {
    }

    /**
     * Sends a JSON object such as {"eventType":"cancel"} to the module context, and the catch only
     * logs if the put fails.
     */
    public void fireEvent(UZModuleContext moduleContext, String eventType) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", eventType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, false);
    }

    @Override
    public void resize(int w, int h) {
        // MATCH_PARENT is passed for both sides, so the w and h arguments are
        // ignored.
        setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isCancelable() {
        // The same flag that attaches the tap-to-close listener in initViews also decides whether
        // the dialog is cancelable.
        return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
    }

}
