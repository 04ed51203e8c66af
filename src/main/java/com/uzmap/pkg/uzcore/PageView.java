/*
 * Declares everything hosts, containers and modules call on a page: loading by URL, HTML or data;
 * running scripts with or without a result callback; events and actions; module setup and calls;
 * refresh control; scrolling and history; timers; size in dp; frame-kind queries; and the
 * lifecycle up to destroy. It extends UZWebView, so a page also answers for its context and focus.
 * Containers such as SwipePageView add asView() to their layout and register themselves through
 * setFrameCallback, which is how the page reaches back to its frame.
 */
package com.uzmap.pkg.uzcore;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.common.util.LoadOptions;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.cache.ResourceLoader;
import com.uzmap.pkg.uzcore.external.ExternalEventListener;
import com.uzmap.pkg.uzcore.frame.AbstractPageView;
import com.uzmap.pkg.uzcore.frame.FullPageHost;
import com.uzmap.pkg.uzcore.uzmodule.ModuleConfig;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleAction;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEvent;

import java.util.Map;

import org.json.JSONObject;

/**
 * A page's web view as its host and modules drive it: loading, scripts, events, modules and
 * refresh. FrameWebView is the implementation.
 */
public interface PageView extends UZWebView {
    /**
     * The ResourceLoader holds the page's URL, its widget and a public loaded flag.
     */
    ResourceLoader getResourceLoader();
    /**
     * A module call is addressed by module name and method name, with the call's options in the
     * context, and its result comes back as a plain Object.
     */
    Object invokeModule(String moduleName, String methodName, UZModuleContext context);
    void removeContent(View view);
    void addContent(View view, ViewGroup.LayoutParams layoutParams, String tag, boolean showAnim, boolean addAnim);
    /**
     * Containers pass themselves in here from their constructors, and getFrameCallback hands that
     * same frame back.
     */
    void setFrameCallback(AbstractPageView callback);
    AbstractPageView getFrameCallback();
    void setExternalListener(ExternalEventListener listener);
    ExternalEventListener getExternalListener();
    void registerEventHandler(ModuleEvent moduleEvent);
    void removeEventHandler(int type);
    void dispatchAction(ModuleAction action, boolean b);
    /**
     * The page as an Android View, which containers add to their layouts and, for pull refresh,
     * read getScrollY from.
     */
    View asView();
    void setModuleConfig(ModuleConfig moduleConfig);
    void attachScript(ScriptRequest request, String scriptId);
    void setFrameId(String frameId);
    void loadPlaceholder(String url, Bitmap favicon, boolean isLoaded);
    void loadPage(String url, LoadOptions options);
    /**
     * evaluateScript hands the script's result to a JsCallback, while executeScript takes no
     * callback at all.
     */
    void evaluateScript(String script, JsCallback callback);
    void loadHtml(String baseUrl, String html);
    void startLoad(String url, boolean interactive);
    void setInteractive(boolean interactive);
    boolean scrollByOffset(int x, int y);
    /**
     * An event type goes out with JSON parameters and string parameters side by side.
     */
    boolean dispatchEvent(int eventType, JSONObject jsonParams, String stringParams);
    boolean postRunnable(Runnable runnable, long delay);
    String getFrameId();
    void addOverlay(View view, boolean swallowTouch);
    void executeScript(String script);
    void setFullscreen(boolean fullscreen);
    boolean handleKeyEvent(int keyCode);
    boolean scrollToOffset(int x, int y);
    void onProgress(int progress);
    void onTitleChanged(String title);
    void setTouchLocked(boolean lock);
    boolean canGoBack();
    boolean canGoBackOrForward(int steps);
    boolean canGoForward();
    void clearCache(boolean includeDiskFiles);
    void clearHistory();
    void checkScrollEvent();
    boolean isModalFrame();
    boolean isChildFrame();
    boolean isPopupFrame();
    boolean isMainFrame();
    boolean isRecycleBlocked(boolean isRecycleCase);
    ModuleConfig getPageModule();
    void stopRefreshing();
    void startRefreshing();
    String getModuleScript(String content);
    int getHostIndex();
    /**
     * The returned ModuleConfig may carry a null JSON object when the page has no module settings.
     */
    ModuleConfig getModuleConfig();
    FullPageHost getFullPageHost();
    String getCurrentUrl();
    boolean isTouchLocked();
    boolean isLoaded();
    int getProgress();
    int getContentHeight();
    String getTitle();
    Bitmap getFavicon();
    String getUrl();
    int getScrollOffset();
    int getEdgeOffset(int edge);
    int getHeightDip();
    int getWidthDip();
    WebViewProvider getWebViewProvider();
    void setupModules();
    boolean pageDown(boolean bottom);
    boolean pageUp(boolean top);
    void pauseTimers();
    void loadData(String data, String mimeType, String encoding);
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
    void loadUrl(String url, Map<String, String> options);
    void onPageUnload(String url);
    void onDetached();
    void onLoadStarted(String url);
    void onStop();
    void stopLoading();
    void reload();
    void goBack();
    void goBackOrForward(int steps);
    void goForward();
    void resumeTimers();
    String getFrameName();
    void setCurrentUrl(String url);
    boolean isDestroyed();
    boolean checkDestroyed(boolean test);
    void destroy();
}
