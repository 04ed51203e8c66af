/*
 * Wraps the page content in a SwipeRefreshLayout that stays disabled until load. load applies
 * background and spinner colors from the module context. A swipe or startRefreshing calls
 * onRefresh, which reports success to the stored module context. stopRefreshing hides the spinner.
 */
package com.uzmap.pkg.uzcore.frame;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;

public abstract class SwipeRefreshView extends AbstractPageView implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout swipeLayout;

	private boolean touchEnabled;

	public SwipeRefreshView(Context context) {
		super(context);
		initSwipeLayout();
	}

	private void initSwipeLayout() {
		swipeLayout = new SwipeRefreshLayout(getContext());
		swipeLayout.setColorSchemeColors(0xff0f9d58, 0xffdb4437, 0xff4285f4,
				0xfff4b400);
		swipeLayout.setOnRefreshListener(this);
		// Disabled here so a swipe cannot refresh before load has supplied a module context.
		swipeLayout.setEnabled(false);
		addView(swipeLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected void addContent(View content) {
		content.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		swipeLayout.addView(content);
	}

	@Override
	public void load(UZModuleContext moduleContext, boolean forceShow) {
		setModuleContext(moduleContext);
		swipeLayout.setEnabled(true);
		if (moduleContext != null) {
			if (!moduleContext.isNull("bgColor")) {
				setProgressBackground(StringDecoder.parseColor(moduleContext
						.optString("bgColor")));
			}
			if (!moduleContext.isNull("pathColor")) {
				Object obj = moduleContext.opt("pathColor");
				int[] colors = null;
				// pathColor may be one color string or an array of them.
				if (obj instanceof String) {
					colors = new int[] { StringDecoder
							.parseColor(obj.toString()) };
				} else if (obj instanceof JSONArray) {
					JSONArray array = (JSONArray) obj;
					colors = new int[array.length()];
					for (int i = 0; i < array.length(); i++) {
						colors[i] = StringDecoder.parseColor(array.opt(i)
								.toString());
					}
				} else {
					// Any other type ends load without changing the colors.
					return;
				}
				setColors(colors);
			}
		}
	}

	protected void setColors(int[] colors) {
		swipeLayout.setColorSchemeColors(colors);
	}

	protected void setProgressBackground(int color) {
		swipeLayout.setProgressBackgroundColorSchemeColor(color);
	}

	@Override
	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	protected void setRefreshing(boolean refreshing) {
		swipeLayout.setRefreshing(refreshing);
	}

	@Override
	public void onRefresh() {
		notifySuccess();
	}

	@Override
	public void stopRefreshing() {
		setRefreshing(false);
	}

	@Override
	public void startRefreshing() {
		setRefreshing(true);
		// setRefreshing(true) only shows the spinner and does not invoke the listener, so
		// onRefresh is called directly to report the refresh.
		onRefresh();
	}

}
