/*
 * Builds a bottom-anchored action sheet of equal-width icon-and-text items, a cancel button and an
 * optional divider, all styled from the value map the ActionSheetConfig supplies. BaseDialog
 * drives it through the overridden hooks; initViews does nearly all the work and stores the style
 * map that resize and isCancelable later read. Item and cancel taps go back to the script as JSON
 * through sendEvent, and in overlay mode a delayed task paints the mask colour and stretches the
 * window to full screen.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog3.ActionSheetConfig;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionMenuDialog extends BaseDialog {
  private ActionSheetConfig model;
  /**
   * Filled from model.getValues() in initViews; resize and isCancelable read it, so they rely on
   * initViews having run first.
   */
  private HashMap<String, Object> styles;

  @Override
  public boolean isAnimated(){
      // Read from the raw call parameters rather than the styles map, so it does not depend on
      // initViews.
      return model.getContext().optBoolean("animation");
  }
  public ActionMenuDialog(Context context, DialogConfig model) {
    super(context);
    // Throws ClassCastException unless the factory was handed an ActionSheetConfig, as
    // jsmethod_showActionMenu does for TYPE_ACTION_MENU.
    this.model = (ActionSheetConfig) model;
    // maskColor is inherited and fixed at construction; the overlay task in initViews applies it
    // later.
    maskColor = StyleUtils.getMaskColor(model.getContext());
  }

  @Override
  public int getStyleResId() {
    return UZResourcesIDFinder.getResStyleID("dialogBox");
  }

  @Override
  public int getLayoutResId() {
    return UZResourcesIDFinder.getResLayoutID("dialog_box_actionmenu_layout");
  }

  @Override
  public void initViews(final View view) {
    styles = model.getValues();

    getWindow().setGravity(Gravity.BOTTOM);

    String bg = StyleUtils.getString(styles, "DIALOG_STYLES_BG");
    // The DIALOG_STYLES_BG string is tried first as a local image path, and only when no bitmap
    // loads is it parsed as a CSS colour, so the key accepts either form; DIALOG_STYLES_CANCEL_BG
    // follows the same rule below.
    Bitmap localImage = UZUtility.getLocalImage(model.context.makeRealPath(bg));
    if (localImage != null) {
      view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), localImage));
    } else {
      view.setBackgroundColor(UZUtility.parseCssColor(bg));
    }

    LinearLayout bottomLayout = (LinearLayout) view.findViewById(UZResourcesIDFinder.getResIdID("bottomLayout"));
    int screenWidth = DrawableUtils.getScreenWidth(getContext());
    int column = StyleUtils.getInt(styles, "DIALOG_STYLES_COLUMN");
    // A missing, zero or negative column count falls back to 3.
    if (column <= 0) {
      column = 3;
    }
    // Integer division gives each item a fixed pixel width: a 1080 px screen with 3 columns yields
    // 360 px items, while 7 columns yields 154 px and leaves 2 px over.
    int itemWidth = screenWidth / column;
    // Unchecked cast of whatever StyleUtils holds under DIALOG_ITEMS; when it is null no items are
    // added and only the cancel button appears.
    ArrayList<ActionSheetConfig.ActionSheetItem> dialogItems = (ArrayList<ActionSheetConfig.ActionSheetItem>) StyleUtils.getValue(styles, "DIALOG_ITEMS");
    if (dialogItems != null) {
      for (int i = 0; i < dialogItems.size(); i++) {
        int layoutId = UZResourcesIDFinder.getResLayoutID("actionmenu_item_layout");
        View itemView = View.inflate(getContext(), layoutId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        itemView.setLayoutParams(params);
        ImageView itemImage = (ImageView) itemView.findViewById(UZResourcesIDFinder.getResIdID("itemImage"));
        TextView itemText = (TextView) itemView.findViewById(UZResourcesIDFinder.getResIdID("itemText"));
        itemText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "DIALOG_STYLES_ITEM_TEXT_COLOR")));
        // setTextSize(float) takes the value as sp, whereas the margin and icon sizes set below
        // are raw pixels in layout params.
        itemText.setTextSize(StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_TEXT_SIZE"));
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) itemText.getLayoutParams();
        textParams.topMargin = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP");
        itemText.setLayoutParams(textParams);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) itemImage.getLayoutParams();
        imageParams.width = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_ICON_SIZE");
        imageParams.height = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_ICON_SIZE");
        itemImage.setLayoutParams(imageParams);
        // An icon path that yields no bitmap leaves the ImageView as inflated from the item
        // layout.
        Bitmap img = UZUtility.getLocalImage(model.context.makeRealPath(dialogItems.get(i).icon));
        if (img != null) {
          itemImage.setImageBitmap(img);
        }
        itemText.setText(dialogItems.get(i).text);
        bottomLayout.addView(itemView);
        // Copied into a final local so the listener reports this item's 0-based position in
        // DIALOG_ITEMS.
        final int itemIndex = i;
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            sendEvent(ActionMenuDialog.this.model.context, "click", itemIndex);
          }
        });
      }
    }

    Button cancelBtn = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("cancelBtn"));
    String cancelBg = StyleUtils.getString(styles, "DIALOG_STYLES_CANCEL_BG");
    Bitmap img = UZUtility.getLocalImage(model.context.makeRealPath(cancelBg));
    if (img != null) {
      cancelBtn.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), img));
    } else {
      cancelBtn.setBackgroundColor(UZUtility.parseCssColor(cancelBg));
    }
    cancelBtn.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "DIALOG_STYLES_CANCEL_COLOR")));
    cancelBtn.setTextSize(StyleUtils.getInt(styles, "DIALOG_STYLES_CANCEL_SIZE"));
    // The cast needs the button to sit directly in a RelativeLayout in the inflated layout; the
    // configured height is in pixels.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();
    layoutParams.height = StyleUtils.getInt(styles, "DIALOG_STYLES_CANCEL_H");
    cancelBtn.setLayoutParams(layoutParams);
    cancelBtn.setText(StyleUtils.getString(styles, "DIALOG_TEXTS_CANCEL"));
    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Index -1 makes sendEvent omit the index key, so the script receives only eventType
        // cancel; nothing here dismisses the dialog.
        sendEvent(ActionMenuDialog.this.model.context, "cancel", -1);
      }
    });

    View cutLine = view.findViewById(UZResourcesIDFinder.getResIdID("cutline"));
    if (StyleUtils.getBoolean(styles, "DIALOG_HAS_CUTTINGLINE")) {
      cutLine.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE, so the hidden divider keeps its space.
      cutLine.setVisibility(View.INVISIBLE);
    }

    if (isOverlay()) {
      // Posted on the container's message queue, so the mask colour and size change take effect 50
      // ms after initViews returns, not during it.
      container.postDelayed(new Runnable() {
        @Override
        public void run() {
          container.setBackgroundColor(maskColor);
          if (isOverlay()) {
            // The cast assumes the content view's parent is a RelativeLayout; the view then gets
            // full width, DIALOG_RECT_H pixels of height and is pinned to the parent's bottom.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.height = StyleUtils.getInt(styles, "DIALOG_RECT_H");
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // MATCH_PARENT both ways lets the window fill the screen, so the mask covers everything
            // while the content view is pinned to the bottom with its configured height.
            setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          }
        }
      }, 50);
    }
  }

  /**
   * Empty because every listener is attached in initViews.
   */
  @Override
  public void bindListeners(View view) {

  }

  @Override
  public void resize(int width, int height) {
    // Ignores the requested width and height and always applies full width with the DIALOG_RECT_H
    // height.
    setSize(RelativeLayout.LayoutParams.MATCH_PARENT, StyleUtils.getInt(styles, "DIALOG_RECT_H"));
  }

  /**
   * Builds the callback payload: a tap on item 2 sends {"index":2,"eventType":"click"}, while any
   * negative index leaves out the index key.
   */
  public void sendEvent(UZModuleContext context, String type, int index) {
    JSONObject json = new JSONObject();
    try {
      if (index >= 0) {
        json.put("index", index);
      }
      json.put("eventType", type);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    context.success(json, false);
  }

  @Override
  public boolean isCancelable() {
    // Tap-to-close comes from DIALOG_TAP_CLOSE in the styles map.
    return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
  }

  @Override
  public boolean isOverlay() {
    return StyleUtils.isOverlay(model.getContext());
  }
}
