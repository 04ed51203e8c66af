package com.uzmap.pkg.uzcore.frame;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEvent;

/**
 * Joins the page host and page event roles in one type.
 */
public interface FullPageHost
		extends PageHost, PageEventListener {

	/**
	 * True when the host handles the event registration itself.
	 */
	boolean interceptEvent(ModuleEvent event);

	/**
	 * True when listeners of the event type may not be removed.
	 */
	boolean isDisabled(int eventType);

	void onPageLoadStarted(UZWebView webView, String url);
}
