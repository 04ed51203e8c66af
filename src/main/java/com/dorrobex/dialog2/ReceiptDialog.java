/*
 * Builds a receipt-style dialog with a title, a top border line, a scrolling list of key/value
 * rows, a bottom border line and one button that reports a "cancel" event to the module context.
 * Every size, colour, text and background comes from the map returned by config.getValues(), read
 * through StyleUtils by string key. The base class drives the overridden hooks; bindListeners,
 * resize and isCancelable read fields that initViews assigns, so initViews has to run before them.
 * Each background value is first tried as a local image path, and if no bitmap is returned it is
 * parsed as a CSS colour.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.ListDialogConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the base dialog with its style, layout, animation, overlay and cancel settings, and
 * styles and wires the inflated views.
 */
public class ReceiptDialog extends BaseDialog {

    /**
     * Holds the style map, and when cast to ListDialogConfig it also supplies the module context
     * used for path resolution and for sending events.
     */
    private DialogConfig config;
    /**
     * Stays null until initViews runs, so resize and isCancelable need initViews to have run
     * first.
     */
    private HashMap<String, Object> styles;
    private ListView receiptList;
    private Button okButton;

    public ReceiptDialog(Context context, DialogConfig config) {
        super(context);
        this.config = config;
        // The mask colour is read at construction and applied to the container only in the overlay
        // branch of initViews.
        this.maskColor = StyleUtils.getMaskColor(config.getContext());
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
        return UZResourcesIDFinder.getResLayoutID("dialog_box_receipt_layout");
    }

    @Override
    public void initViews(final View view) {
        // Assigned first because every later lookup in this method, and in the adapter's getView,
        // reads this map.
        styles = config.getValues();
        TextView titleText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("titleText"));
        titleText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_title_textcolor")));
        titleText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_title_textsize"));
        // The params object is changed and then set back with setLayoutParams so the view takes
        // the new top margin.
        LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        titleTextParams.topMargin = StyleUtils.getInt(styles, "dialog_style_title_margintop");
        titleText.setLayoutParams(titleTextParams);
        titleText.setText(StyleUtils.getString(styles, "dialog_texts_title"));
        View topLine = view.findViewById(UZResourcesIDFinder.getResIdID("topBorder"));
        topLine.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_top_border_color")));
        LinearLayout.LayoutParams topLineParams = (LinearLayout.LayoutParams) topLine.getLayoutParams();
        topLineParams.height = StyleUtils.getInt(styles, "dialog_styles_top_border_width");
        topLineParams.topMargin = StyleUtils.getInt(styles, "dialog_styles_top_border_margin_top");
        topLine.setLayoutParams(topLineParams);

