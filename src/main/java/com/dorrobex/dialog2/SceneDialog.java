/*
 * Shows a dialog with an optional title, image and message above a list of option rows and an OK
 * button, and reports each row tap and each OK press to the calling module. initViews styles every
 * view from config.getValues(), kept in styles, and builds the inner SceneAdapter, which reads the
 * same map whenever it inflates a row. A row tap sends the row's index first, then has the adapter
 * record the picked row, so both the rows on screen and rows bound later show the picked and
 * normal text colours. bindListeners needs the okButton set by initViews, and resize and
 * isCancelable read styles.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog3.ListDialogOptions;
import com.dorrobex.dialog3.ListDialogOptions.OptionItem;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog.util.DrawableUtils;

public class SceneDialog extends BaseDialog {

	private Button okButton;
	/**
	 * This is cast to ListDialogOptions wherever its module context is needed, so a config of any
	 * other type fails with a ClassCastException at those casts.
	 */
	private DialogConfig config;
	private HashMap<String, Object> styles;
	
	public SceneDialog(Context context, DialogConfig config) {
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
	public boolean isOverlay() {
		return StyleUtils.isOverlay(config.getContext());
	}
	
	@Override
	public boolean isAnimated() {
		return StyleUtils.isAnimated(config.getContext());
	}

	@Override
	public int getLayoutResId() {
		return UZResourcesIDFinder.getResLayoutID("dialog_box_scene_layout");
	}
	
	@Override
	public void initViews(final View view) {
		// styles must be set before the adapter is created below, because SceneAdapter reads
		// styles each time it inflates a row.
		styles = config.getValues();
		String bgPath = StyleUtils.getString(styles, "dialog_styles_bg");
		Bitmap bgImage = UZUtility.getLocalImage(((ListDialogOptions) config).context.makeRealPath(bgPath));
		if (bgImage != null) {
			// The same path-or-colour rule applies here with radius 0: a bitmap loaded from the
			// resolved path fills the background with square corners, and otherwise the string is
			// parsed as a CSS colour.
			view.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), DrawableUtils.roundBitmap(bgImage, 0)));
		} else {
			view.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(0, UZUtility.parseCssColor(bgPath)));
		}
		RelativeLayout titleLayout = (RelativeLayout) view.findViewById(UZResourcesIDFinder.getResIdID("titleLayout"));
		// titleLayout is a RelativeLayout, but the cast requires its parent in the layout resource
		// to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
		params.height   = StyleUtils.getInt(styles, "dialog_styles_title_h");
		titleLayout.setLayoutParams(params);
		String titleTextBg = StyleUtils.getString(styles, "dialog_styles_title_bg");
		titleLayout.setBackgroundColor(UZUtility.parseCssColor(titleTextBg));
		// The flag hides the whole bar, while an empty title string below hides only the text,
		// leaving the bar at its configured height.
		if (!StyleUtils.getBoolean(styles, "HAS_DIALOG_STYLES_TITLE")) {
			titleLayout.setVisibility(View.GONE);
		}
		TextView titleText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("titleText"));
		String titleTextColor = StyleUtils.getString(styles, "dialog_styles_title_color");
		titleText.setTextColor(UZUtility.parseCssColor(titleTextColor));
		titleText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_title_size"));
		String titleStr = StyleUtils.getString(styles, "dialog_texts_title");
		titleText.setText(titleStr);
		if (TextUtils.isEmpty(titleStr)) {
			titleText.setVisibility(View.GONE);
		}
		
		ImageView showImage = (ImageView) view.findViewById(UZResourcesIDFinder.getResIdID("showImage"));
		LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) showImage.getLayoutParams();
		// The height comes from the style entry; when no bitmap loads, the view is set to GONE, so
		// that height takes no space.
		imageParams.height = StyleUtils.getInt(styles, "dialog_styles_scene_imag_h");
		showImage.setLayoutParams(imageParams);
		String imagePath = StyleUtils.getString(styles, "dialog_styles_scene_imag_path");
		Bitmap image = UZUtility.getLocalImage(((ListDialogOptions) config).context.makeRealPath(imagePath));
		if (image != null) {
			showImage.setImageBitmap(image);
		} else {
			showImage.setVisibility(View.GONE);
		}
		showImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		TextView messageText = (TextView) view.findViewById(UZResourcesIDFinder.getResIdID("messageShowText"));
		String messageTextStr = StyleUtils.getString(styles, "dialog_texts_content");
		messageText.setText(messageTextStr);
		if (TextUtils.isEmpty(messageTextStr)) {
			messageText.setVisibility(View.GONE);
		}
		String messageTextColor = StyleUtils.getString(styles, "dialog_styles_content_color");
		messageText.setTextColor(UZUtility.parseCssColor(messageTextColor));
		messageText.setTextSize(StyleUtils.getInt(styles, "dialog_styles_content_size"));
		// Only center, left and right change the gravity; any other value, including an empty one,
		// keeps the gravity from the layout resource.
		String messageTextAlignment = StyleUtils.getString(styles, "dialog_styles_content_alignment");
		if ("center".equals(messageTextAlignment)) {
			messageText.setGravity(Gravity.CENTER);
		} else if ("left".equals(messageTextAlignment)) {
			messageText.setGravity(Gravity.LEFT);
		} else if ("right".equals(messageTextAlignment)) {
			messageText.setGravity(Gravity.RIGHT);
		}
		
		final ListView sceneList = (ListView) view.findViewById(UZResourcesIDFinder.getResIdID("sceneList"));
		sceneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The event goes out before the recolouring. With no header views added, position
				// is the zero-based index into optionItems, so tapping the third row sends
				// {"eventType":"cell","index":2}.
				sendCellEvent(((ListDialogOptions) config).context, "cell", position);
				int defaultTextColor = UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_cell_text_color"));
				int textColor 		 = UZUtility.parseCssColor(StyleUtils.getString(styles, "dialog_styles_cell_text_selected_color"));
				((SceneAdapter) sceneList.getAdapter()).updateTextColors(sceneList, position, defaultTextColor, textColor);
			}
		});
		@SuppressWarnings("unchecked")
		ArrayList<OptionItem> optionItems = (ArrayList<OptionItem>) StyleUtils.getValue(styles, "dialog_option_datas");
		sceneList.setAdapter(new SceneAdapter(sceneList, getContext(), optionItems));
		String sceneListLineColor = StyleUtils.getString(styles, "dialog_styles_celll_line_color");
		sceneList.setDivider(new ColorDrawable(UZUtility.parseCssColor(sceneListLineColor)));
		// The divider is 1 pixel high, coloured from the line-colour entry.
		sceneList.setDividerHeight(1);
		
		okButton = (Button) view.findViewById(UZResourcesIDFinder.getResIdID("okBtn"));
		String okBtnBg = StyleUtils.getString(styles, "dialog_styles_cell_ok_bg");
		Bitmap okBtnBgImage = UZUtility.getLocalImage(((ListDialogOptions) config).context.makeRealPath(okBtnBg));
		if (okBtnBgImage != null) {
			okButton.setBackgroundDrawable(new BitmapDrawable(okBtnBgImage));
		} else {
			// Unlike the dialog background, the colour fallback here is a plain colour with no
			// rounding.
			okButton.setBackgroundColor(UZUtility.parseCssColor(okBtnBg));
		}
		
		// The button is hidden only when the flag is true; it is still styled below in either
		// case.
		if (StyleUtils.getBoolean(styles, "DIALOG_STYLES_OK_IS_NULL")) {
			okButton.setVisibility(View.GONE);
		}
		okButton.setTextSize(StyleUtils.getInt(styles, "dialog_styles_cell_ok_title_size"));
		String okBtntitleTextColor = StyleUtils.getString(styles, "dialog_styles_cell_ok_title_color");
		okButton.setTextColor(UZUtility.parseCssColor(okBtntitleTextColor));
		String okButtonTitle = StyleUtils.getString(styles, "dialog_text_ok_btn_title");
		okButton.setText(okButtonTitle);
		// The cast requires okBtn's parent in the layout resource to be a RelativeLayout.
		RelativeLayout.LayoutParams okParams = (RelativeLayout.LayoutParams) okButton.getLayoutParams();
		okParams.height = StyleUtils.getInt(styles, "dialog_styles_cell_ok_h");
		okButton.setLayoutParams(okParams);
		
		if (isOverlay()) {
			// Apply the mask color and the dialog size after a short delay
			container.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					container.setBackgroundColor(maskColor);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
					// Both sizes come from the same dialog_rect_* entries that resize uses.
					params.height = StyleUtils.getInt(styles, "dialog_rect_h");
					params.width  = StyleUtils.getInt(styles, "dialog_rect_w");

					// MATCH_PARENT for both sizes makes the overlay container fill
					// the window.
					SceneDialog.this.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
			}, 50);
		}
	}

	@Override
	public void bindListeners(View view) {
		// The OK event carries no index, so the chosen row is known only from the cell events sent
		// earlier.
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendEventType(((ListDialogOptions) config).context, "ok");
			}
		});
	}
	
	public void sendCellEvent(UZModuleContext context, String eventType, int index) {
		JSONObject  jsonObject = new JSONObject();
		try {
			jsonObject.put("eventType", eventType);
			jsonObject.put("index", index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		context.success(jsonObject, false);
	}
	
	/**
	 * An OK press sends {"eventType":"ok"}; on a JSONException the stack trace is printed and the
	 * object is still sent.
	 */
	public void sendEventType(UZModuleContext context, String eventType) {
		JSONObject  jsonObject = new JSONObject();
		try {
			jsonObject.put("eventType", eventType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		context.success(jsonObject, false);
	}
	
	@Override
	public void resize(int w, int h){
		// The arguments are replaced by dialog_rect_w and dialog_rect_h, so the box size follows
		// the config rather than the caller.
		w = StyleUtils.getInt(styles, "dialog_rect_w");
		h = StyleUtils.getInt(styles, "dialog_rect_h");
    	this.setSize(w, h);
	}
	
	@Override
	public boolean isCancelable() {
		return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
	}

	/**
	 * The adapter binds option items to rows styled from the enclosing dialog's styles and
	 * remembers at most one picked row.
	 */
	class SceneAdapter extends BaseAdapter {
		
		private Context context;
		private ArrayList<OptionItem> items;
		// The adapter position last picked, -1 before any pick, and the colours it was given.
		private int picked = -1, pickedColor, otherColor;
		
		public SceneAdapter(ListView sceneList, Context context, ArrayList<OptionItem> items) {
			this.context = context;
			this.items   = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position itself, not the OptionItem; code that needs the item must
			// index items.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Styling is applied only when a row is inflated; a recycled row keeps that styling,
			// and only its icon, text and colour are rebound below.
			if (convertView == null) {
				int layoutId = UZResourcesIDFinder.getResLayoutID("scene_dialog_item_layout");
				convertView = View.inflate(context, layoutId, null);
				
				String cellBg = StyleUtils.getString(styles, "dialog_styles_cell_bg");
				convertView.setBackgroundColor(UZUtility.parseCssColor(cellBg));
				
				int cellH = StyleUtils.getInt(styles, "dialog_styles_cell_h");
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellH));
				
				holder = new ViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(UZResourcesIDFinder.getResIdID("item_icon"));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
				params.leftMargin = StyleUtils.getInt(styles, "dialog_styles_cell_icon_margin_left");
				params.topMargin  = StyleUtils.getInt(styles, "dialog_styles_cell_icon_margin_top");
				params.width      = StyleUtils.getInt(styles, "dialog_styles_cell_icon_w");
				params.height     = StyleUtils.getInt(styles, "dialog_styles_cell_icon_h");
				holder.iconView.setLayoutParams(params);
				
				holder.textView = (TextView) convertView.findViewById(UZResourcesIDFinder.getResIdID("item_text"));
				RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.textView.getLayoutParams();
				textParams.leftMargin = StyleUtils.getInt(styles, "dialog_styles_cell_text_interval");
				
				String textAlignment = StyleUtils.getString(styles, "dialog_styles_cell_text_align");
				// Only right and center add placement rules; any other value keeps the layout
				// resource's placement, with the interval as the left margin.
				if ("right".equals(textAlignment)) {
					textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					holder.textView.setGravity(Gravity.RIGHT);
				}
				
				if ("center".equals(textAlignment)) {
					textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					holder.textView.setGravity(8);
				}
				holder.textView.setLayoutParams(textParams);
				holder.textView.setTextSize(StyleUtils.getInt(styles, "dialog_styles_cell_text_size"));
				
				String normalTextColor = StyleUtils.getString(styles, "dialog_styles_cell_text_color");
				String highTextColor = StyleUtils.getString(styles, "dialog_styles_cell_text_selected_color");
				int normalTextColorI = UZUtility.parseCssColor(normalTextColor);
				int highTextColorI = UZUtility.parseCssColor(highTextColor);
				// The normal colour fills the first and fourth slots and the selected colour the
				// second and third; until a row is picked, this list remains the row's text
				// colour.
				holder.textView.setTextColor(StyleUtils.createTextColors(normalTextColorI, highTextColorI, highTextColorI, normalTextColorI));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Visibility is set in both branches because rows are reused: a row hidden for an
			// empty icon must be shown again when it is bound to an item that has one.
			if (TextUtils.isEmpty(items.get(position).icon)) {
				holder.iconView.setVisibility(View.GONE);
			} else {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.iconView.setImageBitmap(UZUtility
						.getLocalImage(((ListDialogOptions) config).context.makeRealPath(items.get(position).icon)));
			}
			if (TextUtils.isEmpty(items.get(position).text)) {
				holder.textView.setVisibility(View.GONE);
			} else {
				holder.textView.setVisibility(View.VISIBLE);
				holder.textView.setText(items.get(position).text);
			}
			// Once a row is picked, each bound row gets the colour updateTextColors gives it, so a
			// reused row does not keep another row's colour.
			if (picked >= 0) {
				holder.textView.setTextColor(position == picked ? pickedColor : otherColor);
			}
			return convertView;
		}
		
		/**
		 * This walks only the child views currently attached to the list; currentPosition is an
		 * adapter position, kept for the rows getView binds later.
		 */
		public void updateTextColors(ListView lv, int currentPosition, int color, int highTextColor) {
			// The choice is stored before the visible children are walked, so getView can colour
			// rows that scroll into view later.
			picked = currentPosition;
			pickedColor = highTextColor;
			otherColor = color;
			int childCount = lv.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childView = lv.getChildAt(i);
				TextView textView = (TextView) childView.findViewById(UZResourcesIDFinder.getResIdID("item_text"));
				// Child i shows adapter position getFirstVisiblePosition() + i. For example, with
				// the first visible position at 10, tapping position 12 highlights child 2 and
				// gives every other child the normal colour.
				if (currentPosition == lv.getFirstVisiblePosition() + i) {
					textView.setTextColor(highTextColor);
				} else {
					textView.setTextColor(color);
				}
			}
		}

		/**
		 * The holder keeps the two views found at inflation, so binding a recycled row skips the
		 * findViewById lookups.
		 */
		class ViewHolder {
			public TextView textView;
			public ImageView iconView;
		}
	}
}
