/*
 * Builds a single-button alert from the module call's parameters and reports the button press back
 * to the caller. initViews reads every style value into an AlertDialogConfig. It then colors the
 * mask and the panel, places and aligns the message, shows the requested borders and skins the OK
 * button. bindListeners wires the button and, when tapClose is set, the root view. config is
 * assigned only in initViews, so bindListeners and isCancelable rely on initViews having run
 * first.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrobex.dialog.alert.AlertDialogConfig;
import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;

public class AlertDialog extends BaseDialog {
	private AlertDialogConfig config;
	/**
	 * Source of both the style parameters and the callback that reports the button press; the
	 * one-argument constructor leaves it unset.
	 */
	private UZModuleContext moduleContext;
	
	public AlertDialog(Context context){
		super(context);
	}
	
	public AlertDialog(Context context, UZModuleContext moduleContext) {
		this(context);
		this.moduleContext = moduleContext;
	}

	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
	}

	@Override
	public int getLayoutResId() {
		return UZResourcesIDFinder.getResLayoutID("dialog_box_popupalert_layout");
	}

	@Override
	public void initViews(View rootView) {
		// Built from moduleContext each time the views are built, so it reflects the parameters of
		// the call that opened this dialog.
		config = new AlertDialogConfig(moduleContext);
		
		int dialogLayoutId = UZResourcesIDFinder.getResIdID("dialogLayout");
		int leftBorderId = UZResourcesIDFinder.getResIdID("leftBorder");
		int rightBorderId = UZResourcesIDFinder.getResIdID("rightBorder");
		int topBorderId = UZResourcesIDFinder.getResIdID("topBorder");
		int bottomBorderId = UZResourcesIDFinder.getResIdID("bottomBorder");
		int msgTextId = UZResourcesIDFinder.getResIdID("msgText");
		int okBtnId = UZResourcesIDFinder.getResIdID("okBtn");
		View dialogLayout = rootView.findViewById(dialogLayoutId);
		// The panel and the root get separate colors, and the root, stretched over the parent by
		// resize, acts as the mask behind the panel.
		dialogLayout.setBackgroundColor(UZUtility.parseCssColor(config.backgroundColor));
		rootView.setBackgroundColor(UZUtility.parseCssColor(config.maskBackground));
		RelativeLayout.LayoutParams dialogLayoutParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
		// Height is given in dip and converted to pixels, while the message margins below are
		// applied as given, in pixels.
		dialogLayoutParams.height = UZUtility.dipToPix(config.height);
		
		TextView msgText = (TextView) rootView.findViewById(msgTextId);
		msgText.setText(config.content);
		msgText.setTextColor(UZUtility.parseCssColor(config.messageColor));
		msgText.setTextSize(config.messageSize);
		
		RelativeLayout.LayoutParams msgTextLayoutParams = (RelativeLayout.LayoutParams) msgText.getLayoutParams();
		msgTextLayoutParams.leftMargin = config.messageMarginLR;
		msgTextLayoutParams.rightMargin = config.messageMarginLR;
		msgTextLayoutParams.topMargin = config.messageMarginTop;
		
		// Text gravity changes only for "right" and "center"; any other value, including null,
		// keeps the gravity from the layout resource.
		if("right".equals(config.messageAlign)){
			msgText.setGravity(Gravity.RIGHT);
		}
		if("center".equals(config.messageAlign)){
			msgText.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		msgText.setLayoutParams(msgTextLayoutParams);
		
		// setLayoutParams stores the object, so this is the same params instance. The parent rule
		// mirrors the alignment: "center" adds CENTER_HORIZONTAL, and any value other than "right"
		// or "center" falls to ALIGN_PARENT_LEFT.
		RelativeLayout.LayoutParams msgTextLayoutParams2 = (RelativeLayout.LayoutParams) msgText.getLayoutParams();
		if("right".equals(config.messageAlign)){
			msgTextLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		else if("center".equals(config.messageAlign)){
			msgTextLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		else{
			msgTextLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		
		View leftBorder = rootView.findViewById(leftBorderId);
		View rightBorder = rootView.findViewById(rightBorderId);
		View topBorder = rootView.findViewById(topBorderId);
		View bottomBorder = rootView.findViewById(bottomBorderId);
		
		// A border changes only when its flag is set. It is then made visible, colored and sized
		// in dip: by width for the left and right edges, by height for the top and bottom ones.
		if(config.leftBorderExists){
			leftBorder.setVisibility(View.VISIBLE);
			leftBorder.setBackgroundColor(UZUtility.parseCssColor(config.leftBorderColor));
			RelativeLayout.LayoutParams leftBorderLayoutParams = (RelativeLayout.LayoutParams) leftBorder.getLayoutParams();
			leftBorderLayoutParams.width = UZUtility.dipToPix(config.leftBorderWidth);
			leftBorder.setLayoutParams(leftBorderLayoutParams);
		}
		if(config.rightBorderExists){
			rightBorder.setVisibility(View.VISIBLE);
			rightBorder.setBackgroundColor(UZUtility.parseCssColor(config.rightBorderColor));
			RelativeLayout.LayoutParams rightBorderLayoutParams = (RelativeLayout.LayoutParams) rightBorder.getLayoutParams();
			rightBorderLayoutParams.width = UZUtility.dipToPix(config.rightBorderWidth);
			rightBorder.setLayoutParams(rightBorderLayoutParams);
		}
		if(config.topBorderExists){
			topBorder.setVisibility(View.VISIBLE);
			topBorder.setBackgroundColor(UZUtility.parseCssColor(config.topBorderColor));
			RelativeLayout.LayoutParams topBorderLayoutParams = (RelativeLayout.LayoutParams) topBorder.getLayoutParams();
			topBorderLayoutParams.height = UZUtility.dipToPix(config.topBorderWidth);
			topBorder.setLayoutParams(topBorderLayoutParams);
		}
		if(config.bottomBorderExists){
			bottomBorder.setVisibility(View.VISIBLE);
			bottomBorder.setBackgroundColor(UZUtility.parseCssColor(config.bottomBorderColor));
			RelativeLayout.LayoutParams bottomBorderLayoutParams = (RelativeLayout.LayoutParams) bottomBorder.getLayoutParams();
			bottomBorderLayoutParams.height = UZUtility.dipToPix(config.bottomBorderWidth);
			bottomBorder.setLayoutParams(bottomBorderLayoutParams);
		}
		
		Button okBtn = (Button) rootView.findViewById(okBtnId);
		// Each background value is first tried as a local image path. When no bitmap loads, the
		// same string is parsed as a CSS color and drawn as a flat ColorDrawable.
		Bitmap okBtnBgImage = UZUtility.getLocalImage(moduleContext.makeRealPath(config.okBtnBg));
		Bitmap okBtnHlImage = UZUtility.getLocalImage(moduleContext.makeRealPath(config.okBtnHighlightBg));
		
		Drawable normal = okBtnBgImage != null ? new BitmapDrawable(okBtnBgImage) : new ColorDrawable(UZUtility.parseCssColor(config.okBtnBg));
		Drawable highlight = okBtnHlImage != null ? new BitmapDrawable(okBtnHlImage) : new ColorDrawable(UZUtility.parseCssColor(config.okBtnHighlightBg));
		
		// Combines the two drawables into one; the argument order is highlight, then normal.
		okBtn.setBackgroundDrawable(DrawableUtils.createStateDrawable(highlight, normal));
		okBtn.setTextColor(UZUtility.parseCssColor(config.okBtnColor));
		okBtn.setTextSize(config.okBtnSize);
		okBtn.setText(config.okBtnTitle);
		
		RelativeLayout.LayoutParams okBtnLayoutParams = (RelativeLayout.LayoutParams) okBtn.getLayoutParams();
		// Button margins, like the message margins, are plain pixel values.
		okBtnLayoutParams.leftMargin = config.okBtnMarginLR;
		okBtnLayoutParams.rightMargin = config.okBtnMarginLR;
		okBtnLayoutParams.bottomMargin = config.okBtnMarginBottom;
		okBtn.setLayoutParams(okBtnLayoutParams);
		
	}

	@Override
	public void bindListeners(View rootView) {
		Button okBtn = (Button) rootView.findViewById(UZResourcesIDFinder.getResIdID("okBtn"));
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reports {"eventType":"ok"} through the module callback; the dialog itself is not
				// closed here.
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "ok");
				} catch (JSONException e) {

					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}
		});
		
		// With tapClose set, a tap on the root view cancels the dialog; the same flag drives
		// isCancelable.
		if(config.tapClose){
			rootView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		}
	}

	@Override
	public void resize(int width, int height) {
		// The offered width and height are ignored, and the root is stretched over the whole
		// parent.
		setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean isCancelable() {
		// Reads config, so it is valid only after initViews has assigned it.
		return config.tapClose;
	}
	
	@Override
	public boolean isAnimated() {
		// Read straight from the call's "animation" parameter rather than from config, so it does
		// not depend on initViews.
		return moduleContext.optBoolean("animation");
	}

}
