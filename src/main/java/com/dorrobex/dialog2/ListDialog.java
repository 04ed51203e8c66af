/*
 * Builds a dialog with a title, a list of rows that each pair a title with an editable text field,
 * and a confirm button, then reports the typed texts back to the module context. The constructor
 * casts the config to ListPopupConfig and reads the mask colour. initViews reads the style map
 * from that config, applies sizes, colours, backgrounds and texts to the views, and installs
 * ListItemAdapter when titles are present. bindListeners wires the button to send an "enter" event
 * carrying getInputTexts(), and resize and isCancelable read the styles field, which is only
 * assigned in initViews.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.dorrobex.dialog3.ListPopupConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDialog extends BaseDialog{
	private ListView listView;
	private Button enterButton;
	/**
	 * Set by casting in the constructor, so a DialogConfig of any other subclass fails there with
	 * a ClassCastException.
	 */
	private ListPopupConfig dialogParam;
	/**
	 * Null until initViews assigns it, and every later style lookup in this class reads from it.
	 */
	private HashMap<String,Object> styles;
	public ListDialog(Context context, DialogConfig param) {
		super(context);
		dialogParam = (ListPopupConfig)param;
		maskColor = StyleUtils.getMaskColor(dialogParam.getContext());
	}
	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
	}
	@Override
	public boolean isAnimated() {
		return StyleUtils.isAnimated(dialogParam.getContext());
	}
	@Override
	public boolean isOverlay() {
		return StyleUtils.isOverlay(dialogParam.getContext());
	}
	@Override
	public int getLayoutResId() {
		return UZResourcesIDFinder.getResLayoutID("dialog_box_list_layout");
	}
	@Override
	public void initViews(final View view) {
		styles = dialogParam.getValues();
		int cornerSize = StyleUtils.getInt(styles,"KEY_STYLES_CORNER");
		String bg = StyleUtils.getString(styles, "KEY_STYLES_BG");
		// The same string serves as an image path and, if no local image loads from the resolved
		// path, as a CSS colour for a rounded background of the same corner size.
		Bitmap bitmap = UZUtility.getLocalImage(dialogParam.context.makeRealPath(bg));
		if(bitmap != null){
			view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bitmap, cornerSize)));
		}else{
			view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(cornerSize,UZUtility.parseCssColor(bg)));
		}
		TextView titleText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("titleText"));
		RelativeLayout.LayoutParams titleparams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
		int titleHeight = StyleUtils.getInt(styles, "KEY_STYLES_TITLE_H");
		titleparams.height = titleHeight;
		titleText.setLayoutParams(titleparams);
		int titleTextColor = UZUtility.parseCssColor(StyleUtils.getString(styles,"KEY_STYLES_TITLE_COLOR"));
		titleText.setTextColor(titleTextColor);
		int titleSize = StyleUtils.getInt(styles,"KEY_STYLES_TITLE_SIZE");
		titleText.setTextSize(titleSize);
		String titleTextInfo = StyleUtils.getString(styles, "KEY_TEXTS_TITLE");
		titleText.setText(titleTextInfo);
		listView = (ListView) view.findViewById(UZResourcesIDFinder.getResIdID("centerList"));		
		// If the key is absent the cast yields null, no adapter is set, the list stays empty and
		// getInputTexts later returns null.
		ArrayList<String> titles = (ArrayList<String>) StyleUtils.getValue(styles, "KEY_LIST_TITLES");//获取自定义list中的信息 
		if(titles != null){
			ListItemAdapter adapter = new ListItemAdapter(titles);
			listView.setAdapter(adapter);						
		}	
		RelativeLayout.LayoutParams listparams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		int listHeight = StyleUtils.getInt(styles, "KEY_STYLES_LIST_H"); 
		listparams.height = listHeight;
		listView.setLayoutParams(listparams);
		String lineColor = StyleUtils.getString(styles, "KEY_STYLES_LINE_COLOR");//分割线颜色
		int color = UZUtility.parseCssColor(lineColor);
		Drawable drawable = new ColorDrawable(color);
		listView.setDivider(drawable);
		double lineWidth = StyleUtils.getDouble(styles,"KEY_STYLES_LINE_WIDTH"); //分割线粗细
		// The thickness is one dip in pixels times the factor, truncated toward zero: with
		// dipToPix(1) = 3 and a width of 0.5 this gives (int)1.5 = 1 pixel, and any product below
		// 1 gives 0.
		int dividerHeight = (int)(UZUtility.dipToPix(1)*lineWidth);
		listView.setDividerHeight(dividerHeight);
		View topDivider = view.findViewById(UZResourcesIDFinder.getResIdID("topDivider"));
		RelativeLayout.LayoutParams topDividerParam = (RelativeLayout.LayoutParams) topDivider.getLayoutParams();
		// The top and bottom frame lines reuse the list divider's thickness and colour so all
		// separators match.
		topDividerParam.height = (int)(UZUtility.dipToPix(1) * lineWidth);
		topDivider.setLayoutParams(topDividerParam);
		topDivider.setBackgroundColor(color);
		View bottomDivider = view.findViewById(UZResourcesIDFinder.getResIdID("bottomDivider"));
		RelativeLayout.LayoutParams bottomDividerParam = (RelativeLayout.LayoutParams) bottomDivider.getLayoutParams();
		bottomDividerParam.height = (int)((UZUtility.dipToPix(1)) * lineWidth);
		bottomDivider.setLayoutParams(bottomDividerParam);
		bottomDivider.setBackgroundColor(color);
		enterButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("enterBtn"));
		RelativeLayout.LayoutParams enterparams = (RelativeLayout.LayoutParams) enterButton.getLayoutParams();
		int enterWidth = StyleUtils.getInt(styles, "KEY_STYLES_ENTER_W");
		int enterHeight = StyleUtils.getInt(styles, "KEY_STYLES_ENTER_H");
		enterparams.width = enterWidth;
		enterparams.height = enterHeight;
		enterButton.setLayoutParams(enterparams);
		String enterBg = StyleUtils.getString(styles, "KEY_STYLES_ENTER_BG");
		Bitmap enterBgImage = UZUtility.getLocalImage(dialogParam.context.makeRealPath(enterBg));
		// A loaded image is used as is; enterCorner is only read on the colour fallback path.
		if(enterBgImage != null){
			enterButton.setBackgroundDrawable(new BitmapDrawable(enterBgImage));
		}else{
			int enterCorner = StyleUtils.getInt(styles, "KEY_STYLES_ENTER_CORNER");
			enterButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(enterCorner, UZUtility.parseCssColor(enterBg)));
		}
		String enterBtnColor = StyleUtils.getString(styles, "KEY_STYLES_ENTER_COLOR");
		enterButton.setTextColor(UZUtility.parseCssColor(enterBtnColor));
		int enterBtnSize = StyleUtils.getInt(styles, "KEY_STYLES_ENTER_SIZE");
		enterButton.setTextSize(enterBtnSize);
		String enterText = StyleUtils.getString(styles, "KEY_TEXTS_ENTER");
		enterButton.setText(enterText);
		// The mask colour and the content size are applied on a delayed post, after the dialog has
		// been laid out; a MATCH_PARENT size then makes the window fill the screen so the mask covers
		// it.
		if(isOverlay()){
			container.postDelayed(new Runnable(){
				@Override
				public void run() {
					container.setBackgroundColor(maskColor);
					RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
					// These sizes go to the content view while setSize below makes the window
					// full-screen, so the dialog keeps its configured size inside the mask.
					int h = StyleUtils.getInt(styles, "KEY_STYLES_H");
					int w = StyleUtils.getInt(styles, "KEY_STYLES_W");	
					contentViewParams.height = h;
					contentViewParams.width = w;
					setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
			},50l);
		}
	}
	/**
	 * Adapter over the title strings; the item count is the number of titles. The text typed in
	 * each row is kept in texts, as row views are reused for other rows when the list scrolls.
	 */
	class ListItemAdapter extends BaseAdapter{
		private ArrayList<String> items;
		/**
		 * One entry per title, indexed by position and filled with empty strings, so the array
		 * never holds null even for rows never shown.
		 */
		private String[] texts;
		public ListItemAdapter(ArrayList<String> items) {
			this.items = items;
			// Sized once from the titles list given at construction.
			texts = new String[items.size()];
			Arrays.fill(texts, "");
		}

		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the title string.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Styling is applied only when a row view is first inflated; recycled rows keep their
			// style and only get their title and typed text reset below.
			if (convertView == null) {
				int layoutId = UZResourcesIDFinder.getResLayoutID("item_dialog_list_layout");
				convertView = View.inflate(getContext(),layoutId, null);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				int listHeight = StyleUtils.getInt(styles, "KEY_STYLES_LIST_H"); 
				int rows = StyleUtils.getInt(styles, "KEY_STYLES_LIST_ROW");
				// A row count of 0 falls back to 2 to avoid dividing by zero: a list height of 300
				// gives rows of 150, and a count of 4 gives rows of 75.
				rows = rows == 0 ? 2:rows;
				lp.height = listHeight / rows;//根据高度和要显示的行数计算出每行的高度 
				convertView.setLayoutParams(lp);
				TextView listTitleText = (TextView)convertView.findViewById(UZResourcesIDFinder.getResIdID("listTitleTv"));
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listTitleText.getLayoutParams();
				int listTitleMmargin = StyleUtils.getInt(styles, "KEY_STYLES_LIST_TITLE_MARGIN_LEFT");
				params.leftMargin = listTitleMmargin;
				listTitleText.setLayoutParams(params);
				String listTitleTextColor = StyleUtils.getString(styles, "KEY_STYLES_LIST_TITLE_COLOR");
				int listTitleTextSize = StyleUtils.getInt(styles, "KEY_STYLES_LIST_TITLE_SIZE");
				listTitleText.setTextColor(UZUtility.parseCssColor(listTitleTextColor));
				listTitleText.setTextSize(listTitleTextSize);
				
				EditText listContentEdit = (EditText) convertView.findViewById(UZResourcesIDFinder.getResIdID("listContentEdit"));
				String listContentTextColor = StyleUtils.getString(styles, "KEY_STYLES_LIST_CONTENT_COLOR");
				int listContentTextSize = StyleUtils.getInt(styles, "KEY_STYLES_LIST_CONTENT_SIZE");
				listContentEdit.setTextColor(UZUtility.parseCssColor(listContentTextColor));
				listContentEdit.setTextSize(listContentTextSize);
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listContentEdit.getLayoutParams();
				int listContentMargin = StyleUtils.getInt(styles, "KEY_STYLES_LIST_CONTENT_MARGIN_LEFT");
				param.leftMargin = listContentMargin;
				holder = new ViewHolder();
				holder.titleView = listTitleText;
				holder.contentView = listContentEdit;
				// The watcher keeps a reference to the holder rather than a fixed position, so it
				// always writes to the slot of whichever row the recycled view is showing now.
				final ViewHolder row = holder;
				listContentEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						// Every edit is copied into texts right away, which is what lets
						// getInputTexts return the values of rows that have scrolled off screen.
						texts[row.position] = s.toString();
					}
				});
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// The position must be updated before setText below, because setText fires the
			// watcher; in the other order the new row's text would be copied into the previous
			// row's slot.
			holder.position = position;
			holder.titleView.setText(items.get(position));
			holder.contentView.setText(texts[position]);
			return convertView;
		}
		class ViewHolder {
			/**
			 * Index of the row this view currently shows, rewritten on every bind.
			 */
			public int position;
			public TextView titleView;//标题
			public EditText contentView;//输入框
			public View spacerView;
			public View itemView;
		}
	}

	//隐藏默认输入法
	public void hideKeyboard(){
		// Uses listView's window token to find the window, so listView must already be set by
		// initViews.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);    
	}

	@Override
	public void bindListeners(View view) {
		// enterButton is only assigned in initViews, so this wiring needs initViews to have run
		// first.
		enterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEvent(dialogParam.context, "enter", getInputTexts());
			}
		});
	}
	@Override
	public void resize(int width, int height) {
		// The passed width and height are ignored; the size always comes from the configured style
		// values.
		int w = StyleUtils.getInt(styles, "KEY_STYLES_W");
		int h = StyleUtils.getInt(styles, "KEY_STYLES_H");
		setSize(w, h);
	}
	@Override
	public boolean isCancelable() {
		return StyleUtils.getBoolean(styles, "TAP_CLOSE");
	}
	
	public void sendEvent(UZModuleContext moduleContext,String tag,String[] array){
	
		// A null array, as when the list has no titles, is sent as an empty amounts array instead.
		if (array == null) {
			array = new String[0];
		}
		JSONArray values = new JSONArray();
		for (int i = 0; i < array.length; i++) {
			String value = array[i];
			values.put(value);
		}
		JSONObject ret = new JSONObject();
		try {
			ret.put("eventType", tag);
			// The texts are sent in title order under "amounts", one string per row.
			ret.put("amounts", values);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(ret, false);
	}

	/**
	 * The result has one entry per title, in title order, holding the text typed in that row,
	 * whether or not the row is on screen; null when the list has no titles.
	 */
	public String[] getInputTexts(){
		// The adapter is only set when titles exist, so its absence is the no-titles case.
		ListItemAdapter adapter = (ListItemAdapter) listView.getAdapter();
		return adapter == null ? null : adapter.texts.clone();
	}
	

}
