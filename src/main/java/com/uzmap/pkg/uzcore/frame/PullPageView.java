package com.uzmap.pkg.uzcore.frame;

import android.content.Context;
import android.view.View;

import com.uzmap.pkg.base.util.ScriptBridge;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleAction;

/**
 * A page's pull-to-refresh container: the page fills it and takes its own touches, as a web
 * view does, and a pull down is taken from it while the page is scrolled to its top.
 */
public class PullPageView extends PullRefreshView {

	private final PageView page;

	public PullPageView(Context context, PageView page) {
		super(context);
		this.page = page;
		// Clickable, so the page consumes its own touches and only a pull down at the top goes to
		// the container.
		page.asView().setClickable(true);
		addView(page.asView());
		page.setFrameCallback(this);
	}

	@Override
	protected boolean canPullDown() {
		// A scrollY at or below 0 also covers overscroll past the top.
		return page.asView().getScrollY() <= 0;
	}

	@Override
	protected boolean canPullUp() {
		// Pulling up is never offered, so onPullUpStart stays empty.
		return false;
	}

	@Override
	protected void onPullUpStart() {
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
		// The wrapped page serves as both PageView and UZWebView.
		return page;
	}

	@Override
	public void dispatchAction(ModuleAction action, boolean b) {
	}
}
