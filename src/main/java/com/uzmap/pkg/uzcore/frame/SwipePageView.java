/*
 * Wraps a page in the swipe-to-refresh container: the constructor adds the page's view as content
 * and registers the container as the page's frame callback. Every frame callback method here does
 * nothing except getWebView, which returns the page.
 */
package com.uzmap.pkg.uzcore.frame;

import android.content.Context;
import android.view.View;

import com.uzmap.pkg.base.util.ScriptBridge;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleAction;

/**
 * A page's swipe-to-refresh container: the page sits in its SwipeRefreshLayout.
 */
public class SwipePageView extends SwipeRefreshView {

	private final PageView page;

	public SwipePageView(Context context, PageView page) {
		super(context);
		this.page = page;
		addContent(page.asView());
		// This registration lets the page reach its frame through getFrameCallback.
		page.setFrameCallback(this);
	}

	@Override
	public void onReady() {
	}

	@Override
	public void showContent(View view, boolean windowAnimated, boolean removeByFinish) {
	}

	@Override
	public void navigateTo(UZWebView fromWeb, String url) {
	}

	@Override
	public void execCallback(String sels, ScriptBridge bridge) {
	}

	@Override
	public void evalScript(String scriptSrc, String dataSrc) {
	}

	@Override
	public void setVisible(boolean visible) {
	}

	@Override
	public UZWebView getWebView() {
		return page;
	}

	@Override
	public void dispatchAction(ModuleAction action, boolean b) {
	}
}
