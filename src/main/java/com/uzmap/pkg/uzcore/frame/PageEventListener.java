/*
 * Callbacks a page's web view raises toward its host, plus setters for the focus, scroll, key and
 * touch listeners and script handler the host dispatches to. Scroll, refresh and load each come as
 * families of calls (start, plain, end, and for scroll and refresh also stop; scroll alone also
 * has cancel), each carrying the web view and the same context object. FullPageHost joins this
 * interface with PageHost, so one object both controls a page and receives its events.
 */
package com.uzmap.pkg.uzcore.frame;

import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.PageRequest;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.view.KeyEvents;
import com.uzmap.pkg.uzcore.external.TouchEvents;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.AlertContext;
import com.uzmap.pkg.uzcore.uzmodule.context.AnimationContext;
import com.uzmap.pkg.uzcore.uzmodule.context.LoadContext;
import com.uzmap.pkg.uzcore.uzmodule.context.RectContext;
import com.uzmap.pkg.uzcore.uzmodule.context.RefreshContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ScrollAction;
import com.uzmap.pkg.uzcore.uzmodule.context.SimpleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.WindowContext;

import java.util.List;

public interface PageEventListener {

	void onPageClose();
	/**
	 * Passes the numeric action code together with the web view and the module context that asked
	 * for it.
	 */
	void onPageAction(int actionCode, UZWebView uzWebView,
			UZModuleContext moduleContext);

	void addPageView(View contentView, ViewGroup.LayoutParams lp, String tag,
			boolean showAnim, boolean addAnim);

	void onPageReady(UZWebView uzWebView);
	void onPageAnimate(UZWebView uzWebView, AnimationContext animationContext);
	void onPageScroll(UZWebView uzWebView, ScrollAction scrollAction);
	void onPageRefresh(UZWebView uzWebView, RefreshContext refreshContext);
	void onPageLoad(UZWebView uzWebView, LoadContext loadContext);
	void onPageError(UZWebView uzWebView, RectContext rectContext);
	void onPageEvent(UZWebView uzWebView, WindowContext windowContext);
	/**
	 * The global flag and type travel with the raw data string, so a listener can route one
	 * message to more than one page.
	 */
	void onPageMessage(UZWebView uzWebView, String data, boolean global, String type);
	void onPageRequest(UZWebView uzWebView, String name, PageRequest request);
	void onPageVisible(UZWebView uzWebView, boolean reloading);
	boolean onPageKey(UZWebView uzWebView, int keyCode);

	void setOnFocusListener(AlertContext alertContext);

	void setScriptHandler(SimpleContext handler);

	void setOnScrollListener(WindowContext windowContext);

	void setOnKeyListener(KeyEvents.Listener listener);

	void setOnTouchListener(TouchEvents.Listener listener);

	void removeContent(View view);

	void onPageHide(UZWebView view);

	void onPageScrollEnd(UZWebView uzWebView, ScrollAction scrollAction);

	void onPageRefreshEnd(UZWebView uzWebView, RefreshContext refreshContext);

	void onPageLoadEnd(UZWebView uzWebView, LoadContext loadContext);

	void removeScrollListener(WindowContext windowContext);

	/**
	 * Like getAllNodes, returns PageNode lists that PageNode.toJson can serialise.
	 */
	List<PageNode> getChildNodes2();

	void onPageScrollStart(UZWebView uzWebView, ScrollAction scrollAction);

	void onPageRefreshStart(UZWebView uzWebView, RefreshContext refreshContext);

	void onPageScrollStop(UZWebView uzWebView, ScrollAction scrollAction);

	void onPageRefreshStop(UZWebView uzWebView, RefreshContext refreshContext);

	void onPageScrollCancel(UZWebView uzWebView, ScrollAction scrollAction);

	List<PageNode> getAllNodes();
}
