/*
 * onCreate builds everything in order: a FrameHost holding a ResourceLoader for the URL, the
 * JsFrame with its modules and script host, and the container chosen by the refresh header. It
 * then sets the content, shows the splash, and finally loads the URL through the host. FrameHost
 * shares the activity's page field, so module views added or removed through it go onto that
 * container. Key presses are routed to the frame in onKeyDown, and the frame is destroyed in
 * onDestroy.
 */
package com.uzmap.pkg.openapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.uzmap.pkg.common.util.LoadOptions;
import com.uzmap.pkg.uzcore.LoadListener;
import com.uzmap.pkg.uzcore.PageRequest;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.Window;
import com.uzmap.pkg.uzcore.cache.ResourceLoader;
import com.uzmap.pkg.uzcore.external.TouchEvents;
import com.uzmap.pkg.uzcore.frame.AbstractPageView;
import com.uzmap.pkg.uzcore.frame.FullPageHost;
import com.uzmap.pkg.uzcore.frame.PageController;
import com.uzmap.pkg.uzcore.frame.PageNode;
import com.uzmap.pkg.uzcore.frame.PullPageView;
import com.uzmap.pkg.uzcore.frame.SwipePageView;
import com.uzmap.pkg.uzcore.splash.SplashManager;
import com.uzmap.pkg.uzcore.uzmodule.PageModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.AlertContext;
import com.uzmap.pkg.uzcore.uzmodule.context.AnimationContext;
import com.uzmap.pkg.uzcore.uzmodule.context.LoadContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEntry;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEvent;
import com.uzmap.pkg.uzcore.uzmodule.context.RectContext;
import com.uzmap.pkg.uzcore.uzmodule.context.RefreshContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ScriptContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ScrollAction;
import com.uzmap.pkg.uzcore.uzmodule.context.SimpleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.WindowContext;
import com.uzmap.pkg.uzcore.view.KeyEvents;
import com.uzmap.pkg.uzkit.callback.ResultCallback;
import com.uzmap.pkg.web.FrameScriptHost;
import com.uzmap.pkg.web.JsFrame;

import java.util.List;

/**
 * An Activity of the app that shows an engine page: the script page named by the Intent extra
 * EXTRA_URL runs in a JsFrame (the main frame, type 0) inside a refresh container, pull by
 * default or swipe where the page's options (EXTRA_OPTIONS) ask for "swipe", with the modules of
 * uzmap/module.json. The splash covers it at start.
 */
public class ExternalActivity extends Activity {

    /**
     * The script page to open: file://..., widget://... (the assets under widget/) or a file path.
     */
    public static final String EXTRA_URL = "uzmap.url";

    /**
     * The page's window options as JSON, e.g. {"defaultRefreshHeader": "swipe"}; optional.
     */
    public static final String EXTRA_OPTIONS = "uzmap.options";

    /**
     * Created in onCreate and used afterwards by onKeyDown and onDestroy.
     */
    private JsFrame frame;

