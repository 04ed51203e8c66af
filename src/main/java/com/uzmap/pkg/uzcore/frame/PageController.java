/*
 * A handle through which a page is driven from outside. It covers lifecycle (resume, pause, stop,
 * hide, close, recycle, destroy), URL loading and history, child pages addressed by index,
 * attached modules and script handlers, animation, and the window the page belongs to. openPage
 * and getParentPage return further controllers, so pages can be walked as a tree. PageHost extends
 * this contract with loading and progress callbacks.
 */
package com.uzmap.pkg.uzcore.frame;

import android.content.Intent;
import android.view.animation.Animation;

import com.uzmap.pkg.uzcore.LoadListener;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.Window;
import com.uzmap.pkg.uzcore.uzmodule.PageModule;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEntry;
import com.uzmap.pkg.uzcore.uzmodule.context.ScrollAction;
import com.uzmap.pkg.uzcore.uzmodule.context.ScriptContext;
import com.uzmap.pkg.uzcore.uzmodule.context.SimpleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.WindowContext;
import com.uzmap.pkg.uzkit.callback.ResultCallback;

import java.util.List;

public interface PageController {
	
	
	/**
	 * These index-based members (setItemEnabled, removeChildAt, isIndexValid, isVisibleAt,
	 * isCurrentIndex, isLoaded) all take a child position, and isIndexValid reports whether such a
	 * position is usable.
	 */
	public abstract void setItemEnabled(int index, boolean enable);
	public abstract void handleIntent(Intent intent);
	public abstract void setTag(Object tag);
	public abstract void startPageActivity(String form, Intent data,
			int actionCode);
	public abstract void removeChildAt(int index);
	public abstract void setEventHandler(ScriptContext handler);
	public abstract void setCallback(boolean ready, ResultCallback callback);
	public abstract void addFeatures(WindowContext... features);
	public abstract String getPageName();
	public abstract int getIndex();
	public abstract void setScrollable(boolean enabled);
	public abstract void bringToFront();
	public abstract void resume();
	public abstract void reload();
	public abstract void invalidateView();
	public abstract boolean evalUrl(String url, UZWebView from);
	public abstract PageController openPage(String name);
	public abstract void destroy();
	public abstract void pause();
	public abstract void hide();
	public abstract void recycle();
	public abstract void setFocusable(boolean enabled);
	public abstract void clearHistory();
	public abstract String getTitle();
	public abstract void stop();
	public abstract void close();
	public abstract boolean isLoading();
	public abstract String getUrl();
	public abstract void setUrl(String url);
	public abstract void setLoadListener(LoadListener loadListener);
	public abstract boolean isRoot();
	public abstract boolean shouldOverrideUrl(String url, UZWebView fromWebView);
	public abstract PageController getParentPage();
	public abstract void setWindow(Window window);
	/**
	 * Returns whether an entry was removed, unlike attachModule, which reports nothing.
	 */
	public abstract boolean removeModule(ModuleEntry mm);
	public abstract void attachModule(ModuleEntry mm);
	public abstract void attachAction(ScrollAction sa);
	public abstract void attachModule(PageModule pm);
	public abstract void setScriptHandler(SimpleContext scriptHandler);
	/**
	 * Returns the PageNode tree that PageNode.toJson turns into a JSON array.
	 */
	public abstract List<PageNode> getChildNodes();
	public abstract void setPosition(int order);
	public abstract boolean isIndexValid(int index);
	public abstract void setAnimation(Animation anim);
	public abstract void startAnimation(Animation anim);
	public abstract boolean isVisibleAt(int index);
	public abstract boolean isCurrentIndex(int index);
	public abstract boolean isLoaded(int index);
	public abstract boolean isFinished();
	public abstract boolean isShowing();
	public abstract void setOption(boolean enabled, String name);
	public abstract Window getPageWindow();
	
}
