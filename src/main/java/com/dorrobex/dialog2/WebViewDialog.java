/*
 * Shows an overlay dialog holding a title, a WebView and two buttons, all styled from a key-value
 * map taken from WebDialogConfig. initViews stores that map in params and builds every view from
 * it. resize and isCancelable also read params, so they work only after initViews has run, which
 * BaseDialog.onCreate ensures. A posted task later widens the window to full screen, paints the
 * mask color on the container and pins the content at its measured size. Button taps report "left"
 * or "right" through the module context.
 */
package com.dorrobex.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.WebDialogConfig;
import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDialog extends BaseDialog {
	private WebDialogConfig dialogModel;
	private Button leftButton;
	private Button rightButton;
	private HashMap<String, Object> params = null;

	public WebViewDialog(Context context, DialogConfig dialogModel) {
		super(context);
		// The config must be a WebDialogConfig, or this cast throws ClassCastException.
		this.dialogModel = (WebDialogConfig) dialogModel;
		this.maskColor = StyleUtils.getMaskColor(this.dialogModel.getContext());
	}

	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
	}

	@Override
	public int getLayoutResId() {
		return UZResourcesIDFinder
				.getResLayoutID("dialog_box_webview_layout");
	}

	@Override
	public boolean isAnimated() {
		return StyleUtils.isAnimated(this.dialogModel.getContext());
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initViews(final View root) {
		// The map is kept in a field because resize and isCancelable read it after this method
		// returns.
		params = dialogModel.getValues();
		// background
		int dialogRadius = StyleUtils
				.getInt(params, "KEY_STYLES_CORNER");
		String bg = StyleUtils.getString(params, "KEY_STYLES_BG");
		// The background value is first tried as a local image path. If no image loads, the same
		// string is parsed as a CSS color for a rounded fill.
		Bitmap img = UZUtility.getLocalImage(dialogModel.context.makeRealPath(bg));
		if (img != null) {
			Bitmap bitmap = DrawableUtils.roundBitmap(img, dialogRadius);
			BitmapDrawable drawable = new BitmapDrawable(getContext()
					.getResources(), bitmap);
			root.setBackgroundDrawable(drawable);
		} else {
			Drawable drawable = DrawableUtils.createRoundedDrawable(dialogRadius,
					UZUtility.parseCssColor(bg));
			root.setBackgroundDrawable(drawable);
		}

		// mask
		root.post(new Runnable() {
			@Override
			public void run() {
				// This runs after the current layout pass, once root has measured sizes. By then
				// onCreate has already called resize with the style width and height.
				int w = root.getMeasuredWidth();
				int h = root.getMeasuredHeight();
				// The container exists here because isOverlay is true, so BaseDialog creates it
				// before calling initViews.
				if (WebViewDialog.this.container != null) {
					WebViewDialog.this.setSize(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					String maskBg = StyleUtils.getString(params,
							"KEY_STYLES_MASK_BG");
					WebViewDialog.this.container
							.setBackgroundColor(UZUtility.parseCssColor(maskBg));
					// Root is pinned to its measured pixel size so it keeps that size when the
					// window grows to full screen.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							w, h);
					lp.addRule(RelativeLayout.CENTER_IN_PARENT);
					root.setLayoutParams(lp);
				}
			}
		});

		// title
		TextView title = (TextView) root.findViewById(UZResourcesIDFinder.getResIdID("dialogTitleTxt"));
		// Title height is taken from the style map as raw pixels.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
		lp.height = StyleUtils.getInt(params, "KEY_STYLES_TITLE_H");
		title.setLayoutParams(lp);
		int titleSize = StyleUtils.getInt(params,
				"KEY_STYLES_TITLE_SIZE");
		String titleColor = StyleUtils.getString(params,
				"KEY_STYLES_TITLE_COLOR");
		// TextView.setTextSize(float) treats the value as sp.
		title.setTextSize(titleSize);
		title.setTextColor(UZUtility.parseCssColor(titleColor));
		title.setText(StyleUtils.getString(params, "KEY_TEXTS_TITLE"));
		// up line
		View upLine = root.findViewById(UZResourcesIDFinder.getResIdID("upLine"));
		RelativeLayout.LayoutParams upLineParams = (RelativeLayout.LayoutParams) upLine.getLayoutParams();
		float upLineWidth = StyleUtils.getFloat(params,
				"KEY_STYLES_UP_LINE_WIDTH");
		// The line width is in dp and is multiplied by the pixels per dp. For example, 0.5 × 3 =
		// 1.5 truncates to 1 px, but 0.3 × 2 = 0.6 truncates to 0 and hides the line.
		upLineParams.height = (int) (upLineWidth * UZUtility.dipToPix(1));
		upLine.setLayoutParams(upLineParams);
		upLine.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(params,
				"KEY_STYLES_UP_LINE_COLOR")));

		// webView
		WebView webView = (WebView) root.findViewById(UZResourcesIDFinder.getResIdID("webView"));
		webView.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(params,
				"KEY_STYLES_WEBVIEW_BG")));
		RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
		webViewParams.height = StyleUtils.getInt(params, "KEY_STYLES_WEBVIEW_H");
		webView.setLayoutParams(webViewParams);
		String url = StyleUtils.getString(params, "KEY_PATH");
		if (!TextUtils.isEmpty(url) && url.startsWith("widget://")) {
			webView.loadUrl(dialogModel.context.makeRealPath(url));
		} else if (!TextUtils.isEmpty(url) && (url.startsWith("fs://") || url.startsWith("/"))) {
			webView.loadUrl("file://" + dialogModel.context.makeRealPath(url));
		} else {
			webView.loadUrl(dialogModel.context.makeRealPath(url));
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true); 
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setAppCacheEnabled(true);
		// keep link navigation inside this WebView
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the URL here tells the WebView the host has handled
				// the navigation.
				view.loadUrl(url);
                return true;
			}
		});

		// down line
		View downLine = root.findViewById(UZResourcesIDFinder.getResIdID("downLine"));
		RelativeLayout.LayoutParams downLineParams = (RelativeLayout.LayoutParams) downLine.getLayoutParams();
		float downLineWidth = StyleUtils.getFloat(params,
				"KEY_STYLES_DOWN_LINE_WIDTH");
		// Same dp-to-pixel truncation as the up line.
		downLineParams.height = (int) (downLineWidth * UZUtility.dipToPix(1));
		downLine.setLayoutParams(downLineParams);
		downLine.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(params,
				"KEY_STYLES_DOWN_LINE_COLOR")));

		// left
		this.leftButton = (Button) root.findViewById(UZResourcesIDFinder.getResIdID("left"));
		String leftBg = StyleUtils.getString(params, "KEY_STYLES_LEFT_BG");
		img = UZUtility.getLocalImage(dialogModel.context.makeRealPath(leftBg));
		if(img != null){
			leftButton.setBackgroundDrawable(new BitmapDrawable(img));
		} else {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(UZUtility.parseCssColor(leftBg));
			float r = dialogRadius;
			// setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
			// bottom-left. Only the last pair is r, so only the bottom-left corner is rounded to
			// match the dialog.
			float[] radii = new float[] {0, 0, 0, 0, 0, 0, r, r};
			drawable.setCornerRadii(radii);
			leftButton.setBackgroundDrawable(drawable);
		}
		String leftTextColor = StyleUtils.getString(params, "KEY_STYLES_LEFT_COLOR");
		leftButton.setTextColor(UZUtility.parseCssColor(leftTextColor));
		int leftSize = StyleUtils.getInt(params, "KEY_STYLES_LEFT_SIZE");
		leftButton.setTextSize(leftSize);
		leftButton.setText(StyleUtils.getString(params,
				"KEY_TEXTS_LEFT_BTN_TITLE"));

		// right
		this.rightButton = (Button) root.findViewById(UZResourcesIDFinder.getResIdID("right"));
		String rightBg = StyleUtils.getString(params, "KEY_STYLES_RIGHT_BG");
		img = UZUtility.getLocalImage(dialogModel.context.makeRealPath(rightBg));
		if ( img != null){
			rightButton.setBackgroundDrawable(new BitmapDrawable(img));
		} else {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(UZUtility.parseCssColor(rightBg));
			float r = dialogRadius;
			// The third pair is r, so only the bottom-right corner is rounded.
			float[] radii = new float[] {0, 0, 0, 0, r, r, 0, 0};
			drawable.setCornerRadii(radii);
			rightButton.setBackgroundDrawable(drawable);
		}
		String rightTextColor = StyleUtils.getString(params, "KEY_STYLES_RIGHT_COLOR");
		rightButton.setTextColor(UZUtility.parseCssColor(rightTextColor));
		int rightSize = StyleUtils.getInt(params, "KEY_STYLES_RIGHT_SIZE");
		rightButton.setTextSize(rightSize);
		rightButton.setText(StyleUtils.getString(params,
				"KEY_TEXTS_RIGHT_BTN_TITLE"));

	}

	@Override
	public void bindListeners(View view) {
		// The buttons are assigned in initViews, which onCreate calls before this method.
		this.leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sendEvent(dialogModel.context, "left");
			}
		});
		this.rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEvent(dialogModel.context, "right");
			}
		});
	}

	/**
	 * Sends a JSON object such as {"eventType":"left"} through the module context's success
	 * callback.
	 */
	public void sendEvent(UZModuleContext moduleContext, String tag) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("eventType", tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(ret, false);
	}

	@Override
	public void resize(int width, int height) {
		// The requested width and height are ignored. The window takes KEY_STYLES_W and
		// KEY_STYLES_H from params, which initViews must have set.
		setSize(StyleUtils.getInt(params, "KEY_STYLES_W"),
				StyleUtils.getInt(params, "KEY_STYLES_H"));
	}

	@Override
	public boolean isCancelable() {
		// Read from params, so this depends on initViews having run first, as it does in the
		// overlay path of onCreate.
		return StyleUtils.getBoolean(params, "KEY_TAP_CLOSE");
	}

	@Override
	public boolean isOverlay() {
		// Always true, so BaseDialog always takes the container path for this dialog.
		return true;
	}
}
