/*
 * Builds a confirm dialog whose look comes from the module call's parameters, and reports button
 * taps back to that same call. The two-argument constructor stores the module context. initViews
 * then builds a ConfirmDialogConfig from it and styles the mask, the box, the message, the four
 * borders and the two buttons. bindListeners and isCancelable read that config, so initViews has
 * to run before either of them. Each button tap sends a JSON object whose eventType is "cancel" or
 * "ok" through the stored context.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.alert.ConfirmDialogConfig;
import com.dorrobex.dialog.base.BaseDialog;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmDialog extends BaseDialog {
	/**
	 * Created in initViews rather than in a constructor, so it stays null until initViews runs;
	 * bindListeners and isCancelable both depend on it.
	 */
	private ConfirmDialogConfig config;
	/**
	 * Holds both the style parameters and the callback for results, and only the two-argument
	 * constructor sets it.
	 */
	private UZModuleContext moduleContext;
	
	public ConfirmDialog(Context context) {
		super(context);
	}
	
	public ConfirmDialog(Context context,UZModuleContext moduleContext) {
		this(context);
		this.moduleContext = moduleContext;
	}

	@Override
	public boolean isAnimated() {
		// Read straight from the call parameters rather than through config, so it works before
		// initViews has built config.
		return moduleContext.optBoolean("animation");
	}


	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
	}
	
	@Override
	public int getLayoutResId() {
		// The layout and style are looked up by resource name at runtime, so the names here must
		// match the packaged resources.
		return UZResourcesIDFinder.getResLayoutID("dialog_box_confirm_layout");
	}

	@Override
	public void initViews(android.view.View view) {
		// Parsed from the current call's parameters each time the views are built.
		config = new ConfirmDialogConfig(moduleContext);
		int dialogLayoutId = UZResourcesIDFinder.getResIdID("dialogLayout");
		int leftBorderId = UZResourcesIDFinder.getResIdID("leftBorder");
		int rightBorderId = UZResourcesIDFinder.getResIdID("rightBorder");
		int topBorderId = UZResourcesIDFinder.getResIdID("topBorder");
		int bottomBorderId = UZResourcesIDFinder.getResIdID("bottomBorder");
		int msgTextId = UZResourcesIDFinder.getResIdID("msgText");
		int cancelBtnId = UZResourcesIDFinder.getResIdID("cancelBtn");
		int okBtnId = UZResourcesIDFinder.getResIdID("okBtn");
		// The root view gets the mask colour and dialogLayout gets the box colour, so the box sits
		// on top of a coloured mask.
		View dialogLayoutView = view.findViewById(dialogLayoutId);
		dialogLayoutView.setBackgroundColor(UZUtility.parseCssColor(config.backgroundColor));
		view.setBackgroundColor(UZUtility.parseCssColor(config.maskBackground));
		RelativeLayout.LayoutParams dialogLayoutViewLp = (RelativeLayout.LayoutParams) dialogLayoutView.getLayoutParams();
		// config.height is treated as dp and converted to pixels. The message margins below are
		// applied as given, with no dp conversion.
		dialogLayoutViewLp.height = UZUtility.dipToPix(config.height);
		
		TextView msgTextView = (TextView) view.findViewById(msgTextId);
		msgTextView.setText(config.content);
		msgTextView.setTextColor(UZUtility.parseCssColor(config.messageColor));
		msgTextView.setTextSize(config.messageSize);
		RelativeLayout.LayoutParams msgTextViewLp = (RelativeLayout.LayoutParams) msgTextView.getLayoutParams();
		msgTextViewLp.leftMargin = config.messageMarginLR;
		msgTextViewLp.rightMargin = config.messageMarginLR;
		msgTextViewLp.topMargin = config.messageMarginTop;
		// Only "right" and "center" are matched; any other value, including null, falls through to
		// left alignment.
		if("right".equals(config.messageAlign)){
			msgTextView.setGravity(Gravity.RIGHT);
		}else if("center".equals(config.messageAlign)){
			msgTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		}else{
			msgTextView.setGravity(Gravity.LEFT);
		}
		msgTextView.setLayoutParams(msgTextViewLp);

		View leftBorderView = view.findViewById(leftBorderId);
		View rightBorderView = view.findViewById(rightBorderId);
		View topBorderView = view.findViewById(topBorderId);
		View bottomBorderView = view.findViewById(bottomBorderId);
		if(config.leftBorderExists){
			// Borders are only shown and sized when they are enabled, so disabled borders keep
			// their layout defaults.
			leftBorderView.setVisibility(View.VISIBLE);
			leftBorderView.setBackgroundColor(UZUtility.parseCssColor(config.leftBorderColor));
			RelativeLayout.LayoutParams leftBorderViewLp = (RelativeLayout.LayoutParams) leftBorderView.getLayoutParams();
			leftBorderViewLp.width = UZUtility.dipToPix(config.leftBorderWidth);
			leftBorderView.setLayoutParams(leftBorderViewLp);
		}
		if(config.rightBorderExists){
			rightBorderView.setVisibility(View.VISIBLE);
			rightBorderView.setBackgroundColor(UZUtility.parseCssColor(config.rightBorderColor));
			RelativeLayout.LayoutParams rightBorderViewLp = (RelativeLayout.LayoutParams) rightBorderView.getLayoutParams();
			rightBorderViewLp.width = UZUtility.dipToPix(config.rightBorderWidth);
			rightBorderView.setLayoutParams(rightBorderViewLp);
		}
		if(config.topBorderExists){
			topBorderView.setVisibility(View.VISIBLE);
			topBorderView.setBackgroundColor(UZUtility.parseCssColor(config.topBorderColor));
			RelativeLayout.LayoutParams topBorderViewLp = (RelativeLayout.LayoutParams) topBorderView.getLayoutParams();
			// Top and bottom borders are horizontal strips, so their thickness sets the height;
			// the left and right borders set the width instead.
			topBorderViewLp.height = UZUtility.dipToPix(config.topBorderWidth);
			topBorderView.setLayoutParams(topBorderViewLp);
		}
		if(config.bottomBorderExists){
			bottomBorderView.setVisibility(View.VISIBLE);
			bottomBorderView.setBackgroundColor(UZUtility.parseCssColor(config.bottomBorderColor));
			RelativeLayout.LayoutParams bottomBorderViewLp = (RelativeLayout.LayoutParams) bottomBorderView.getLayoutParams();
			bottomBorderViewLp.height = UZUtility.dipToPix(config.bottomBorderWidth);
			bottomBorderView.setLayoutParams(bottomBorderViewLp);
		}
		
		Button cancelButton = (Button) view.findViewById(cancelBtnId);
		// leftBtnBg may hold either an image path or a CSS colour. The image is tried first, and
		// the colour is parsed only when no bitmap loads.
		Bitmap leftDrawableBg = UZUtility.getLocalImage(moduleContext.makeRealPath(config.leftBtnBg));
		Bitmap leftDrawableHgBg = UZUtility.getLocalImage(moduleContext.makeRealPath(config.leftBtnHighlightBg));
		Drawable leftDrawable = null;
		Drawable highLightDrawable = null;
		if(leftDrawableBg != null){
			leftDrawable = new BitmapDrawable(leftDrawableBg);
		}else{
			leftDrawable = new ColorDrawable(UZUtility.parseCssColor(config.leftBtnBg));
		}
		if(leftDrawableHgBg != null){
			highLightDrawable = new BitmapDrawable(leftDrawableHgBg);
		}else{
			highLightDrawable = new ColorDrawable(UZUtility.parseCssColor(config.leftBtnHighlightBg));
		}
		// The highlight drawable is passed first and the normal drawable second, matching the
		// argument order of createStateDrawable.
		cancelButton.setBackgroundDrawable(DrawableUtils.createStateDrawable(highLightDrawable, leftDrawable));
		cancelButton.setTextColor(UZUtility.parseCssColor(config.leftBtnColor));
		cancelButton.setTextSize(config.leftBtnSize);
		cancelButton.setText(config.leftBtnTitle);
		// The buttons sit in a LinearLayout, so its LayoutParams type is needed here; casting to
		// the RelativeLayout type would throw ClassCastException.
		LinearLayout.LayoutParams cancelButtonLp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
		cancelButtonLp.leftMargin = config.leftBtnMarginLeft;
		cancelButtonLp.bottomMargin = config.leftBtnMarginBottom;
		cancelButton.setLayoutParams(cancelButtonLp);
		
		
		Button okButton = (Button) view.findViewById(okBtnId);
		Bitmap rightDrawableBg = UZUtility.getLocalImage(moduleContext.makeRealPath(config.rightBtnBg));
		Bitmap rightDrawableHgBg = UZUtility.getLocalImage(moduleContext.makeRealPath(config.rightBtnHighlightBg));
		Drawable rightDrawable = null;
		Drawable rightHighLightDrawable = null;
		if(rightDrawableBg != null){
			rightDrawable = new BitmapDrawable(rightDrawableBg);
		}else{
			rightDrawable = new ColorDrawable(UZUtility.parseCssColor(config.rightBtnBg));
		}
		if(rightDrawableHgBg != null){
			rightHighLightDrawable = new BitmapDrawable(rightDrawableHgBg);
		}else{
			rightHighLightDrawable = new ColorDrawable(UZUtility.parseCssColor(config.rightBtnHighlightBg));
		}
		okButton.setBackgroundDrawable(DrawableUtils.createStateDrawable(rightHighLightDrawable, rightDrawable));
		okButton.setTextColor(UZUtility.parseCssColor(config.rightBtnColor));
		okButton.setTextSize(config.rightBtnSize);
		okButton.setText(config.rightBtnTitle);
		LinearLayout.LayoutParams okButtonLp = (LinearLayout.LayoutParams) okButton.getLayoutParams();
		okButtonLp.leftMargin = config.rightBtnMarginLeft;
		okButtonLp.bottomMargin = config.rightBtnMarginBottom;
		// Only the ok button gets a right margin, which spaces it from the box's right edge.
		okButtonLp.rightMargin = config.rightBtnMarginRight;
		okButton.setLayoutParams(okButtonLp);
	}

	@Override
	public void bindListeners(android.view.View view) {
		// The ids are looked up again here instead of being kept from initViews; both methods
		// resolve the same names.
		int cancelId = UZResourcesIDFinder.getResIdID("cancelBtn");
		int okId = UZResourcesIDFinder.getResIdID("okBtn");
		Button cancelButton = (Button) view.findViewById(cancelId);
		Button okButton = (Button) view.findViewById(okId);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example payload: {"eventType":"cancel"}. If put fails, the exception is only
				// logged and an empty object is still sent.
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "cancel");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This listener sends the result but does not dismiss the dialog itself.
				moduleContext.success(ret, false);
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("eventType", "ok");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}
		});
		// Only when tapClose is set does tapping the root mask view cancel the dialog, and no
		// result is sent for that tap.
		if(config.tapClose){
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		}
	}

	@Override
	public void resize(int width, int height) {
		// The width and height arguments are ignored, so the dialog always fills its parent and
		// the mask covers the whole area.
		setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	@Override
	public boolean isCancelable() {
		// The same flag drives both this and the mask tap listener, and it needs config, so it
		// fails if called before initViews.
		return config.tapClose;
	}
}
