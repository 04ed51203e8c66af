/*
 * Builds a rating-style alert from the config's value map, with a title, a centered message, and a
 * row of buttons described by a list of ButtonStyle entries. initViews fills styles, creates one
 * Button per entry and reports its click as {"index": i} through fireIndexEvent. It also paints
 * the dialog background from either an image file or a CSS color, rounded by the configured corner
 * radius. resize and isCancelable read styles, so both rely on initViews having run first.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog3.AlertDialogConfig;
import com.dorrobex.dialog3.DialogConfig;

public class EvaluationDialog extends BaseDialog {
    private DialogConfig dialogData;
    private HashMap<String, Object> styles;

    public EvaluationDialog(Context context, DialogConfig config) {
        super(context);
        // The config is not cast here, but initViews casts it to AlertDialogConfig to reach its
        // module context, so a config of another type fails only when the views are built.
        this.dialogData = config;
        maskColor = StyleUtils.getMaskColor(dialogData.getContext());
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
        return UZResourcesIDFinder.getResLayoutID("dialog_box_evaluation_layout");
    }

    @Override
    public void initViews(final View view) {
        styles = dialogData.getValues();
        TextView titleText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("titleText"));
        LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        titleTextParams.topMargin = StyleUtils.getInt(styles, "dialog_style_title_marginT");
        titleText.setLayoutParams(titleTextParams);
        titleText.setText(StyleUtils.getString(styles, "dialog_texts_title"));
        String textColor = StyleUtils.getString(styles, "dialog_style_title_color");
        titleText.setTextColor(UZUtility.parseCssColor(textColor));
        titleText.setTextSize(StyleUtils.getInt(styles, "dialog_style_title_size"));
        // When the flag is false, the title keeps the typeface set by the layout.
        boolean bold = StyleUtils.getBoolean(styles, "dialog_style_title_bold");
        if (bold) {
            titleText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        TextView contentText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("contentText"));
        LinearLayout.LayoutParams contentTextParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        contentTextParams.topMargin = StyleUtils.getInt(styles, "dialog_style_content_marginT");
        contentTextParams.bottomMargin = StyleUtils.getInt(styles, "dialog_style_content_marginB");
        // The same marginHorizental value is used for both the left and the right margin.
        contentTextParams.leftMargin = StyleUtils.getInt(styles, "marginHorizental");
        contentTextParams.rightMargin = StyleUtils.getInt(styles, "marginHorizental");
        contentText.setLayoutParams(contentTextParams);
        contentText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_style_content_color")));
        contentText.setTextSize(StyleUtils.getInt(styles, "dialog_style_content_size"));
        contentText.setText(StyleUtils.getString(styles, "dialog_texts_content"));
        contentText.setGravity(Gravity.CENTER);

        LinearLayout bottomBtns = (LinearLayout) view.findViewById(UZResourcesIDFinder.getResIdID("bottomBtns"));
        // If the entry is missing, this is null and the button row stays empty; each element is
        // used as an AlertDialogConfig.ButtonStyle.
        final ArrayList<AlertDialogConfig.ButtonStyle> buttonData = (ArrayList<AlertDialogConfig.ButtonStyle>) StyleUtils.getValue(styles, "dialog_style_buttons");
        if (buttonData != null) {
            for (int i = 0; i < buttonData.size(); i++) {
                final AlertDialogConfig.ButtonStyle data = buttonData.get(i);
                // Each button takes its width and height in pixels straight from its ButtonStyle,
                // and gets a bottom and left margin but no right or top margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(data.width, data.height);
                params.bottomMargin = data.marginBottom;
                params.leftMargin = data.marginLeft;
                Button btn = new Button(getContext());
                btn.setGravity(Gravity.CENTER);
                // Padding is cleared so the label is centered within the exact size given above.
                btn.setPadding(0, 0, 0, 0);
                // The background string is first tried as an image path.
                String path = ((AlertDialogConfig) dialogData).context.makeRealPath(data.background);
                Bitmap bg = UZUtility.getLocalImage(path);
                if (bg != null) {
                    btn.setBackgroundDrawable(new BitmapDrawable(bg));
                } else {
                    // When no bitmap loads, the same string is parsed as a CSS color, so a value
                    // like "#ff6600" gives a solid orange button.
                    btn.setBackgroundColor(UZUtility.parseCssColor(data.background));
                }
                btn.setTextSize(data.textSize);
                btn.setTextColor(UZUtility.parseCssColor(data.textColor));
                btn.setText(data.text);
                btn.setLayoutParams(params);
                bottomBtns.addView(btn);
                // The loop index is copied into a final local, so each listener reports its own
                // position; for example, the third button sends {"index":2}.
                final int index = i;
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        fireIndexEvent(((AlertDialogConfig) dialogData).context, index);
                    }
                });
            }
        }
        // corner rounds either the background bitmap or the drawn color, so both paths end up with
        // the same outline.
        final int corner = StyleUtils.getInt(styles, "DIALOG_STYLES_CORNER");
        String dialogBg = StyleUtils.getString(styles, "dialog_style_bg");
        String pathForBg = ((AlertDialogConfig) dialogData).context.makeRealPath(dialogBg);
        Bitmap bgBitmap = UZUtility.getLocalImage(pathForBg);
        // A loaded image is rounded and used as the background; otherwise dialogBg is parsed as a
        // color and drawn as a rounded rectangle with the same radius.
        if (bgBitmap != null) {
            bgBitmap = DrawableUtils.roundBitmap(bgBitmap, corner);
            view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bgBitmap));
        } else {
            int colorForBg = UZUtility.parseCssColor(dialogBg);
            view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, colorForBg));
        }
        if (isOverlay()) {
            // Apply the mask color and full-screen size once the container is laid out.
            container.postDelayed(new Runnable() {

                @Override
                public void run() {
                    container.setBackgroundColor(maskColor);
                    // setSize first makes the dialog full size, and then the view's width is taken
                    // from dialog_style_w in the existing params.
                    setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.width = StyleUtils.getInt(styles, "dialog_style_w");
                }
            }, 50);
        }

    }


    @Override
    public void resize(int w, int h) {
        // The w and h arguments are ignored: the width always comes from dialog_style_w, and the
        // height wraps the content.
        int width = StyleUtils.getInt(styles, "dialog_style_w");
        setSize(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindListeners(final View view) {

    }

    /**
     * Sends {"index": n} to the module context, where n is the zero-based position of the tapped
     * button, and the catch only logs if the put fails.
     */
    public void fireIndexEvent(UZModuleContext moduleContext, int index) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, false);
    }

    @Override
    public boolean isCancelable() {
        // Cancelable only when DIALOG_TAP_CLOSE is set in styles, which is filled in initViews.
        return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
    }

}
