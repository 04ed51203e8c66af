/*
 * Shows a tip card with a background, a top image, a title, a content text, a divider line and a
 * row of icon buttons, and reports which button was tapped. initViews reads the style map and
 * builds everything in one pass. Each button gets a pressed-state drawable from its normal and
 * highlight images and its own click listener that calls callbackIndex with the button's position.
 * The number of buttons follows dialog_styles_buttons, while dialog_buttons supplies text and
 * images for as many positions as it has entries. resize and the overlay runnable size the box
 * from the style map.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.ButtonDialogConfig;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Casts the config to ButtonDialogConfig so both the button lists and the module context are
 * reachable.
 */
public class TipsDialog extends BaseDialog {
    private ButtonDialogConfig dialogData;
    /**
     * Style map from dialogData.getValues(); null until initViews runs.
     */
    private HashMap<String, Object> styles;

    public TipsDialog(Context context, DialogConfig dialogData) {
        super(context);
        this.dialogData = (ButtonDialogConfig) dialogData;
        this.maskColor = StyleUtils.getMaskColor(this.dialogData.getContext());
    }

    @Override
    public int getStyleResId() {
        return UZResourcesIDFinder.getResStyleID("dialogBox");
    }

    @Override
    public int getLayoutResId() {
        return UZResourcesIDFinder.getResLayoutID("dialog_box_tips_layout");
    }

    @Override
    public boolean isOverlay() {
        return StyleUtils.isOverlay(this.dialogData.getContext());
    }

    @Override
    public boolean isAnimated() {
        return StyleUtils.isAnimated(this.dialogData.getContext());
    }