    /**
     * Set in onCreate before the load starts. FrameHost.addPageView and removeContent add views to
     * it and remove them from it.
     */
    private AbstractPageView page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; it is passed on to the ResourceLoader and to loadPage as
        // it is.
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Parsed from the options extra. Its refresh header, read below, picks the container.
        WindowContext options = new WindowContext(getIntent().getStringExtra(EXTRA_OPTIONS), null, false);
        // getNavigator hands this same ResourceLoader back to the engine.
        FrameHost host = new FrameHost(new ResourceLoader(url, null));
        frame = new JsFrame(0, this, host);
        frame.setFrameId("main");
        // Modules are set up and the script host is attached before the container is made and
        // before any URL loads.
        frame.setupModules();
        frame.attachScript(new FrameScriptHost(frame), null);
        // Only the exact value "api-swipe" selects SwipePageView. Any other value, or none, gives
        // PullPageView.
        if ("api-swipe".equals(options.getRefreshHeader(null))) {
            page = new SwipePageView(this, frame);
        } else {
            page = new PullPageView(this, frame);
        }
        // The container becomes the content view before the splash is shown and before the load
        // begins.
        setContentView(page);
        new SplashManager(this).show(false);
        // Goes through FrameHost.loadPage, so the first URL also passes through
        // shouldOverrideUrlLoading.
        host.loadPage(frame, url);
    }

    /**
     * Back, menu and the volume keys go to the page's listeners of events 9 to 12 when it has
     * them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back maps to 9, menu to 10, volume up to 11 and volume down to 12. Any other key gives
        // 0. Example: KEYCODE_VOLUME_DOWN gives 12.
        int type = keyCode == KeyEvent.KEYCODE_BACK ? 9 : keyCode == KeyEvent.KEYCODE_MENU ? 10
                : keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 11 : keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? 12 : 0;
        // Short-circuit: handleKeyEvent is asked only for the four mapped keys. When it returns
        // true, the event is dispatched and super.onKeyDown is skipped, so the Activity's default
        // handling does not run.
        if (type > 0 && frame.handleKeyEvent(keyCode)) {
            frame.dispatchEvent(type, null, null);
            return true;
        }
        // Unmapped keys, and keys the frame declines, get the Activity's default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The frame is destroyed before the Activity's own teardown.
        frame.destroy();
        super.onDestroy();
    }

    /**
     * True takes the URL away from the page, which then doesn't load it; by default pages load
     * every URL.
     */
    protected boolean shouldOverrideUrlLoading(WebViewProvider provider, String url) {
        // Reached from FrameHost.shouldOverrideUrl for every load the host makes, including the
        // first one. Subclasses override this to claim URLs.
        return false;
    }

    /**
     * The host of the activity's page: pages load what the activity leaves them, and module views
     * go onto the page's container. The rest has no use here and does nothing.
     */
    private class FrameHost implements FullPageHost {

        /**
         * Set once in the constructor and returned unchanged by getNavigator.
         */
        private final ResourceLoader navigator;

        FrameHost(ResourceLoader navigator) {
            this.navigator = navigator;
        }

        /**
         * The calls from here to getParentPage keep no state. Queries get null, 0 or false, so the
         * engine sees no page name, index 0, a page that is never loading and not the root.
         */
        @Override
        public void setItemEnabled(int index, boolean enable) {
        }

        @Override
        public void handleIntent(Intent intent) {
        }

        @Override
        public void setTag(Object tag) {
        }

        @Override
        public void startPageActivity(String form, Intent data, int actionCode) {
        }

        @Override
        public void removeChildAt(int index) {
        }

        @Override
        public void setEventHandler(ScriptContext handler) {
        }

        @Override
        public void setCallback(boolean ready, ResultCallback callback) {
        }

        @Override
        public void addFeatures(WindowContext... features) {
        }

        @Override
        public String getPageName() {
            return null;
        }

        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public void setScrollable(boolean enabled) {
        }

        @Override
        public void bringToFront() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void reload() {
        }

        @Override
        public void invalidateView() {
        }

        /**
         * No URL is evaluated by the host; every call returns false.
         */
        @Override
        public boolean evalUrl(String url, UZWebView from) {
            return false;
        }

        /**
         * The host opens no sub-pages; callers always get null.
         */
        @Override
        public PageController openPage(String name) {
            return null;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void hide() {
        }

        @Override
        public void recycle() {
        }

        @Override
        public void setFocusable(boolean enabled) {
        }

        @Override
        public void clearHistory() {
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public void stop() {
        }

        @Override
        public void close() {
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public void setUrl(String url) {
        }

        @Override
        public void setLoadListener(LoadListener loadListener) {
        }

        @Override
        public boolean isRoot() {
            return false;
        }

        /**
         * The only real check among these calls. It casts fromWebView to PageView, so only
         * PageView web views may be passed here. It then hands that view's WebViewProvider and the
         * URL to the activity's hook.
         */
        @Override
        public boolean shouldOverrideUrl(String url, UZWebView fromWebView) {
            return shouldOverrideUrlLoading(((PageView) fromWebView).getWebViewProvider(), url);
        }

        @Override
        public PageController getParentPage() {
            return null;
        }

        @Override
        public void setWindow(Window window) {
        }

        /**
         * Module and action attachment does nothing here, and removeModule reports that nothing
         * was removed.
         */
        @Override
        public boolean removeModule(ModuleEntry mm) {
            return false;
        }

        @Override
        public void attachModule(ModuleEntry mm) {
        }

        @Override
        public void attachAction(ScrollAction sa) {
        }

        @Override
        public void attachModule(PageModule pm) {
        }

        @Override
        public void setScriptHandler(SimpleContext scriptHandler) {
        }

        /**
         * Returns null rather than an empty list, as getChildNodes2 and getAllNodes do too, so
         * callers must handle null.
         */
        @Override
        public List<PageNode> getChildNodes() {
            return null;
        }

        @Override
        public void setPosition(int order) {
        }

        /**
         * Every index query from here on answers false for any index.
         */
        @Override
        public boolean isIndexValid(int index) {
            return false;
        }

        @Override
        public void setAnimation(Animation anim) {
        }

        @Override
        public void startAnimation(Animation anim) {
        }

        @Override
        public boolean isVisibleAt(int index) {
            return false;
        }

        @Override
        public boolean isCurrentIndex(int index) {
            return false;
        }

        @Override
        public boolean isLoaded(int index) {
            return false;
        }

        @Override
        public boolean isFinished() {
            return false;
        }

        @Override
        public boolean isShowing() {
            return false;
        }

        @Override
        public void setOption(boolean enabled, String name) {
        }

        /**
         * No Window object is kept, so this is always null.
         */
        @Override
        public Window getPageWindow() {
            return null;
        }

        @Override
        public void showError(String url, int code, int line, String desc, String stack) {
        }

        /**
         * Asks the override hook first. Only when it declines is the URL loaded, on the same web
         * view cast to PageView, with fresh empty LoadOptions, so no Referer or other headers are
         * sent.
         */
        @Override
        public void loadPage(UZWebView fromWeb, String url) {
            if (!shouldOverrideUrl(url, fromWeb)) {
                ((PageView) fromWeb).loadPage(url, new LoadOptions());
            }
        }

        @Override
        public int getScrollOffset() {
            return 0;
        }

        /**
         * Load, progress and icon callbacks are ignored, so the activity shows no progress or
         * title from them.
         */
        @Override
        public void onPageLoaded(UZWebView webview, String url, boolean reload) {
        }

        @Override
        public void onProgressChanged(UZWebView webview, int progress) {
        }

        @Override
        public void onPageIcon(UZWebView uzWebView, String url, Bitmap icon, boolean force) {
        }

        @Override
        public ResourceLoader getNavigator() {
            return navigator;
        }

        @Override
        public PageModule getPageModule() {
            return null;
        }

        @Override
        public int getPageId() {
            return 0;
        }

        @Override
        public void onPageClose() {
        }

        @Override
        public void onPageAction(int actionCode, UZWebView uzWebView, UZModuleContext moduleContext) {
        }

        /**
         * Adds the view to the activity's container with the given layout params. The tag and both
         * animation flags are ignored. The page field must already be set, which onCreate does
         * before the load begins.
         */
        @Override
        public void addPageView(View contentView, ViewGroup.LayoutParams lp, String tag, boolean showAnim,
                boolean addAnim) {
            page.addView(contentView, lp);
        }

        /**
         * The page callbacks and listener setters from here through setOnTouchListener are
         * ignored.
         */
        @Override
        public void onPageReady(UZWebView uzWebView) {
        }

        @Override
        public void onPageAnimate(UZWebView uzWebView, AnimationContext animationContext) {
        }

        @Override
        public void onPageScroll(UZWebView uzWebView, ScrollAction scrollAction) {
        }

        @Override
        public void onPageRefresh(UZWebView uzWebView, RefreshContext refreshContext) {
        }

        @Override
        public void onPageLoad(UZWebView uzWebView, LoadContext loadContext) {
        }

        @Override
        public void onPageError(UZWebView uzWebView, RectContext rectContext) {
        }

        @Override
        public void onPageEvent(UZWebView uzWebView, WindowContext windowContext) {
        }

        @Override
        public void onPageMessage(UZWebView uzWebView, String data, boolean global, String type) {
        }

        @Override
        public void onPageRequest(UZWebView uzWebView, String name, PageRequest request) {
        }

        @Override
        public void onPageVisible(UZWebView uzWebView, boolean reloading) {
        }

        /**
         * The host claims no key; key routing happens in the activity's onKeyDown.
         */
        @Override
        public boolean onPageKey(UZWebView uzWebView, int keyCode) {
            return false;
        }

        @Override
        public void setOnFocusListener(AlertContext alertContext) {
        }

        @Override
        public void setOnScrollListener(WindowContext windowContext) {
        }

        @Override
        public void setOnKeyListener(KeyEvents.Listener listener) {
        }

        @Override
        public void setOnTouchListener(TouchEvents.Listener listener) {
        }

        /**
         * The counterpart of addPageView: it removes the view from the same container.
         */
        @Override
        public void removeContent(View view) {
            page.removeView(view);
        }

        /**
         * The remaining hide, end, start, stop and cancel callbacks are ignored as well.
         */
        @Override
        public void onPageHide(UZWebView view) {
        }

        @Override
        public void onPageScrollEnd(UZWebView uzWebView, ScrollAction scrollAction) {
        }

        @Override
        public void onPageRefreshEnd(UZWebView uzWebView, RefreshContext refreshContext) {
        }

        @Override
        public void onPageLoadEnd(UZWebView uzWebView, LoadContext loadContext) {
        }

        @Override
        public void removeScrollListener(WindowContext windowContext) {
        }

        @Override
        public List<PageNode> getChildNodes2() {
            return null;
        }

        @Override
        public void onPageScrollStart(UZWebView uzWebView, ScrollAction scrollAction) {
        }

        @Override
        public void onPageRefreshStart(UZWebView uzWebView, RefreshContext refreshContext) {
        }

        @Override
        public void onPageScrollStop(UZWebView uzWebView, ScrollAction scrollAction) {
        }

        @Override
        public void onPageRefreshStop(UZWebView uzWebView, RefreshContext refreshContext) {
        }

        @Override
        public void onPageScrollCancel(UZWebView uzWebView, ScrollAction scrollAction) {
        }

        @Override
        public List<PageNode> getAllNodes() {
            return null;
        }

        /**
         * No module event is intercepted, and isDisabled reports every event type as enabled.
         */
        @Override
        public boolean interceptEvent(ModuleEvent event) {
            return false;
        }

        @Override
        public boolean isDisabled(int eventType) {
            return false;
        }

        @Override
        public void onPageLoadStarted(UZWebView webView, String url) {
        }

    }
}
