/*
 * Shows a titled card with a subtitle, a column of styled task rows and one OK button, and reports
 * the button tap. initViews reads the style map, styles the title and subtitle, inflates one row
 * per ContentStyle, fills the rows by position from dialog_texts_content, and styles the OK
 * button. The box stays invisible until a runnable 50 ms later paints the rounded background,
 * sizes the dialog to the measured view and shows it. bindListeners wires the OK button that
 * initViews looked up, so it needs initViews to run first. A tap calls callbackEvent, which sends
 * an "eventType" of "ok" through the module context.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.DialogConfig2;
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
 * Holds the config as the base DialogConfig and casts it to DialogConfig2 wherever the module
 * context is needed.
 */
public class TaskPlanDialog extends BaseDialog {
    private DialogConfig dialogData;
    /**
     * Looked up in initViews and used in bindListeners; null until initViews runs.
     */
    private Button okButton;
    /**
     * Style map from dialogData.getValues(); null until initViews runs.
     */
    private HashMap<String, Object> styles;

    public TaskPlanDialog(Context context, DialogConfig dialogData) {
        super(context);
        this.dialogData = dialogData;
        this.maskColor = StyleUtils.getMaskColor(this.dialogData.getContext());
    }

    @Override
    public int getStyleResId() {
        return UZResourcesIDFinder.getResStyleID("dialogBox");
    }

    @Override
    public boolean isAnimated() {
        return StyleUtils.isAnimated(this.dialogData.getContext());
    }

    @Override
    public boolean isOverlay() {
        return StyleUtils.isOverlay(this.dialogData.getContext());
    }

    @Override
    public int getLayoutResId() {
        return UZResourcesIDFinder.getResLayoutID("dialog_box_taskplan_layout");
    }

    @Override
    public void initViews(final View view) {
        this.styles = dialogData.getValues();

        // Hidden so the box is not seen before the delayed runnable has applied its background and
        // size.
        view.setVisibility(View.INVISIBLE);

        TextView titleView = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("titleText"));

        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleLp.topMargin = StyleUtils.getInt(styles, "dialog_styles_main_margin_top");
        titleView.setLayoutParams(titleLp);

        //标题样式
        titleView.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_main_color")));
        titleView.setTextSize(StyleUtils.getInt(styles, "dialog_styles_main_size"));
        boolean isBold = StyleUtils.getBoolean(styles, "dialog_styles_main_bold");
        // Bold is applied only when the flag is true; otherwise the layout's default typeface
        // stays.
        if (isBold) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        titleView.setText(StyleUtils.getString(styles, "dialog_texts_main_title"));

