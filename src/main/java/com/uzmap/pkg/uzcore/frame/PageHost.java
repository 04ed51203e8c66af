/*
 * Extends PageController with what a host needs while loading content: loading a URL from a web
 * view, error display, progress, icon and finished-load callbacks, plus the host's resource
 * loader, page module and numeric id.
 */
package com.uzmap.pkg.uzcore.frame;

import android.graphics.Bitmap;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.cache.ResourceLoader;
import com.uzmap.pkg.uzcore.uzmodule.PageModule;

public interface PageHost extends PageController {

	void showError(String url, int code, int line, String desc, String stack);

	void loadPage(UZWebView fromWeb, String url);
	
	int getScrollOffset();

	void onPageLoaded(UZWebView webview, String url, boolean reload);
	void onProgressChanged(UZWebView webview, int progress);
	void onPageIcon(UZWebView uzWebView, String url, Bitmap icon, boolean force);
	
	ResourceLoader getNavigator();
	public abstract PageModule getPageModule();
	public abstract int getPageId();
}
