/*
 * Builds a styled input dialog with a title, a text field, a message and two buttons, and reports
 * each button press to the calling module together with the typed text. initViews reads every
 * size, colour, text and background from the map returned by config.getValues() and keeps that map
 * in styles, which resize and isCancelable read later. bindListeners attaches click handlers to
 * the buttons that initViews looked up, so it must run after initViews. Overlay, animation and
 * mask colour come from the config's context instead, so they do not depend on styles.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.InputDialogOptions;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog.util.DrawableUtils;

public class InputDialog4 extends BaseDialog {
	
	private Button leftButton;
	private Button rightButton;
	private EditText inputText;
	/**
	 * This is cast to InputDialogOptions wherever its module context is needed, so a config of any
	 * other type fails with a ClassCastException at those casts.
	 */
	private DialogConfig config;
	/**
	 * This is null until initViews fills it; resize and isCancelable read their values from it.
	 */
	private HashMap<String, Object> styles;
	
	public InputDialog4(Context context, DialogConfig config) {
		super(context);
		this.config = config;
		
		// The mask colour is read once here and is painted onto the container by the overlay task
		// that initViews posts.
		this.maskColor = StyleUtils.getMaskColor(config.getContext());
	}
	
	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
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
	public int getLayoutResId() {
		return UZResourcesIDFinder.getResLayoutID("dialog_box_sendmessage_layout");
	}
	
	@Override
	public void initViews(final View view) {
		styles = config.getValues();
		// The same radius rounds both a loaded background bitmap and the colour fallback drawable.
		int corner = StyleUtils.getInt(styles, "DIALOG_STYLES_CORNER");
		// One string serves as both an image path and a colour: if no bitmap loads from the
		// resolved path, the same string is parsed as a CSS colour, giving a solid background
		// rounded by corner.
		String bgPath = StyleUtils.getString(styles, "dialog_styles_bg");
		Bitmap bgImage = UZUtility.getLocalImage(((InputDialogOptions) config).context.makeRealPath(bgPath));
		if (bgImage != null) {
			view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bgImage, corner)));
		} else {
			view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(bgPath)));
		}
		LinearLayout titleLayout = (LinearLayout) view.findViewById(UZResourcesIDFinder.getResIdID("titleLayout"));
		// The cast requires titleLayout's parent in the layout resource to be a LinearLayout; the
		// parameters are changed and set back so that the new height is applied.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
		params.height   = StyleUtils.getInt(styles, "dialog_styles_title_h");
		titleLayout.setLayoutParams(params);
		
		TextView titleText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("titleText"));
		 LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
	     titleTextParams.leftMargin = StyleUtils.getInt(styles, "dialog_styles_title_show_margin_left");
	     titleText.setLayoutParams(titleTextParams);
		String titleTextColor = StyleUtils.getString(styles, "dialog_styles_title_show_title_color");
		titleText.setTextColor(UZUtility.parseCssColor(titleTextColor));
		titleText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_title_show_title_size"));
		String titleStr = StyleUtils.getString(styles, "dialog_texts_title");
		titleText.setText(titleStr);
		
		// The field is read at click time, not here, so each press sends whatever the field holds
		// at that moment.
		inputText = (EditText) view.findViewById(UZResourcesIDFinder.getResIdID("titleInput"));
		String hintStr = StyleUtils.getString(styles, "dialog_texts_hint_text");
		inputText.setHint(hintStr);
	    LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputText.getLayoutParams();
	    inputParams.leftMargin = StyleUtils.getInt(styles, "dialog_styles_title_input_margin_left");
	    inputText.setLayoutParams(inputParams);
		String inputTextColor = StyleUtils.getString(styles, "dialog_styles_title_input_title_color");
		inputText.setTextColor(UZUtility.parseCssColor(inputTextColor));
		inputText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_title_input_title_size"));
		
		TextView contentText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("contentText"));
	    LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
	    contentParams.topMargin = StyleUtils.getInt(styles, "dialog_styles_content_margin_top");
	    contentParams.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_content_margin_bottom");
	    contentText.setLayoutParams(contentParams);
		String contentTextColor = StyleUtils.getString(styles, "dialog_styles_content_color");
		contentText.setTextColor(UZUtility.parseCssColor(contentTextColor));
		contentText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_content_size"));
		String contentStr = StyleUtils.getString(styles, "dialog_texts_content");
		contentText.setText(contentStr);
		contentText.setGravity(Gravity.CENTER);
		
		leftButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("leftBtn"));
	    LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
	    leftParams.leftMargin = StyleUtils.getInt(styles, "dialog_styles_left_margin_left");
	    leftParams.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_left_margin_bottom");
	    leftParams.width = StyleUtils.getInt(styles, "dialog_styles_left_w");
	    leftParams.height = StyleUtils.getInt(styles, "dialog_styles_left_h");
	    int leftButtonCorner = StyleUtils.getInt(styles, "dialog_styles_left_corner");
		String leftBtnBg = StyleUtils.getString(styles, "dialog_styles_left_bg");
		// This follows the same path-or-colour rule as the dialog background, but a loaded image
		// is used unrounded, and leftButtonCorner applies only to the colour fallback.
		Bitmap leftBtnBgImage = UZUtility.getLocalImage(((InputDialogOptions) config).context.makeRealPath(leftBtnBg));
		if (leftBtnBgImage != null) {
			leftButton.setBackgroundDrawable(new BitmapDrawable(leftBtnBgImage));
		} else {
			leftButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(leftButtonCorner, UZUtility.parseCssColor(leftBtnBg)));
		}
		String leftBtntitleTextColor = StyleUtils.getString(styles, "dialog_styles_left_color");
		leftButton.setTextColor(UZUtility.parseCssColor(leftBtntitleTextColor));
		leftButton.setTextSize(StyleUtils.getInt(styles, "dialog_styles_left_size"));
		leftButton.setText(StyleUtils.getString(styles, "dialog_texts_left_btn_title"));
		
		// The right button mirrors the left one, with its own dialog_styles_right_* keys for
		// margins, size, corner, background and text.
		rightButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("rightBtn"));
	    LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
	    rightParams.leftMargin = StyleUtils.getInt(styles, "dialog_styles_right_margin_left");
	    rightParams.bottomMargin = StyleUtils.getInt(styles, "dialog_styles_right_margin_bottom");
	    rightParams.width = StyleUtils.getInt(styles, "dialog_styles_right_w");
	    rightParams.height = StyleUtils.getInt(styles, "dialog_styles_right_h");
	    int rightButtonCorner = StyleUtils.getInt(styles, "dialog_styles_right_corner");
	    String rightBtnBg = StyleUtils.getString(styles, "dialog_styles_right_bg");
	    Bitmap rightBtnBgImage = UZUtility.getLocalImage(((InputDialogOptions) config).context.makeRealPath(rightBtnBg));
		if (rightBtnBgImage != null) {
			rightButton.setBackgroundDrawable(new BitmapDrawable(rightBtnBgImage));
		} else {
			rightButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(rightButtonCorner, UZUtility.parseCssColor(rightBtnBg)));
		}
		String rightBntitleTextColor = StyleUtils.getString(styles, "dialog_styles_right_color");
		rightButton.setTextColor(UZUtility.parseCssColor(rightBntitleTextColor));
		rightButton.setTextSize(StyleUtils.getInt(styles, "dialog_styles_right_size"));
		rightButton.setText(StyleUtils.getString(styles, "dialog_texts_right_btn_title"));
		
		// The overlay mask and width are applied 50 ms after setup, then a MATCH_PARENT size makes
		// the container fill the window.
		if (isOverlay()) {
			// Apply the mask color and the dialog size after a short delay
			container.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					container.setBackgroundColor(maskColor);
					// The dialog_styles_w value is written into the box's own layout parameters,
					// which sets the box's width inside the full-window container.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
					params.width  = StyleUtils.getInt(styles, "dialog_styles_w");

					InputDialog4.this.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
			}, 50);
		}
	}

	@Override
	public void bindListeners(View view) {
		// Each press sends a separate result through the same module context, so one call can
		// receive many left and right events while the dialog stays open.
		leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendInputEvent(((InputDialogOptions) config).context, "left", inputText.getText().toString());
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendInputEvent(((InputDialogOptions) config).context, "right", inputText.getText().toString());
			}
		});
	}
	
	/**
	 * For example, a right press with "abc" typed sends {"eventType":"right","text":"abc"}. If put
	 * throws, the stack trace is printed and the object is still sent, possibly missing fields.
	 */
	public void sendInputEvent(UZModuleContext context, String eventType, String text) {
		JSONObject  jsonObject = new JSONObject();
		try {
			jsonObject.put("eventType", eventType);
			jsonObject.put("text", text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		context.success(jsonObject, false);
	}
	
	@Override
	public void resize(int w, int h){
		// The w and h passed in are replaced: the width comes from dialog_styles_w and the height
		// is WRAP_CONTENT, so the box grows to fit its content.
		w = StyleUtils.getInt(styles, "dialog_styles_w");
		h = ViewGroup.LayoutParams.WRAP_CONTENT;
    	this.setSize(w, h);
	}
	
	@Override
	public boolean isCancelable() {
		// Tap-to-close follows the DIALOG_TAP_CLOSE entry; because styles is filled only in
		// initViews, this reflects the config only after that call.
		return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
	}
}
