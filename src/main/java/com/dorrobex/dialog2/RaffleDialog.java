/*
 * Shows a two-button dialog with a title, an optional icon, main text and sub text, all styled
 * from a string-keyed map taken from the DialogConfig, and reports which button was pressed.
 * initViews styles each child at once but keeps the root hidden. It then posts a task to the main
 * looper that applies the rounded background and mask, grows the button row by the larger bottom
 * margin, sets the final size and only then shows the root. bindListeners depends on the button
 * fields that initViews fills. isCancelable and resize read the styles map that initViews stores.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.AlertDialogConfig2;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;

public class RaffleDialog extends BaseDialog {
	/**
	 * Holds the style map. Through a cast to AlertDialogConfig2 it also supplies the module
	 * context used for image paths and callbacks.
	 */
	private DialogConfig config;
	/**
	 * Filled from config in initViews and read again later by the delayed task, resize and
	 * isCancelable.
	 */
	private HashMap<String, Object> styles;
	private Button leftButton;
	private Button rightButton;

	public RaffleDialog(Context context, DialogConfig config) {
		super(context);
		this.config = config;
	}

	@Override
	public boolean isOverlay() {
		// Because this returns true, the delayed task in initViews takes its full-screen sizing
		// branch.
		return true;
	}

	@Override
	public boolean isAnimated() {
		// Reads the call's "animation" parameter through the config's context, independent of the
		// styles map.
		return config.getContext().optBoolean("animation");
	}

	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
	}

	@Override
	public int getLayoutResId() {
		return UZResourcesIDFinder.getResLayoutID("dialog_box_raffle_layout");
	}

	/**
	 * Every cast to AlertDialogConfig2 below requires the config passed to the constructor to be
	 * of that type, or a ClassCastException follows.
	 */
	@Override
	public void initViews(final View rootView) {
		// The root stays invisible while its children are styled, and the delayed task at the end
		// shows it once sizes are final.
		styles = config.getValues();
		rootView.setVisibility(View.INVISIBLE);
		// title
		TextView titleText = (TextView) rootView.findViewById(UZResourcesIDFinder.getResIdID("titleText"));
		titleText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_title_size"));
		titleText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_title_color")));
		titleText.setText(StyleUtils.getString(styles, "dialog_texts_title"));

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
		// Only the title margin is converted from dip. The icon, text and button margins and sizes
		// below are applied as raw pixel values.
		lp.topMargin = UZUtility.dipToPix(StyleUtils.getInt(styles, "dialog_styles_title_marginT"));

		// icon
		ImageView iconImage = (ImageView) rootView.findViewById(UZResourcesIDFinder.getResIdID("iconImage"));
		LinearLayout.LayoutParams iconImageLayoutP = (LinearLayout.LayoutParams) iconImage.getLayoutParams();
		iconImageLayoutP.topMargin = StyleUtils.getInt(styles, "dialog_styles_icon_margin_top");
		iconImageLayoutP.width = StyleUtils.getInt(styles, "dialog_styles_icon_w");
		iconImageLayoutP.height = StyleUtils.getInt(styles, "dialog_styles_icon_h");
		iconImage.setLayoutParams(iconImageLayoutP);

		String icon = StyleUtils.getString(styles, "dialog_styles_icon_path");
		// An empty or null path hides the icon. A non-empty path whose image fails to load leaves
		// the view visible with a null bitmap.
		if (!TextUtils.isEmpty(icon)) {
			iconImage.setImageBitmap(UZUtility.getLocalImage(((AlertDialogConfig2) config).context.makeRealPath(icon)));
		} else {
			// 没有自定义图标文件, 隐藏之
			iconImage.setVisibility(View.GONE);
		}

		// main
		TextView mainText = (TextView) rootView.findViewById(UZResourcesIDFinder.getResIdID("mainText"));
		LinearLayout.LayoutParams mainTextLayoutP = (LinearLayout.LayoutParams) mainText.getLayoutParams();
		mainTextLayoutP.topMargin = StyleUtils.getInt(styles, "dialog_styles_main_margin_top");
		mainText.setLayoutParams(mainTextLayoutP);
		mainText.setGravity(Gravity.CENTER);
		mainText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_main_color")));
		mainText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_main_size"));
		mainText.setText(StyleUtils.getString(styles, "dialog_texts_main_text"));

		// sub
		TextView subText = (TextView) rootView.findViewById(UZResourcesIDFinder.getResIdID("subText"));
		LinearLayout.LayoutParams subTextLayoutP = (LinearLayout.LayoutParams) subText.getLayoutParams();
		subTextLayoutP.topMargin = StyleUtils.getInt(styles, "dialog_styles_sub_margin_top");
		subText.setLayoutParams(subTextLayoutP);
		subText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_sub_color")));
		subText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_sub_size"));
		subText.setText(StyleUtils.getString(styles, "dialog_texts_sub_text"));
		subText.setGravity(Gravity.CENTER);

		// left btn
		leftButton = (Button) rootView.findViewById(UZResourcesIDFinder.getResIdID("leftBtn"));
		LinearLayout.LayoutParams leftBtnLayoutP = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
		leftBtnLayoutP.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_left_margin_bottom");
		leftBtnLayoutP.leftMargin = StyleUtils.getInt(styles, "dialog_styles_left_margin_left");
		leftBtnLayoutP.width = StyleUtils.getInt(styles, "dialog_styles_left_w");
		leftBtnLayoutP.height = StyleUtils.getInt(styles, "dialog_styles_left_h");
		leftButton.setLayoutParams(leftBtnLayoutP);
		leftButton.setText(StyleUtils.getString(styles, "dialog_texts_left_title"));

		int cornerValue = StyleUtils.getInt(styles, "dialog_styles_left_corner");
		String bgValue = StyleUtils.getString(styles, "dialog_styles_left_bg");

		// The background value is tried first as an image path. If no bitmap loads, the same
		// string is parsed as a CSS color and drawn as a rounded shape with the given corner
		// radius.
		Bitmap bg = UZUtility.getLocalImage(((AlertDialogConfig2) config).context.makeRealPath(bgValue));
		if (bg != null) {
			leftButton.setBackgroundDrawable(new BitmapDrawable(bg));
		} else {
			leftButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(cornerValue, UZUtility.parseCssColor(bgValue)));
		}

		String textColorValue = StyleUtils.getString(styles, "dialog_styles_left_color");
		leftButton.setTextColor(UZUtility.parseCssColor(textColorValue));
		leftButton.setTextSize(StyleUtils.getInt(styles, "dialog_styles_left_size"));

		// right btn
		rightButton = (Button) rootView.findViewById(UZResourcesIDFinder.getResIdID("rightBtn"));
		LinearLayout.LayoutParams rigthBtnLayoutP = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
		rigthBtnLayoutP.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_right_margin_bottom");
		rigthBtnLayoutP.leftMargin = StyleUtils.getInt(styles, "dialog_styles_right_margin_left");
		rigthBtnLayoutP.width = StyleUtils.getInt(styles, "dialog_styles_right_w");
		rigthBtnLayoutP.height = StyleUtils.getInt(styles, "dialog_styles_right_h");
		rightButton.setLayoutParams(rigthBtnLayoutP);

		cornerValue = StyleUtils.getInt(styles, "dialog_styles_right_corner");
		bgValue = StyleUtils.getString(styles, "dialog_styles_right_bg");
		// Same image-or-color rule as the left button, using the right button's own keys.
		bg = UZUtility.getLocalImage(((AlertDialogConfig2) config).context.makeRealPath(bgValue));
		if (bg != null) {
			rightButton.setBackgroundDrawable(new BitmapDrawable(bg));
		} else {
			rightButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(cornerValue, UZUtility.parseCssColor(bgValue)));
		}

		textColorValue = StyleUtils.getString(styles, "dialog_styles_right_color");
		rightButton.setTextColor(UZUtility.parseCssColor(textColorValue));
		rightButton.setTextSize(StyleUtils.getInt(styles, "dialog_styles_right_size"));
		rightButton.setText(StyleUtils.getString(styles, "dialog_texts_right_title"));

		final int leftBMargin = StyleUtils.getInt(styles, "dialog_styles_left_margin_bottom");
		final int rightBMargin = StyleUtils.getInt(styles, "dialog_styles_right_margin_bottom");
		// The button row later grows by the larger of the two bottom margins, so the bigger one
		// fits; for example, margins of 10 and 16 give 16.
		final int bottomMargin = (leftBMargin > rightBMargin ? leftBMargin : rightBMargin);
		// Apply the background and the final size once the layout has been measured
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				// The corner radius is used in both branches below: an image background is rounded
				// with roundBitmap, and a color background is drawn as a rounded shape.
				int cornerValue = StyleUtils.getInt(styles, "DIALOG_STYLES_CORNER");// 圆角
				String bgValue = StyleUtils.getString(styles, "dialog_styles_bg"); // 背景
				Bitmap bg = UZUtility.getLocalImage(((AlertDialogConfig2) config).context.makeRealPath(bgValue));
				if (bg != null) {
					rootView.setBackgroundDrawable(
							new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bg, cornerValue)));
				} else {
					rootView.setBackgroundDrawable(
							DrawableUtils.createRoundedDrawable(cornerValue, UZUtility.parseCssColor(bgValue)));
				}
				// The mask color is applied only when container is non-null.
				if (container != null) {
					String maskValue = StyleUtils.getString(styles, "DIALOG_STYLES_MASK_BG");
					container.setBackgroundColor(UZUtility.parseCssColor(maskValue));
				}

				int resId = UZResourcesIDFinder.getResIdID("bottomBtnsLayout");
				LinearLayout layout = (LinearLayout) rootView.findViewById(resId);
				LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) layout.getLayoutParams();
				// This reads the measured height, so it relies on layout having run before the 50
				// ms delay expires. For example, a measured 48 px row with bottomMargin 16 becomes
				// 64 px.
				int height = layout.getHeight();
				layoutP.height = height + bottomMargin;
				layout.setLayoutParams(layoutP);
				// The root size grows by the same margin. Because isOverlay returns true here, the
				// block below then replaces this size with MATCH_PARENT.
				setSize(rootView.getWidth(), rootView.getHeight() + bottomMargin);

				if (isOverlay()) {
					ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
					// The width from the styles goes into the root's params, while the dialog
					// itself is set to fill its parent.
					lp.width = StyleUtils.getInt(styles, "dialog_styles_w");
					setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}

				// The root is shown only after the background, mask and sizes are set, so its
				// unsized state stays hidden.
				rootView.setVisibility(View.VISIBLE);
			}
		}, 50);
	}

	@Override
	public void bindListeners(View rootView) {
		// leftButton and rightButton are null until initViews runs, so this method must follow it.
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Casts to AlertDialogConfig2 to reach its context. Each press reports its side
				// and leaves the dialog open.
				sendEvent(((AlertDialogConfig2) config).context, "left");
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendEvent(((AlertDialogConfig2) config).context, "right");
			}
		});

	}

	@Override
	public void resize(int width, int height) {
		// Ignores the offered size: the width comes from dialog_styles_w and the height wraps the
		// content.
		setSize(StyleUtils.getInt(styles, "dialog_styles_w"), ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	public void sendEvent(UZModuleContext moduleContext, String eventType) {
		// Builds {"eventType": eventType} and delivers it through the given context's success
		// callback. A JSONException is only printed, and the callback still fires.
		JSONObject ret = new JSONObject();
		try {
			ret.put("eventType", eventType);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		moduleContext.success(ret, false);
	}

	@Override
	public boolean isCancelable() {
		// Tap-to-close is read from the styles map, so it reflects the map stored in initViews.
		return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
	}

}
