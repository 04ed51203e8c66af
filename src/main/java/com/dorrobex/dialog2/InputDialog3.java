/*
 * Builds a styled text-input dialog with two buttons from the style map of an InputDialogConfig.
 * initViews reads every look-and-feel value from that map and applies it to the root background,
 * title, edit field, dividers, keyboard type, buttons and underline. bindListeners then makes each
 * button report its side and the typed text as JSON through the config's module context. The
 * fields set in initViews (styles, inputEdit, both buttons) are used by bindListeners, onCancel,
 * resize and isCancelable, so those rely on initViews having run first.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.InputDialogConfig;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InputDialog3 extends BaseDialog {
	
	private EditText	inputEdit;
	private Button		leftButton, rightButton;
	/**
	 * Set from config.getValues() at the start of initViews; resize and isCancelable read it
	 * later.
	 */
	private HashMap<String, Object> styles = null;
	private InputDialogConfig config;

	/**
	 * Leaves config null, while isAnimated, isOverlay and initViews all dereference it.
	 */
	public InputDialog3(Context context) {
		super(context);
	}

	public InputDialog3(Context context, DialogConfig config) {
		super(context);
		// The cast throws ClassCastException if any other DialogConfig subtype is passed.
		this.config = (InputDialogConfig) config;
		maskColor = StyleUtils.getMaskColor(config.getContext());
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
		return UZResourcesIDFinder.getResLayoutID("dialog_box_input_layout");
	}

	@Override
	public void initViews(final View root) {
		styles = config.getValues();
		// 背景
		String background = StyleUtils.getString(styles, "stylesBg");
		// The background value is either an image path or a CSS color: a loadable local image is
		// used with its corners rounded by stylesCorner, otherwise the same string is parsed as a
		// color for a rounded solid drawable.
		Bitmap bitmap = UZUtility.getLocalImage(config.context.makeRealPath(background));
		int corner = StyleUtils.getInt(styles, "stylesCorner");
		if (bitmap != null) {
			root.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bitmap, corner)));
		} else {
			root.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(background)));
		}
		// 标题样式
		TextView titleView = (TextView) root.findViewById(UZResourcesIDFinder.getResIdID("dialogTitle"));
		titleView.setTextSize(StyleUtils.getInt(styles, "stylesTitleSize"));
		titleView.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "stylesTitleColor")));
		int titleH = StyleUtils.getInt(styles, "stylesTitleH");
		String titleAlignment = StyleUtils.getString(styles, "stylesTitleAlignment");
		// The cast requires the title's parent in the layout to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		layoutParams.height = titleH;
		layoutParams.topMargin = StyleUtils.getInt(styles, "stylesTitleMarginTop");
		// Only the exact strings "left" and "right" pin the title to a side with a 10 dp margin;
		// any other value, including null, centers it.
		if ("left".equals(titleAlignment)) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.leftMargin = UZUtility.dipToPix(10);
		} else if ("right".equals(titleAlignment)) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.rightMargin = UZUtility.dipToPix(10);
		} else {
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		titleView.setLayoutParams(layoutParams);
		titleView.setText(StyleUtils.getString(styles, "textTtile"));
		// 输入框
		inputEdit = (EditText) root.findViewById(UZResourcesIDFinder.getResIdID("inputEdit"));
		// 输入内容字号
		inputEdit.setTextSize(StyleUtils.getInt(styles, "stylesInputTextSize"));
		// 输入内容字体颜色
		inputEdit.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "stylesInputTextColor")));
		// 输入框高度、位置
		int inputH = StyleUtils.getInt(styles, "stylesInputH");
		int inputMarginLeft = StyleUtils.getInt(styles, "KEY_STYLES_INPUT_MARGIN_LEFT"); // 左外边距
		int inputMarginRight = StyleUtils.getInt(styles, "KEY_STYLES_INPUT_MARGIN_RIGHT"); // 右外边距
		// The cast requires the edit field's parent to be a LinearLayout.
		LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputEdit.getLayoutParams();
		inputParams.height = inputH;
		inputParams.leftMargin = inputMarginLeft;
		inputParams.rightMargin = inputMarginRight;
		inputEdit.setLayoutParams(inputParams);
		// 背景样式
		GradientDrawable bgDrawable = new GradientDrawable();
		bgDrawable.setColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "KEY_STYLES_INPUT_BG"))); // 背景颜色
		int borderWidth = StyleUtils.getInt(styles, "KEY_STYLES_INPUT_BORDER_WIDTH");
		bgDrawable.setStroke(borderWidth, UZUtility.parseCssColor(StyleUtils.getString(styles, "KEY_STYLES_INPUT_BORDER_COLOR"))); // 边框颜色
		// Pads only the left and top by the stroke width; right and bottom padding become zero.
		inputEdit.setPadding(borderWidth, borderWidth, 0, 0);

		// 输入框文字对齐模式
		String inputAlign = StyleUtils.getString(styles, "KEY_STYLES_INPUT_ALIGNMENT");
		// 垂直居中
		boolean inputVerticalCenter = StyleUtils.getBoolean(styles, "KEY_STYLES_INPUT_VERTICAL_CENTER");
		// Each branch first sets a top-anchored gravity and then overrides it when vertical
		// centering is on, e.g. "center" with the flag gives Gravity.CENTER, and "right" without
		// it gives RIGHT|TOP.
		if ("center".equals(inputAlign)) {
			inputEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP); // 文字居中
			if (inputVerticalCenter) {
				// 文字垂直居中
				inputEdit.setGravity(Gravity.CENTER);
			}
		} else if ("right".equals(inputAlign)) {
			inputEdit.setGravity(Gravity.RIGHT | Gravity.TOP); // 文字居右
			if (inputVerticalCenter) {
				// 文字垂直居中
				inputEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
		} else {
			// 默认左对齐
			inputEdit.setGravity(Gravity.LEFT | Gravity.TOP);
			if (inputVerticalCenter) {
				// 文字垂直居中
				inputEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
		}
		inputEdit.setBackgroundDrawable(bgDrawable);
		inputParams.topMargin = StyleUtils.getInt(styles, "stylesInputMarginTB");
		inputEdit.setHint(StyleUtils.getString(styles, "textPlaceHolder")); // 提示text
		// 横线颜色
		View horizontalLine = root.findViewById(UZResourcesIDFinder.getResIdID("btnTopDivider")); // 横线
		View verticalLine = root.findViewById(UZResourcesIDFinder.getResIdID("btnBetweenDivider")); // 竖线
		int horizontalColor = UZUtility.parseCssColor(StyleUtils.getString(styles, "horizontalLineColor"));
		// The divider sizes are written straight into the existing layout params without a
		// setLayoutParams call.
		horizontalLine.getLayoutParams().height = StyleUtils.getInt(styles, "horizontalLineHeight");
		horizontalLine.setBackgroundColor(horizontalColor); // 横线颜色

		int verticalColor = UZUtility.parseCssColor(StyleUtils.getString(styles, "verticalLineColor"));
		verticalLine.getLayoutParams().width = StyleUtils.getInt(styles, "verticalLineWidth");
		verticalLine.setBackgroundColor(verticalColor); // 竖线颜色

		String keyboardType = StyleUtils.getString(styles, "keyboardType"); // 键盘类型
		// These checks are separate ifs, but the values differ, so at most one applies; an unknown
		// or null type keeps the layout's own input type.
		if ("number".equals(keyboardType)) {
			// 数字
			inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		if ("search".equals(keyboardType)) {
			inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		if ("secure".equals(keyboardType)) {
			inputEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		if ("forbid".equals(keyboardType)) {
			inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			// For "forbid", ASCII-only insertions pass unchanged; only insertions holding a
			// multi-byte character are limited to the first six positions. setFilters replaces any
			// filters set before.
			inputEdit.setFilters(new InputFilter[] { new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					if (containsMultiByte(source.toString())) {
						// Multi-byte text inserted at position 6 or later is rejected outright and
						// the cursor is put back at the insertion point.
						if (dstart >= 6) {
							inputEdit.setSelection(dstart);
							return "";
						} else if (source.length() + dest.length() > 6) {
							// Trims the insertion to fit six characters: existing text "abcd"
							// (length 4) plus three inserted CJK characters gives 7 > 6, so only 6
							// - 4 = 2 are kept; Math.max keeps the count at 0 when the existing
							// text is already 6 or longer.
							return source.subSequence(start, start + Math.max(0, 6 - dest.length()));
						}
					}
					return source;
				}
			} });
		}
		String textDefault = StyleUtils.getString(styles, "textDefault"); // 默认text
		// An empty or missing default leaves the field blank so the placeholder hint shows.
		if (!TextUtils.isEmpty(textDefault)) {
			inputEdit.setText(textDefault);
		}
		// 左边按钮
		leftButton = (Button) root.findViewById(UZResourcesIDFinder.getResIdID("leftBtn"));
		String leftButtonBg = StyleUtils.getString(styles, "stylesLeftBtnBg");
		// Same image-or-color fallback as the root background, but button images are not rounded.
		Bitmap leftButtonBitmap = UZUtility.getLocalImage(config.context.makeRealPath(leftButtonBg));
		if (leftButtonBitmap != null) {
			leftButton.setBackgroundDrawable(new BitmapDrawable(leftButtonBitmap));
		} else {
			leftButton.setBackgroundColor(UZUtility.parseCssColor(leftButtonBg));
		}
		String leftButtonBgColor = StyleUtils.getString(styles, "stylesLeftBtnColor");
		leftButton.setTextColor(UZUtility.parseCssColor(leftButtonBgColor));
		leftButton.setTextSize(StyleUtils.getInt(styles, "stylesLeftBtnSize"));
		leftButton.setText(StyleUtils.getString(styles, "textLeftBtnTitle"));
		LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
		// Button heights are treated as dp and converted, whereas the title and input heights
		// above are applied as given.
		leftParams.height = UZUtility.dipToPix(StyleUtils.getInt(styles, "KEY_STYLES_LEFT_BTN_H"));
		leftButton.setLayoutParams(leftParams);
		// 右边按钮
		rightButton = (Button) root.findViewById(UZResourcesIDFinder.getResIdID("rightBtn"));

		String rightButtonBg = StyleUtils.getString(styles, "stylesRightBtnBg");
		Bitmap rightButtonBitmap = UZUtility.getLocalImage(config.context.makeRealPath(rightButtonBg));
		if (rightButtonBitmap != null) {
			rightButton.setBackgroundDrawable(new BitmapDrawable(rightButtonBitmap));
		} else {
			rightButton.setBackgroundColor(UZUtility.parseCssColor(rightButtonBg));
		}

		String rightButtonColor = StyleUtils.getString(styles, "stylesRightBtnColor");
		rightButton.setTextColor(UZUtility.parseCssColor(rightButtonColor));
		rightButton.setTextSize(StyleUtils.getInt(styles, "stylesRightBtnSize"));
		rightButton.setText(StyleUtils.getString(styles, "textRightBtnTitle"));
		LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
		rightParams.height = UZUtility.dipToPix(StyleUtils.getInt(styles, "KEY_STYLES_RIGHT_BTN_H"));
		rightButton.setLayoutParams(rightParams);
		// 输入框底部线条
		View line = root.findViewById(UZResourcesIDFinder.getResIdID("editLine"));
		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
		// The line thickness is stylesLineWidth times the pixel size of 1 dp, truncated: 0.5 with
		// dipToPix(1) of 3 gives 1.5, stored as 1.
		lineParams.height = (int) (StyleUtils.getFloat(styles, "stylesLineWidth") * UZUtility.dipToPix(1));
		line.setLayoutParams(lineParams);
		line.setBackgroundColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "stylesLineColor")));
		// In overlay mode, 50 ms after initViews returns, the inherited container gets the mask
		// color, the root takes stylesW by stylesH, and the window is stretched to fill the parent
		// so the mask spans it.
		if (isOverlay()) {
			container.postDelayed(new Runnable() {
				@Override
				public void run() {
					container.setBackgroundColor(maskColor);
					RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
					rParams.height = StyleUtils.getInt(styles, "stylesH");
					rParams.width = StyleUtils.getInt(styles, "stylesW");
					setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
			}, 50);
		}
	}

	public void hideSoftInput() {
		// peekDecorView does not create the decor view, so before the window is built this returns
		// null and nothing is hidden.
		View focusView = getWindow().peekDecorView();
		if (focusView != null) {
			InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
		}
	}

	@Override
	public void onCancel() {
		// Routes a cancel through the left button, so it reports eventType "left" with the current
		// text; before initViews the button is null and the cancel sends nothing.
		if (leftButton != null) {
			leftButton.performClick();
		}
	}

	@Override
	public void bindListeners(View root) {
		// Both buttons read the field text at click time, not when the listeners are bound.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendClickEvent(config.context, "left", inputEdit.getText().toString());
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendClickEvent(config.context, "right", inputEdit.getText().toString());
			}
		});
	}

	@Override
	public void resize(int currentW, int currentH) {
		// Ignores the sizes passed in and reapplies stylesW and stylesH; unboxing throws if either
		// key is missing or not an Integer.
		int resizeH = (Integer) styles.get("stylesH");
		int resizeW = (Integer) styles.get("stylesW");
		setSize(resizeW, resizeH);
	}
	/**
	 * Sends {"eventType": type, "text": text} to the module callback; a null context sends
	 * nothing.
	 */
	public void sendClickEvent(UZModuleContext moduleContext, String type, String text){
		if(moduleContext == null){
			return ;
		}
		JSONObject retObj = new JSONObject();
		try {
			retObj.put("eventType", type);
			retObj.put("text", text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(retObj, false);
	}
	@Override
	public boolean isCancelable() {
		// Reads "tapClose" from the style map loaded in initViews.
		return StyleUtils.getBoolean(styles, "tapClose");
	}

	/**
	 * Reports true when the UTF-8 byte count differs from the char count: "ab" gives 2 and 2
	 * (false), a single "é" gives 2 bytes for 1 char (true), and an empty string gives false.
	 */
	public boolean containsMultiByte(String s) {
		try {
			int utfCount = s.getBytes("UTF-8").length;
			int charCount = s.length();
			return utfCount != charCount;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}
	}

}
