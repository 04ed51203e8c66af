/*
 * Builds a bottom-anchored menu sheet made of horizontally scrollable rows of icon-and-label items
 * plus a cancel button, and reports each tap to the module context. initViews reads the style map
 * from the ActionSheetConfig2 config, inflates one scroll row per inner list and one item view per
 * entry, and gives every item the same width, a fraction of the screen width. An item tap sends a
 * "click" event with the item's flattened index from countItemsBefore, and a cancel tap sends
 * "cancel" with no index. The styles field is assigned in initViews and later read by resize and
 * isCancelable.
 */
package com.dorrobex.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import com.dorrobex.dialog.base.BaseDialog;
import com.dorrobex.dialog.util.DrawableUtils;
import com.dorrobex.dialog.util.StyleUtils;
import com.dorrobex.dialog3.ActionSheetConfig2;
import com.dorrobex.dialog3.DialogConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiLineMenuDialog extends BaseDialog{
	private ActionSheetConfig2 menuData;
	private HashMap<String,Object> styles;
	
	@Override
	public boolean isAnimated() {
		// Reads the flag straight from the JSON context; with org.json's optBoolean an absent key
		// gives false.
		return menuData.getContext().optBoolean("animation");
	}
	
	public MultiLineMenuDialog(Context context,DialogConfig param) {
		super(context);
		menuData = (ActionSheetConfig2)param;
		maskColor = StyleUtils.getMaskColor(param.getContext());
	}
	@Override
	public int getStyleResId() {
		return UZResourcesIDFinder.getResStyleID("dialogBox");
	}

	@Override
	public int getLayoutResId() {
		return UZResourcesIDFinder.getResLayoutID("dialog_box_multi_line_menu_layout");
	}

	@Override
	public void initViews(final View contentView) {
		styles = menuData.getValues();
		Window window = getWindow(); 
		// Gravity is set on the window so the sheet sits at the bottom of the screen.
		window.setGravity(Gravity.BOTTOM);
		String bg = StyleUtils.getString(styles,"DIALOG_STYLES_BG");
		Bitmap bitmap = UZUtility.getLocalImage(menuData.context.makeRealPath(bg));
		if(bitmap != null){
			contentView.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(),bitmap));
		}else{
			contentView.setBackgroundColor(UZUtility.parseCssColor(bg));
		}
		LinearLayout root = (LinearLayout) contentView.findViewById(UZResourcesIDFinder.getResIdID("bottomLayout"));
		int screenWidth = DrawableUtils.getScreenWidth(getContext());
		int col = StyleUtils.getInt(styles, "DIALOG_STYLES_COLUMN");
		// A column count of zero or less falls back to 3: a 1080-pixel screen then gives items 360
		// pixels wide, and 7 columns give 154 pixels each, leaving 2 pixels unused.
		if(col <= 0){
			col = 3;
		}
		int itemWidth = screenWidth / col;
		final ArrayList<ArrayList<ActionSheetConfig2.ActionSheetItem>> items = (ArrayList<ArrayList<ActionSheetConfig2.ActionSheetItem>>) StyleUtils.getValue(styles, "DIALOG_ITEMS");//获取所有行的菜单项
		LinearLayout scrollContainer = (LinearLayout) contentView.findViewById(UZResourcesIDFinder.getResIdID("scrollContainer"));
		if(items != null){
			for(int i = 0 ; i<items.size();i++){
				int rowlayoutId = UZResourcesIDFinder.getResLayoutID("dialog_box_multi_line_menu_row_layout");
				// Each inner list becomes its own horizontal scroll row, so items beyond the
				// screen width scroll sideways instead of wrapping.
				HorizontalScrollView scrollView = (HorizontalScrollView) View.inflate(getContext(), rowlayoutId, null);
				scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
				scrollView.setHorizontalScrollBarEnabled(false);
				// The lookup is scoped to the freshly inflated row, so each row gets its own item
				// container.
				LinearLayout row = (LinearLayout) scrollView.findViewById(UZResourcesIDFinder.getResIdID("bottomLayout"));
				ArrayList<ActionSheetConfig2.ActionSheetItem> list = items.get(i);
				for(int j = 0;j<list.size();j++){
					int layoutId = UZResourcesIDFinder.getResLayoutID("actionmenu_item_layout");
					View item = View.inflate(getContext(),layoutId, null);
					LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
					itemParams.gravity = Gravity.CENTER_VERTICAL;
					item.setLayoutParams(itemParams);
					ImageView imageView = (ImageView) item.findViewById(UZResourcesIDFinder.getResIdID("itemImage"));
					TextView itemTextView = (TextView)item.findViewById(UZResourcesIDFinder.getResIdID("itemText"));
					itemTextView.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles, "DIALOG_STYLES_ITEM_TEXT_COLOR")));
					itemTextView.setTextSize(StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_TEXT_SIZE"));
					LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) itemTextView.getLayoutParams();
					textParams.topMargin =StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_TEXT_MARGIN_TOP");
					itemTextView.setLayoutParams(textParams);
					LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
					iconParams.width = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_ICON_SIZE");
					iconParams.height = StyleUtils.getInt(styles, "DIALOG_STYLES_ITEM_ICON_SIZE");
					imageView.setLayoutParams(iconParams);
					String iconPath = menuData.context.makeRealPath(list.get(j).icon);
					Bitmap iconBitmap = UZUtility.getLocalImage(iconPath);
					// When no icon loads, the image view keeps its sized but empty state.
					if(iconBitmap != null){
						imageView.setImageBitmap(iconBitmap);
					}
					itemTextView.setText(items.get(i).get(j).text);
					row.addView(item);//添加布局方法	
					// The index counts items across all earlier rows: with rows of 3 and 2 items,
					// the second item of the second row gets 3 + 1 = 4.
					int index = countItemsBefore(items,i,j);
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sendEvent(menuData.context, "click",index);
						}
					});
				}
				scrollContainer.addView(scrollView);
			}
		}	
		Button cancelBtn = (Button) contentView.findViewById(UZResourcesIDFinder.getResIdID("cancelBtn"));
		String cancelbg = StyleUtils.getString(styles,"DIALOG_STYLES_CANCEL_BG");
		Bitmap cancelBitmap = UZUtility.getLocalImage(menuData.context.makeRealPath(cancelbg));
		if(cancelBitmap != null){
			cancelBtn.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(),cancelBitmap));
		}else{
			cancelBtn.setBackgroundColor(UZUtility.parseCssColor(cancelbg));
		}
		cancelBtn.setTextColor(UZUtility.parseCssColor(StyleUtils.getString(styles,"DIALOG_STYLES_CANCEL_COLOR")));
		cancelBtn.setTextSize(StyleUtils.getInt(styles,"DIALOG_STYLES_CANCEL_SIZE"));
		RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();
		cancelParams.height = StyleUtils.getInt(styles,"DIALOG_STYLES_CANCEL_H");
		cancelBtn.setLayoutParams(cancelParams);
		cancelBtn.setText(StyleUtils.getString(styles, "DIALOG_TEXTS_CANCEL"));
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A negative index makes sendEvent leave out the "index" key, so the cancel event
				// carries only its type.
				sendEvent(menuData.context, "cancel",-1);
			}
		});
		View cutline = contentView.findViewById(UZResourcesIDFinder.getResIdID("cutline"));	
		if(StyleUtils.getBoolean(styles, "DIALOG_HAS_CUTTINGLINE")){
			cutline.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE hides the line but keeps its space, so the layout does not shift between
			// the two settings.
			cutline.setVisibility(View.INVISIBLE);
		}
		if(isOverlay()){
			container.postDelayed(new Runnable(){
				@Override
				public void run() {
					container.setBackgroundColor(maskColor);
					// Runs after a 50 ms delay; the content keeps full width (MATCH_PARENT)
					// and is pinned to the bottom of the full-screen container.
					if(isOverlay()){
						RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
						// The content takes the configured height and is pinned to the container
						// bottom, while setSize makes the window full-screen for the mask.
						contentViewParams.height =  StyleUtils.getInt(styles,"DIALOG_RECT_H");
						contentViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
						contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					}
				}
			},50l);
		}
	}
	@Override
	public void bindListeners(View contentView) {
		
	}
	/** 
	 * 统计所有index前的item数目，加上当前行内的位置
	 * @param items 所有行的菜单项
	 * @param index 行号
	 * @param currentIndex 行内位置
	 * @return 菜单项的总序号
	 */ 
	public int countItemsBefore(ArrayList<ArrayList<ActionSheetConfig2.ActionSheetItem>> items, int index,int currentIndex ){
		int count = 0; 
		// Sums the sizes of the rows before the given row, stopping at it; a row index past the
		// end sums every row.
		for (int i = 0; i < items.size(); i++) { 
			if(index == i){
				break;
			}else{
				count += items.get(i).size(); 
			}
		}
		return count+currentIndex; 	
	} 
	
	
	@Override
	public void resize(int width, int height) {
		// The passed size is ignored: the width always spans the window and the height comes from
		// the configured rect height.
		int wRect = ViewGroup.LayoutParams.MATCH_PARENT;
		int hRect = StyleUtils.getInt(styles,"DIALOG_RECT_H");
		setSize(wRect, hRect);
	}
	public void sendEvent(UZModuleContext moduleContext,String tag,int index){
		JSONObject ret = new JSONObject();
		try {
			// The index is written only when it is zero or more, which tells a click event from
			// cancel.
			if(index >=0){
				ret.put("index", index);
			}
			ret.put("eventType", tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(ret, false);
	}
	@Override
	public boolean isCancelable() {// 点击空白处是否消失
		return StyleUtils.getBoolean(styles, "DIALOG_TAP_CLOSE");
	}
	@Override
	public boolean isOverlay() {
		return StyleUtils.isOverlay(menuData.getContext());
	}
}