        TextView subView = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("subText"));

        LinearLayout.LayoutParams subLp = (LinearLayout.LayoutParams) subView.getLayoutParams();
        subLp.topMargin = StyleUtils.getInt(styles, "dialog_styles_sub_margin_top");
        subView.setLayoutParams(subLp);

        subView.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_sub_color")));
        subView.setTextSize(StyleUtils.getInt(styles, "dialog_styles_sub_size"));
        subView.setText(StyleUtils.getString(styles, "dialog_texts_sub_text"));
        subView.setGravity(Gravity.CENTER);

        //任务样式
        LinearLayout contentsLayout = (LinearLayout) view.findViewById(UZResourcesIDFinder.getResIdID("contentsLayout"));
        // Each ContentStyle becomes one inflated row; when the entry is null no rows are added and
        // the text loop below does nothing.
        ArrayList<DialogConfig2.ContentStyle> styleContent = (ArrayList<DialogConfig2.ContentStyle>) StyleUtils.getValue(styles, "dialog_styles_content");
        if (styleContent != null) {
            for (int i = 0; i < styleContent.size(); i++) {
                DialogConfig2.ContentStyle style = styleContent.get(i);
                int layoutId = UZResourcesIDFinder.getResLayoutID("taskplan_item_layout");
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(), layoutId, null);
                // Row width and height come from the style, and only the top and left margins are
                // set, so the bottom and right margins stay 0.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(style.width, style.height);
                lp.topMargin = style.marginTop;
                lp.leftMargin = style.marginLeft;
                relativeLayout.setLayoutParams(lp);
                relativeLayout.setBackgroundColor(UZUtility.parseCssColor(style.background));
                contentsLayout.addView(relativeLayout);

                TextView text = (TextView) relativeLayout.findViewById(UZResourcesIDFinder.getResIdID("contentText"));
                text.setTextColor(UZUtility.parseCssColor(style.color));
                text.setTextSize(style.fontSize);
                text.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) text.getLayoutParams();
                // Text keeps the layout's default position unless align is "right", which pins it
                // to the row's right edge.
                if ("right".equals(style.align)) {
                    textLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if ("center".endsWith(style.align)) {
                    textLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                text.setLayoutParams(textLp);
            }
        }

        // Texts are matched to rows by index: with 3 rows and 2 texts, rows 0 and 1 get text and
        // row 2 keeps its inflated default. textContent needs to be non-null whenever any row
        // exists, because size() is called for each row.
        ArrayList<String> textContent = (ArrayList<String>) StyleUtils.getValue(styles, "dialog_texts_content");
        for (int i = 0; i < contentsLayout.getChildCount(); i++) {
            // Takes the first child of each row's RelativeLayout as its text view.
            TextView text = (TextView) ((RelativeLayout) contentsLayout.getChildAt(i)).getChildAt(0);
            if (i < textContent.size()) {
                text.setText(textContent.get(i));
            }
        }

        //OK按钮
        okButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("okBtn"));

        // Bottom, top and left margins plus width and height are set; the right margin keeps its
        // layout value.
        LinearLayout.LayoutParams okLp = (LinearLayout.LayoutParams) okButton.getLayoutParams();
        okLp.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_ok_marginB");
        okLp.topMargin = StyleUtils.getInt(styles, "dialog_styles_ok_marginT");
        okLp.leftMargin = StyleUtils.getInt(styles, "dialog_styles_ok_marginL");
        okLp.width = StyleUtils.getInt(styles, "dialog_styles_ok_w");
        okLp.height = StyleUtils.getInt(styles, "dialog_styles_ok_h");
        okButton.setLayoutParams(okLp);

        String okBg = StyleUtils.getString(styles, "dialog_styles_ok_bg");
        // dialog_styles_ok_bg is tried as an image path first and parsed as a CSS color when
        // nothing loads; the image is used unrounded, unlike the dialog background.
        Bitmap okBitmap = UZUtility.getLocalImage(((DialogConfig2) dialogData).context.makeRealPath(okBg));

        if (okBitmap != null) {
            okButton.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), okBitmap));
        } else {
            okButton.setBackgroundColor(UZUtility.parseCssColor(okBg));
        }

        String okColor = StyleUtils.getString(styles, "dialog_styles_ok_color");
        okButton.setTextColor(UZUtility.parseCssColor(okColor));
        int txtsize = StyleUtils.getInt(styles, "dialog_styles_ok_size");
        okButton.setTextSize(txtsize);
        // The button label is the single string stored under dialog_texts_btn_titles.
        okButton.setText(StyleUtils.getString(styles, "dialog_texts_btn_titles"));

        // The 50 ms delay on the main looper gives layout a chance to run before getWidth and
        // getHeight are read below; before layout they return 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                int corner = StyleUtils.getInt(styles, "DIALOG_STYLES_CORNER");
                String bgUrl = StyleUtils.getString(styles, "dialog_styles_bg");
                Bitmap bg = UZUtility.getLocalImage(((DialogConfig2) dialogData).context.makeRealPath(bgUrl));

                if (bg != null) {
                    view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bg, corner)));
                } else {
                    view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(bgUrl)));
                }

                // Fixes the dialog to the size the content measured to, e.g. a 300x420 view makes
                // the dialog 300x420, and only then is the box shown.
                setSize(view.getWidth(), view.getHeight());
                view.setVisibility(View.VISIBLE);

                // With an overlay the container takes the mask color and is resized to fill its
                // parent, while the box's width is set from dialog_rect_w.
                if (isOverlay()) {
                    container.setBackgroundColor(maskColor);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = StyleUtils.getInt(styles, "dialog_rect_w");
                    setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
            }
        }, 50);
    }

    @Override
    public void bindListeners(View view) {
        // okButton is assigned in initViews, so this needs initViews to have run first.
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callbackEvent(((DialogConfig2) dialogData).context, "ok");
            }
        });
    }

    @Override
    public void resize(int containerWidth, int containerHeight) {
        // Width comes from dialog_rect_w and height wraps the content; the delayed runnable in
        // initViews also calls setSize, so whichever runs last decides the size.
        setSize(StyleUtils.getInt(styles, "dialog_rect_w"),
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Reports a named event as an "eventType" value through success(ret, false); this class sends
     * only "ok".
     */
    public void callbackEvent(UZModuleContext context, String event) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.success(ret, false);
    }

    @Override
    public boolean isCancelable() {
        // Returns the DIALOG_TAP_CLOSE flag from the style map as the base dialog's cancelable
        // setting.
        return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
    }

}
