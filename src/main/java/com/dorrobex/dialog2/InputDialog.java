/*
 * Shows an amount entry dialog with a title, a text field flanked by add and subtract buttons, two
 * action buttons and a divider line, all sized and coloured from a style map taken from the
 * PromptDialogConfig. The constructor stores the config and the mask colour. initViews then reads
 * the styles and fills the view fields that bindListeners, resize and isCancelable use, so it must
 * run first. Add and subtract step whole numbers by 1, and decimal numbers by one unit in their
 * last place through stepAmount and getDecimalStep. The left and right buttons report the current
 * text through sendEventResult.
 */
package com.dorrobex.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.PromptDialogConfig;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog.base.BaseDialog;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InputDialog extends BaseDialog {
	/**
	 * The constructor casts the DialogConfig to this type, so passing any other DialogConfig
	 * subclass throws ClassCastException at construction.
	 */
	private PromptDialogConfig model;
	private EditText inputEdit;
	/**
	 * Stays null until initViews runs; resize and isCancelable read it, so they depend on
	 * initViews having run first.
	 */
	private HashMap<String, Object> styles = null;
	private Button leftButton;
	private Button rightButton;
	/**
	 * Mode codes passed to stepAmount. A mode matching neither of them returns the amount
	 * reformatted but not stepped.
	 */
	private int plusMode = 0;//加法
	private int minusMode = 1;//减法
	public InputDialog(Context context, DialogConfig config) {
		super(context);
		this.model = (PromptDialogConfig)config;
		// maskColor is an inherited field. In overlay mode initViews paints it onto the inherited
		// container after a short delay.
		this.maskColor = StyleUtils.getMaskColor(model.getContext());
	}

	@Override
	public boolean isAnimated() {
		return StyleUtils.isAnimated(model.getContext());
	}

	@Override
	public boolean isOverlay() {
		return StyleUtils.isOverlay(model.getContext());
	}

	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
	}
	
	@Override
	public int getLayoutResId() {
		return UZResourcesIDFinder.getResLayoutID("dialog_box_amount_layout");
	}

	@SuppressLint("NewApi")
	@Override
	public void initViews(final android.view.View view) {
		// bg
		styles = model.getValues();
		
		int corner = StyleUtils.getInt(styles, "KEY_STYLES_CORNER");
		String bgStr = StyleUtils.getString(styles, "KEY_STYLES_BG");
		// The background value may be an image path or a CSS colour. A loaded image is rounded to
		// the corner radius; otherwise a rounded colour drawable is used.
		Bitmap bgImg = UZUtility.getLocalImage(model.context.makeRealPath(bgStr));
		
		if(bgImg!=null){
			view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bgImg, corner)));
		}else{
			view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(bgStr)));
		}
		
		// title
		TextView titleText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("dialogTitle"));
		RelativeLayout.LayoutParams titleTextLp = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
		// The margins and sizes taken from the style map are applied as raw pixel values; only the
		// divider thickness below is scaled by dipToPix.
		titleTextLp.topMargin = StyleUtils.getInt(styles, "KEY_STYLES_TITLE_MARGIN_TOP");
		titleText.setLayoutParams(titleTextLp);
		titleText.setTextSize(StyleUtils.getInt(styles, "KEY_STYLES_TITLE_SIZE"));
		titleText.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "KEY_STYLES_TITLE_COLOR")));
		titleText.setText(StyleUtils.getString(styles, "KEY_TEXTS_TITLE"));
		
		//inputLayout
		LinearLayout inputLayout = (LinearLayout) view.findViewById(UZResourcesIDFinder.getResIdID("inputLayout"));
		RelativeLayout.LayoutParams inputLayoutLp = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
		inputLayoutLp.width = StyleUtils.getInt(styles, "KEY_STYLES_INPUT_W");
		inputLayoutLp.height = StyleUtils.getInt(styles, "KEY_STYLES_INPUT_H");
		inputLayoutLp.topMargin = StyleUtils.getInt(styles, "KEY_STYLES_INPUT_MARGIN_TOP");
		inputLayout.setLayoutParams(inputLayoutLp);
		
		//inputEdit
		inputEdit = (EditText) view.findViewById(UZResourcesIDFinder.getResIdID("inputEdit"));
		inputEdit.setTextSize(StyleUtils.getInt(styles, "KEY_STYLES_INPUT_SIZE"));
		String inputColorString = StyleUtils.getString(styles, "KEY_STYLES_INPUT_COLOR");
		int inputColorInt = UZUtility.parseCssColor(inputColorString);
		inputEdit.setTextColor(inputColorInt);
		// The cursor is moved to the end of this default text later, by the posted Runnable that
		// follows.
		inputEdit.setText(StyleUtils.getString(styles, "KEY_TEXTS_DEFAULT"));
		int resDrawableID = UZResourcesIDFinder.getResDrawableID("mid_edit_bg");
		inputEdit.setBackgroundResource(resDrawableID);
		// Padding is cleared after the background resource is set, so the text is not inset by the
		// drawable's own padding.
		inputEdit.setPadding(0, 0, 0, 0);
		
		//leftButton
		leftButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("leftBtn"));
		RelativeLayout.LayoutParams leftButtonLp = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();
		leftButtonLp.leftMargin = StyleUtils.getInt(styles, "KEY_STYLES_LEFT_MARGIN_lEFT");
		leftButtonLp.width = StyleUtils.getInt(styles, "KEY_STYLES_LEFT_W");
		leftButtonLp.height = StyleUtils.getInt(styles, "KEY_STYLES_LEFT_H");
		leftButton.setLayoutParams(leftButtonLp);
		String leftBtnBgStr = StyleUtils.getString(styles, "KEY_STYLES_LEFT_BG");
		// As with the dialog background, the button tries an image path first and falls back to
		// parsing the same string as a colour.
		Bitmap leftBgImg = UZUtility.getLocalImage(model.context.makeRealPath(leftBtnBgStr));
		if(leftBgImg!=null){
			leftButton.setBackgroundDrawable(new BitmapDrawable(leftBgImg));
		}else{
			leftButton.setBackgroundColor(UZUtility.parseCssColor(leftBtnBgStr));
		}
		String leftBtnTextColorStr = StyleUtils.getString(styles, "KEY_STYLES_LEFT_COLOR");
		leftButton.setTextColor(UZUtility.parseCssColor(leftBtnTextColorStr));
		leftButton.setTextSize(StyleUtils.getInt(styles, "KEY_STYLES_LEFT_SIZE"));
		leftButton.setText(StyleUtils.getString(styles, "KEY_TEXTS_LEFT_BTN_TITLE"));
		
		//rightButton
		rightButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("rightBtn"));
		RelativeLayout.LayoutParams rightButtonLp = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
		rightButtonLp.rightMargin = StyleUtils.getInt(styles, "KEY_STYLES_RIGHT_MARGIN_RIGHT");
		rightButtonLp.width = StyleUtils.getInt(styles, "KEY_STYLES_RIGHT_W");
		rightButtonLp.height = StyleUtils.getInt(styles, "KEY_STYLES_RIGHT_H");
		rightButton.setLayoutParams(rightButtonLp);
		String rightBtnBgStr = StyleUtils.getString(styles, "KEY_STYLES_RIGHT_BG");
		Bitmap rightBgImg = UZUtility.getLocalImage(model.context.makeRealPath(rightBtnBgStr));
		if(rightBgImg!=null){
			rightButton.setBackgroundDrawable(new BitmapDrawable(rightBgImg));
		}else{
			rightButton.setBackgroundColor(UZUtility.parseCssColor(rightBtnBgStr));
		}
		String rightBtnTextColorStr = StyleUtils.getString(styles, "KEY_STYLES_RIGHT_COLOR");
		rightButton.setTextColor(UZUtility.parseCssColor(rightBtnTextColorStr));
		rightButton.setTextSize(StyleUtils.getInt(styles, "KEY_STYLES_RIGHT_SIZE"));
		rightButton.setText(StyleUtils.getString(styles, "KEY_TEXTS_RIGHT_BTN_TITLE"));
		
		//dividedLine
		View dividedLine = view.findViewById(UZResourcesIDFinder.getResIdID("dividedLine"));
		String dividedLineStr = StyleUtils.getString(styles, "KEY_STYLES_LINE_COLOR");
		dividedLine.setBackgroundColor(UZUtility.parseCssColor(dividedLineStr));
		RelativeLayout.LayoutParams dividedLineLp = (RelativeLayout.LayoutParams) dividedLine.getLayoutParams();
		// The style gives the line thickness in dp as a float and scales it by pixels per dp, then
		// truncates. For example, 0.5 × 3 px per dp is 1.5, which becomes 1 px, while 0.3 × 3
		// gives 0.9, which becomes 0 px.
		dividedLineLp.height =  (int) (StyleUtils.getFloat(styles, "KEY_STYLES_LINE_WIDTH") * (UZUtility.dipToPix(1)));
		dividedLineLp.topMargin = StyleUtils.getInt(styles, "KEY_STYLES_LINE_MARGIN_TOP");
		dividedLine.setLayoutParams(dividedLineLp);
		
		// Posting defers this to the view's message queue, so the selection is set after the text
		// has been applied, placing the cursor after the default text.
		inputEdit.post(new Runnable() {
			
			@Override
			public void run() {
				inputEdit.setSelection(inputEdit.getText().length());
			}
		});
		

		// In overlay mode, after 50 ms, the container gets the mask colour and the window is set
		// to fill its parent, while the content view is given the style width and height.
		if(isOverlay()){
			container.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					container.setBackgroundColor(maskColor);
					if(isOverlay()){
						// The content view's params are changed in place and are not reapplied
						// with setLayoutParams; the setSize call follows straight after.
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
						params.height = StyleUtils.getInt(styles, "KEY_STYLES_H");
						params.width = StyleUtils.getInt(styles, "KEY_STYLES_W");
						setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);					
					}
				}
			}, 50);
		}
		
	}

	@Override
	public void resize(int width, int height) {
		// The arguments are ignored and the style width and height are used. In overlay mode the
		// delayed task in initViews later widens the window to fill its parent.
		setSize(StyleUtils.getInt(styles, "KEY_STYLES_W"), StyleUtils.getInt(styles, "KEY_STYLES_H"));
	}

	@Override
	public boolean isCancelable() {
		// Unlike the other style entries, this flag is looked up under the plain key "tapClose".
		return StyleUtils.getBoolean(styles, "tapClose");
	}

	@Override
	public void bindListeners(android.view.View view) {
		leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The raw text is sent as it stands, with no parsing or format check.
				sendEventResult(model.context, "left", inputEdit.getText().toString());
		}});
		rightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendEventResult(model.context, "right", inputEdit.getText().toString());					
			}});
		int addBtnViewId = UZResourcesIDFinder.getResIdID("addBtn");
		int subtractBtnViewId = UZResourcesIDFinder.getResIdID("subtractBtn");
		//addBnt
		view.findViewById(addBtnViewId).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// When the field is empty, a tap does nothing.
				if(TextUtils.isEmpty(inputEdit.getText())){
					return;
				}
				try {
					String result = inputEdit.getText().toString();
					// Any text containing a dot goes to stepAmount. Text such as "1.2.3" makes
					// BigDecimal throw, which ends in the format error toast with the text left
					// unchanged.
					if(result.contains(".")){
						String amount = stepAmount(result,plusMode);
						inputEdit.setText(amount);
						inputEdit.post(new Runnable() {
							
							@Override
							public void run() {
								inputEdit.setSelection(inputEdit.getText().length());
							}
						});
						return;
					}
					// For example, "9" becomes "10". Text that is not an integer, or lies outside
					// the int range, makes parseInt throw, which shows the toast.
					int amount = Integer.parseInt(inputEdit.getText().toString()) + 1;
					inputEdit.setText(String.valueOf(amount));
					inputEdit.post(new Runnable() {
						
						@Override
						public void run() {
							inputEdit.setSelection(inputEdit.getText().length());
						}
					});
				} catch (Exception e) {
					Toast.makeText(getContext(), "format error", Toast.LENGTH_LONG).show();
				}
			}
		});
		int addBtnBgDrawable = UZResourcesIDFinder.getResDrawableID("add_btn_bg");
		// The background is set on the same view after its listener has been attached.
		view.findViewById(addBtnViewId).setBackgroundResource(addBtnBgDrawable);
		//subBnt
		view.findViewById(subtractBtnViewId).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(TextUtils.isEmpty(inputEdit.getText())){
							return;
						}
						try {
							String result = inputEdit.getText().toString();
							if(result.contains(".")){
								String amount = stepAmount(result,minusMode);
								inputEdit.setText(amount);
								inputEdit.post(new Runnable() {
									
									@Override
									public void run() {
										inputEdit.setSelection(inputEdit.getText().length());
									}
								});
								return;
							}
							// Negative whole amounts such as "-3" fail the check below, so they
							// are also left unchanged.
							int amount = Integer.parseInt(inputEdit.getText().toString());
							// Whole amounts never go below zero. At 0 the text is left unchanged,
							// as stepAmount does for decimal amounts.
							if(amount > 0){
								inputEdit.setText(String.valueOf(amount-1));
							}
							inputEdit.post(new Runnable() {
								
								@Override
								public void run() {
									inputEdit.setSelection(inputEdit.getText().length());
								}
							});
						} catch (Exception e) {
							Toast.makeText(getContext(), "format error", Toast.LENGTH_LONG).show();
						}
					}
				});
		int subtractBtnBgDrawable = UZResourcesIDFinder.getResDrawableID("subtract_btn_bg");
		view.findViewById(subtractBtnViewId).setBackgroundResource(subtractBtnBgDrawable);
	}
	
	/**
	 * Steps a decimal amount by one unit in its last decimal place and keeps the same number of
	 * decimals. For example "2.50" with plusMode gives 2.50 + 0.01 = "2.51", and with minusMode
	 * gives "2.49"; minusMode leaves an amount of zero or less unchanged. Any mode other than
	 * plusMode or minusMode returns the value reformatted but unchanged.
	 */
	public String stepAmount(String amount,int mode){
		// The -1 limit keeps trailing empty strings: "3." splits to ["3", ""], so the decimal part
		// is empty. Without it, the split would give ["3"] and "3" would be read as the decimal
		// part.
		String[] strs = amount.split("\\.", -1);
		// The decimal part is the text after the last dot, so its length sets both the step size
		// and the output precision. For "3." it is empty, so the precision is 0.
		String decimal = strs[strs.length - 1];
		// This parses the whole string, not just the decimal part, as an exact decimal.
		BigDecimal decimalNum = new BigDecimal(amount);
		int amountLength = decimal.length();
		// Adding has no sign check, so "-0.50" steps up to "-0.49".
		if(mode == plusMode){
			decimalNum = decimalNum.add(getDecimalStep(amountLength));
		}else if(mode == minusMode && decimalNum.signum() > 0){
			decimalNum = decimalNum.subtract(getDecimalStep(amountLength));
		}
		// The format string is built at runtime, for example "%.2f" when amountLength is 2. The
		// root locale keeps the decimal separator a dot, as the amount is typed and sent.
		return String.format(Locale.ROOT, "%." + amountLength + "f", decimalNum);
	}
	
	/**
	 * Builds the value of one unit in the given decimal place as a string, then parses it. For
	 * example decimalPlace 3 gives "0.001". A decimalPlace of 0 ("3.") steps by a whole unit.
	 */
	public BigDecimal getDecimalStep(int decimalPlace){
		// For decimalPlace 2, the loop appends "0" when i is 0 and "1" when i is 1, which gives
		// "0.01".
		String decimalStep = "0.";
		for(int i = 0; i < decimalPlace; i++){
			if(i == decimalPlace - 1){
				decimalStep += "1";
			}else{
				decimalStep += "0";
			}
		}
		return decimalPlace == 0 ? BigDecimal.ONE : new BigDecimal(decimalStep);
	}
	
	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard(){
		// Hiding the keyboard uses the input field's window token, so it needs initViews to have
		// set inputEdit.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}
	
	public void sendEventResult(UZModuleContext moduleContext, String eventType, String amount){
		// With a null context, nothing is sent.
		if(moduleContext == null){
			return;
		}
		JSONObject ret = new JSONObject();
		try {
			ret.put("eventType", eventType);
			// The amount is sent as the field's text string, not as a number. Example payload:
			// {"eventType":"right","amount":"2.51"}.
			ret.put("amount", amount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
			moduleContext.success(ret, false);
	}
	
	public void sendEmptyResult(UZModuleContext moduleContext){
		JSONObject emptyRet = new JSONObject();
		// Reports an empty JSON object through the given context's success callback.
		moduleContext.success(emptyRet, false);
	}
}