        receiptList = (ListView) view.findViewById(UZResourcesIDFinder.getResIdID("receiptList"));
        LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) receiptList.getLayoutParams();
        listParams.height = StyleUtils.getInt(styles, "dialog_styles_list_height");
        // Unchecked cast: "dialog_items" must hold an ArrayList of ListDialogItem, and it must be
        // non-null because the adapter calls size() on it. The adapter keeps this same list
        // reference.
        ArrayList<ListDialogConfig.ListDialogItem> items = (ArrayList<ListDialogConfig.ListDialogItem>) StyleUtils.getValue(styles, "dialog_items");
        ReceiptAdapter adapter = new ReceiptAdapter(getContext(), items);
        receiptList.setAdapter(adapter);
        // With the divider removed, rows are set apart only by their own background colour and
        // margins.
        receiptList.setDivider(null);
        View bottomLine = view.findViewById(UZResourcesIDFinder.getResIdID("bottomBorder"));
        bottomLine.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_bottom_border_color")));
        LinearLayout.LayoutParams bottomLineParams = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        bottomLineParams.height = StyleUtils.getInt(styles, "dialog_styles_bottom_border_width");
        bottomLine.setLayoutParams(bottomLineParams);
        okButton = (Button)view.findViewById(UZResourcesIDFinder.getResIdID("okBtn"));
        LinearLayout.LayoutParams okButtonParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
        okButtonParams.topMargin = StyleUtils.getInt(styles, "dialog_styles_cancel_margintop");
        okButtonParams.height = StyleUtils.getInt(styles, "DIALOG_STYLES_CANCEL_H");
        okButton.setLayoutParams(okButtonParams);
        okButton.setTextSize(StyleUtils.getInt(styles, "dialog_styles_cancel_textsize"));
        String cancelTextColor = StyleUtils.getString(styles, "dialog_styles_cancel_textcolor");
        okButton.setTextColor(UZUtility.parseCssColor(cancelTextColor));
        okButton.setText(StyleUtils.getString(styles, "dialog_texts_cancel"));
        String cancelNormalColor = StyleUtils.getString(styles, "dialog_styles_cancel_normal");
        String highlightBg = StyleUtils.getString(styles, "dialog_styles_cancel_highlight");
        // The normal-state value goes through makeRealPath and getLocalImage. If no bitmap comes
        // back, the same string is parsed as a colour, so "#ffffff" gives a white ColorDrawable.
        Bitmap cancelNormalBitmap = UZUtility.getLocalImage(((ListDialogConfig) config).context.makeRealPath(cancelNormalColor));
        Drawable cancelNormalDrawable;
        if(cancelNormalBitmap!=null){
            cancelNormalDrawable = new BitmapDrawable(getContext().getResources(), cancelNormalBitmap);
        }else{
            cancelNormalDrawable = new ColorDrawable(UZUtility.parseCssColor(cancelNormalColor));
        }
        // Same image-or-colour choice as the normal state, applied to the highlight value.
        Bitmap cancelHightBitmap = UZUtility.getLocalImage(((ListDialogConfig) config).context.makeRealPath(highlightBg));
        Drawable cancelHighDrawable;
        if(cancelHightBitmap!=null){
            cancelHighDrawable = new BitmapDrawable(getContext().getResources(), cancelHightBitmap);
        }else{
            cancelHighDrawable = new ColorDrawable(UZUtility.parseCssColor(highlightBg));
        }
        // The highlight drawable is passed first and the normal drawable second.
        okButton.setBackgroundDrawable(DrawableUtils.createStateDrawable(cancelHighDrawable, cancelNormalDrawable));
        //dialog box bg
        int corner = StyleUtils.getInt(styles, "DIALOG_STYLES_CORNER");
        String bgColor = StyleUtils.getString(styles, "dialog_styles_bg");
        Bitmap bgBitmap = UZUtility.getLocalImage(((ListDialogConfig) config).context.makeRealPath(bgColor));
        if (bgBitmap != null) {
            bgBitmap = DrawableUtils.roundBitmap(bgBitmap, corner);
            view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bgBitmap));
        } else {
            view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(bgColor)));
        }
        // In overlay mode this runs on the container's queue after 50 ms. It applies the mask
        // colour, writes the dialog_rect width and height into the box's params object in place,
        // and sizes the dialog to MATCH_PARENT in both directions.
        if (isOverlay()) {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.setBackgroundColor(maskColor);
                    RelativeLayout.LayoutParams boxParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    boxParams.height = StyleUtils.getInt(styles, "dialog_rect_h");
                    boxParams.width = StyleUtils.getInt(styles, "dialog_rect_w");
                    setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
            }, 50);
        }
    }

    @Override
    public void bindListeners(View view) {
        // Row clicks are registered with an empty handler, so tapping a row sends no event.
        receiptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The only event this dialog sends is eventType "cancel", fired from this button.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(((ListDialogConfig) config).context, "cancel");
            }
        });
    }


    /**
     * Builds a one-key JSON object such as {"eventType":"cancel"} and passes it to the given
     * module context's success callback. The second argument is false.
     */
    public void sendEvent(UZModuleContext context, String eventType) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", eventType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.success(ret, false);
    }


    /**
     * The dialog size always comes from dialog_rect_w and dialog_rect_h in the style map, whatever
     * width and height are passed in.
     */
    @Override
    public void resize(int width, int height) {
        setSize(StyleUtils.getInt(styles, "dialog_rect_w"), StyleUtils.getInt(styles, "dialog_rect_h"));
    }

    @Override
    public boolean isCancelable() {
        // Whether the dialog can be cancelled is read from the "DIALOG_TAP_CLOSE" entry at call
        // time, so styles must already be set.
        return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
    }

    /**
     * Shows each ListDialogItem as one row, with its key on one side and its value on the other,
     * styled from the enclosing dialog's styles map.
     */
    class ReceiptAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<ListDialogConfig.ListDialogItem> items;

        public ReceiptAdapter(Context context, ArrayList<ListDialogConfig.ListDialogItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // An empty list gives zero rows, and the list area keeps its configured height.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // The position itself serves as both item and id. This is enough here because getView
            // reads the list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Styling is applied only when a row is inflated. A recycled convertView keeps its
            // styled TextViews through the tag, so only the texts below change.
            ViewHolder holder;
            if (convertView == null) {
                int layoutId = UZResourcesIDFinder.getResLayoutID("receipt_item_layout");
                convertView = View.inflate(getContext(), layoutId, null);
                // The row background colour is set once per inflated view and is never reset on
                // reuse.
                convertView.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_item_bg_color")));
                holder = new ViewHolder();
                holder.keyView = (TextView) convertView.findViewById(UZResourcesIDFinder.getResIdID("keyText"));
                RelativeLayout.LayoutParams keyParams = (RelativeLayout.LayoutParams) holder.keyView.getLayoutParams();
                keyParams.leftMargin = StyleUtils.getInt(styles, "dialog_styles_item_margin_left");
                keyParams.topMargin = StyleUtils.getInt(styles, "dialog_styles_item_margin_top");
                keyParams.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_item_margin_bottom");
                holder.keyView.setLayoutParams(keyParams);
                int keyTextSize = StyleUtils.getInt(styles, "dialog_styles_item_textsize");
                String keyTextColor = StyleUtils.getString(styles, "dialog_styles_item_textcolor");
                holder.keyView.setTextSize(keyTextSize);
                holder.keyView.setTextColor(UZUtility.parseCssColor(keyTextColor));

                holder.valueView = (TextView) convertView.findViewById(UZResourcesIDFinder.getResIdID("valueText"));
                RelativeLayout.LayoutParams valueParams = (RelativeLayout.LayoutParams) holder.valueView.getLayoutParams();
                valueParams.rightMargin = StyleUtils.getInt(styles, "dialog_styles_item_margin_right");
                valueParams.topMargin = StyleUtils.getInt(styles, "dialog_styles_item_margin_top");
                valueParams.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_item_margin_bottom");
                holder.valueView.setLayoutParams(valueParams);
                // The value text reuses the key's size and colour, so both columns look alike.
                holder.valueView.setTextSize(keyTextSize);
                holder.valueView.setTextColor(UZUtility.parseCssColor(keyTextColor));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Texts are set on every call, whether the row is new or recycled, so a reused row
            // never shows the previous item's key or value.
            holder.keyView.setText(items.get(position).key);
            holder.valueView.setText(items.get(position).value);
            return convertView;
        }

        /**
         * Caches the two TextViews so getView skips findViewById when it reuses a row.
         */
        public class ViewHolder {
            public TextView keyView;
            public TextView valueView;
        }
    }
}
