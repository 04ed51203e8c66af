/*
 * Shows a grid of icon-and-label items inside a BaseDialog and reports which cell was tapped. The
 * BaseDialog hooks supply the style resource, layout, animation and overlay settings. initViews
 * reads the style map from the GridDialogOptions, paints the rounded background, configures the
 * GridView and hands the item list to ShareAdapter. ShareAdapter inflates cells lazily and reuses
 * them through ViewHolder tags, styling them from the same styles map. A tap goes to
 * callbackIndex, which sends the grid position back through the module context as an "index"
 * value; styles is assigned only in initViews, and resize, isCancelable and the adapter read it
 * afterwards.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.GridDialogOptions;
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
 * Keeps the options cast to GridDialogOptions so initViews can reach both the style map and the
 * module context used for path resolution and callbacks.
 */
public class ShareDialog extends BaseDialog {
    private GridDialogOptions dialogData;
    /**
     * Style map taken from dialogData.getValues(); null until initViews runs.
     */
    private HashMap<String, Object> styles;

    public ShareDialog(Context context, DialogConfig dialogData) {
        super(context);
        // The cast throws ClassCastException for any other DialogConfig subtype, so this dialog
        // must be built with grid options.
        this.dialogData = (GridDialogOptions) dialogData;
        // The mask color is read at construction, before initViews, so the overlay runnable can
        // paint the container with it later.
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
        return UZResourcesIDFinder.getResLayoutID("dialog_box_share_layout");
    }

    @Override
    public void initViews(final View view) {
        styles = this.dialogData.getValues();

        // One corner radius is used by both background branches below, image or color.
        final int corner = StyleUtils.getInt(styles, "DIALOG_STYLES_CORNER");
        //背景
        String bgUrl = StyleUtils.getString(styles, "DIALOG_STYLES_BG");
        // DIALOG_STYLES_BG is first treated as an image path resolved through makeRealPath; when
        // no bitmap loads, the same string is parsed as a CSS color instead.
        Bitmap bg = UZUtility.getLocalImage(this.dialogData.context.makeRealPath(bgUrl));

        if (bg != null) {
            // roundBitmap clips the image to the corner radius so it matches the rounded color
            // drawable of the other branch.
            view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bg, corner)));
        } else {
            view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(bgUrl)));
        }


        GridView gridView = (GridView) view.findViewById(UZResourcesIDFinder.getResIdID("shareGrid"));
        // Pressed or selected cells show a solid drawable with corner radius 0, so the highlight
        // has square corners.
        gridView.setSelector(DrawableUtils.createRoundedDrawable(0, 0xFFEEEEEE));
        // The grid wraps items into rows of this many columns, e.g. 8 items with 4 columns give 2
        // rows.
        gridView.setNumColumns(StyleUtils.getInt(styles, "DIALOG_STYLES_COLUMN"));
        gridView.setHorizontalSpacing(StyleUtils.getInt(styles, "DIALOG_STYLES_HORIZONTAL_SPACE"));
        gridView.setVerticalSpacing(StyleUtils.getInt(styles, "DIALOG_STYLES_VERTICAL_SPACE"));

        @SuppressWarnings("unchecked")
        ArrayList<GridDialogOptions.GridItem> items = (ArrayList<GridDialogOptions.GridItem>) StyleUtils.getValue(styles, "DIALOG_ITEMS");
        ShareAdapter adapter = new ShareAdapter(items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                // The grid position is passed as the index, so it equals the item's position in
                // DIALOG_ITEMS.
                callbackIndex(dialogData.context, index);
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Returning false reports the long press as not handled.
                return false;
            }
        });

        if (isOverlay()) {
            // Deferred by 50 ms so the view already has layout params from its parent before they
            // are rewritten. Width and height come from DIALOG_RECT_W and DIALOG_RECT_H, and
            // a MATCH_PARENT size then expands the container to hold the full mask.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.setBackgroundColor(maskColor);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.height = StyleUtils.getInt(styles, "DIALOG_RECT_H");
                    layoutParams.width = StyleUtils.getInt(styles, "DIALOG_RECT_W");
                    setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
            }, 50);
        }
    }

    /**
     * Builds a JSON object with an "index" key and delivers it through success(ret, false);
     * JSONObject.put only throws for a null name or a non-finite number, so with an int the catch
     * just logs.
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

    @Override
    public void bindListeners(View view) {

    }

    @Override
    public void resize(int containerWidth, int containerHeight) {
        // Ignores the container size passed in and sizes the box to DIALOG_RECT_W by DIALOG_RECT_H
        // from the style map.
        setSize(StyleUtils.getInt(styles, "DIALOG_RECT_W"),
                StyleUtils.getInt(styles, "DIALOG_RECT_H"));
    }

    /**
     * Adapter over the GridItem list; it reads the outer dialog's styles and dialogData for every
     * new cell, so it works only after initViews has set styles.
     */
    public class ShareAdapter extends BaseAdapter {
        private ArrayList<GridDialogOptions.GridItem> items;

        public ShareAdapter(ArrayList<GridDialogOptions.GridItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the GridItem; the click handler uses the index
            // directly and never calls getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Styling is applied only when a cell is first inflated; recycled cells keep their
            // text color, size, margin and icon size, which are the same for every item.
            if (convertView == null) {
                int itemLayoutId = UZResourcesIDFinder.getResLayoutID("share_item_layout");
                convertView = View.inflate(getContext(), itemLayoutId, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(UZResourcesIDFinder.getResIdID("itemImage"));
                holder.label = (TextView) convertView.findViewById(UZResourcesIDFinder.getResIdID("itemText"));

                String color = StyleUtils.getString(styles, "DIALOG_STYLES_ITEM_TEXT_COLOR");
                holder.label.setTextColor(UZUtility.parseCssColor(color));
                int size = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_TEXT_SIZE");
                // The single-argument setTextSize interprets the value as sp.
                holder.label.setTextSize(size);

                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) holder.label.getLayoutParams();
                textParams.topMargin = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP");
                holder.label.setLayoutParams(textParams);

                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
                // Icon width and height both come from DIALOG_STYLES_ITEM_ICON_SIZE, so every icon
                // is square.
                imageParams.width = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_ICON_SIZE");
                imageParams.height = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_ICON_SIZE");
                holder.icon.setLayoutParams(imageParams);
                // The holder is stored as the tag so the else branch can recover both child views
                // without calling findViewById again.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The icon path is resolved and loaded from disk on every getView call, recycled cells
            // included.
            Bitmap icon = UZUtility.getLocalImage(dialogData.context.makeRealPath(items.get(position).icon));
            // With no loadable icon the image view is cleared, so a recycled cell does not keep
            // the previous item's icon.
            if (icon != null) {
                holder.icon.setImageBitmap(icon);
            } else {
                holder.icon.setImageDrawable(null);
            }

            holder.label.setText(items.get(position).text);

            return convertView;
        }

        /**
         * Caches the icon and label views of one inflated cell.
         */
        public class ViewHolder {
            public ImageView icon;
            public TextView label;
        }

    }

    @Override
    public boolean isCancelable() {
        // Returns the DIALOG_TAP_CLOSE flag from the style map as the base dialog's cancelable
        // setting.
        return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
    }

}