    @Override
    public void initViews(final View view) {
        this.styles = this.dialogData.getValues();

        //背景
        String bgUrl = StyleUtils.getString(styles, "dialog_styles_bg");
        Bitmap bg = UZUtility.getLocalImage(this.dialogData.context.makeRealPath(bgUrl));

        // Corner radius is fixed at 0, so the background has square corners whatever the style map
        // holds.
        int corner = 0;
        if (bg != null) {
            view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bg, corner)));
        } else {
            view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(bgUrl)));
        }

        ImageView topImage = (ImageView) view.findViewById(UZResourcesIDFinder.getResIdID("topImage"));

        LinearLayout.LayoutParams topImgLp = (LinearLayout.LayoutParams) topImage.getLayoutParams();
        topImgLp.width = StyleUtils.getInt(styles, "dialog_styles_top_image_w");
        topImgLp.height = StyleUtils.getInt(styles, "dialog_styles_top_image_h");


        String imagePath = this.dialogData.context.makeRealPath(StyleUtils
                .getString(styles, "dialog_styles_top_image_path"));
        // The top image is set as the view's background, so it stretches to fill the view instead
        // of being scaled as image content.
        topImage.setBackgroundDrawable(new BitmapDrawable(UZUtility.getLocalImage(imagePath)));

        TextView titleView = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("titleText"));

        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleLp.topMargin = StyleUtils.getInt(styles, "dialog_styles_title_margin_top");
        titleView.setLayoutParams(titleLp);
        titleView.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_title_color")));
        titleView.setTextSize(StyleUtils.getInt(styles, "dialog_styles_title_size"));
        titleView.setText(StyleUtils.getString(styles, "dialog_texts_title"));

        TextView contentTextView = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("contentText"));

        LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) contentTextView.getLayoutParams();
        contentLp.topMargin = StyleUtils.getInt(styles, "dialog_styles_content_margin_top");
        contentTextView.setLayoutParams(contentLp);
        contentTextView.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_content_color")));
        contentTextView.setTextSize(StyleUtils.getInt(styles, "dialog_styles_content_size"));
        contentTextView.setText(StyleUtils.getString(styles, "dialog_texts_content"));

        View splitBorder = view.findViewById(UZResourcesIDFinder.getResIdID("splitBorder"));

        LinearLayout.LayoutParams splitLp = (LinearLayout.LayoutParams) splitBorder.getLayoutParams();
        // The divider is a horizontal line, so its border width from the style map becomes its
        // height.
        splitLp.height = StyleUtils.getInt(styles, "dialog_styles_border_width");
        splitLp.topMargin = StyleUtils.getInt(styles, "dialog_styles_border_margin_top");
        splitBorder.setLayoutParams(splitLp);

        splitBorder.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_border_color")));
        LinearLayout bottomBtn = (LinearLayout) view.findViewById(UZResourcesIDFinder.getResIdID("bottomBtnsLayout"));

        @SuppressWarnings("unchecked")
        ArrayList<ButtonDialogConfig.ButtonStyle> styleItems = (ArrayList<ButtonDialogConfig.ButtonStyle>) StyleUtils.getValue(styles, "dialog_styles_buttons");
        @SuppressWarnings("unchecked")
        ArrayList<ButtonDialogConfig.ButtonItem> items = (ArrayList<ButtonDialogConfig.ButtonItem>)StyleUtils.getValue(styles, "dialog_buttons");

        // One item is inflated per entry in dialog_styles_buttons, even when dialog_buttons has
        // fewer entries.
        for (int i = 0; i < styleItems.size(); i++) {
            int layoutId = UZResourcesIDFinder.getResLayoutID("tip_bottom_item_layout");
            View item = View.inflate(getContext(), layoutId, null);
            ImageView image = (ImageView) item.findViewById(UZResourcesIDFinder.getResIdID("itemImage"));
            TextView text = (TextView) item.findViewById(UZResourcesIDFinder.getResIdID("itemText"));
            LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) image.getLayoutParams();
            imageLp.width = styleItems.get(i).iconSize;
            imageLp.height = styleItems.get(i).iconSize;
            image.setLayoutParams(imageLp);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = styleItems.get(i).marginTop;
            // Spacing goes to the right of every item except the last, e.g. 3 items with space 10
            // get right margins of 10, 10 and 0.
            if (i < styleItems.size() - 1) {
                lp.rightMargin = styleItems.get(i).space;
            }
            item.setLayoutParams(lp);
            text.setTextColor(UZUtility.parseCssColor(styleItems.get(i).textColor));
            text.setTextSize(styleItems.get(i).textSize);
            // Positions past the end of dialog_buttons keep the layout's default text and image
            // but still get a click listener.
            if (i < items.size()) {
                text.setText(items.get(i).text);
                Bitmap normal = UZUtility.getLocalImage(this.dialogData.context
                        .makeRealPath(items.get(i).normal));
                Bitmap highlight = UZUtility.getLocalImage(this.dialogData.context
                        .makeRealPath(items.get(i).highlight));
                // The highlight and normal bitmaps both come through makeRealPath and
                // getLocalImage, and are wrapped as drawables for the state drawable.
                image.setImageDrawable(DrawableUtils.createStateDrawable(
                        new BitmapDrawable(highlight), new BitmapDrawable(normal)));
            }
            bottomBtn.addView(item);
            // Copied into a final local so each anonymous listener captures its own iteration's
            // index.
            final int index = i;
            // The listener is attached to the image view, not to the whole inflated item.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackIndex(dialogData.context, index);
                }
            });
        }
        if (isOverlay()) {
            // After 50 ms the container takes the mask color and is resized to fill its parent,
            // while the box's width is set from the dialog_rect_h entry.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.setBackgroundColor(maskColor);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = StyleUtils.getInt(styles, "dialog_rect_h");
                    setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
            }, 50);
        }
    }

    @Override
    public void resize(int containerWidth, int containerHeight) {
        // Width is taken from the dialog_rect_h entry and height wraps the content; the container
        // size passed in is ignored.
        setSize(StyleUtils.getInt(styles, "dialog_rect_h"),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds a JSON object with an "index" key holding the button position and delivers it through
     * success(ret, false).
     */
    public void callbackIndex(UZModuleContext context, int index) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.success(ret, false);
    }

    /**
     * Button listeners are attached per item in initViews, so nothing is bound here.
     */
    @Override
    public void bindListeners(View view) {

    }

    @Override
    public boolean isCancelable() {
        // Returns the DIALOG_TAP_CLOSE flag from the style map as the base dialog's cancelable
        // setting.
        return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
    }
}
