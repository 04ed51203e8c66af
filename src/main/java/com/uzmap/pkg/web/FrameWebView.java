/*
 * Implements PageView as a FrameLayout page frame whose loading and navigation methods are mostly
 * empty hooks, while it tracks JS event handlers, key and gesture flags and load progress. Module
 * code registers ModuleEvent handlers by numeric type. Registration sets bits in stateFlags or
 * attaches network and app-state listeners, and dispatchEvent later calls the handler stored for a
 * type. Touch, key, scroll and listener callbacks read stateFlags to decide whether to dispatch,
 * and load state flows out through reportEvent to the FullPageHost until destroy nulls it.
 * setupModules must run before any method that uses moduleManager.
 */
package com.uzmap.pkg.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.uzmap.pkg.common.net.NetworkMonitor;
import com.uzmap.pkg.common.util.LoadOptions;
import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.common.util.ThreadUtil;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzapp.AppStateMonitor;
import com.uzmap.pkg.uzcore.GestureHelper;
import com.uzmap.pkg.uzcore.JsCallback;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.ScriptRequest;
import com.uzmap.pkg.uzcore.SystemUiController;
import com.uzmap.pkg.uzcore.UzConfig;
import com.uzmap.pkg.uzcore.cache.ResourceLoader;
import com.uzmap.pkg.uzcore.external.AndroidVersion;
import com.uzmap.pkg.uzcore.external.ExternalEventListener;
import com.uzmap.pkg.uzcore.frame.AbstractPageView;
import com.uzmap.pkg.uzcore.frame.FullPageHost;
import com.uzmap.pkg.uzcore.frame.PageCallback;
import com.uzmap.pkg.uzcore.uzmodule.ModuleConfig;
import com.uzmap.pkg.uzcore.uzmodule.ModuleManager;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleAction;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEvent;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FrameWebView extends FrameLayout implements PageView {

    /**
     * MIME type that loadHtml passes to loadData; it is fixed once at class load from the SDK
     * level, and the UTF-8 charset is included only from API 21 up.
     */
    public static final String htmlMimeType;

    static {

        if (AndroidVersion.sdkInt >= 21) {

            htmlMimeType = "text/html; charset=UTF-8";

        } else {

            htmlMimeType = "text/html";
        }
    }

    /**
     * Screen density, read once at class load from UzConfig and shared by all frames; it turns dp
     * values such as the scroll threshold into pixels.
     */
    private static float density = UzConfig.getInstance().density;

    /**
     * Minimum downward step, in pixels, between two overscroll callbacks for onOverScrolled to
     * count the move as a fling: 1.5 dp truncated, so density 3 gives 4 px.
     */
    private static int scrollThresholdPx = (int) (density * 1.5F);


    /**
     * Type 0 is the main frame, 1 a popup and 2 a modal, as read by isMainFrame, isPopupFrame and
     * isModalFrame.
     */
    private int frameType;
    protected String frameId;

    private FullPageHost frameHost;

    private Activity activity;

    private ModuleConfig moduleConfig;

    private WebViewProvider webViewProvider;

    private ModuleManager moduleManager;

    private boolean loaded;

    private ExternalEventListener externalListener;

    private AbstractPageView frameCallback;

    /**
     * Active JS handlers keyed by event type, at most one per type; a later registration of the
     * same type replaces the earlier one.
     */
    private HashMap<Integer, ModuleEvent> eventHandlers;

    private boolean atBottom, hasOverlay, destroyed = false;

    /**
     * event7Pending and event26Pending record that event 7 or 26 fired with no handler, so
     * registration can replay it; touchSwallowPending makes the next onTouchEvent call return true
     * at once after onInterceptTouchEvent has already fed a down event to it.
     */
    private boolean event7Pending, event26Pending, touchSwallowPending;

    /**
     * stateFlags bits: 1 long press (event 13), 2 scroll threshold (event 6), 4/8/16/32 gestures
     * (events 15 to 18), 64 touch lock, and 128/256/512/1024/2048 key handlers (events 9, 10, 11,
     * 12, 14); thresholdPx is the event-6 distance in pixels and lastScrollY the previous
     * overscroll position.
     */
    private int thresholdPx, stateFlags, lastScrollY;
    /**
     * Time of the last checkScrollEvent call; because it starts at construction, a call within 260
     * ms of creating the frame dispatches nothing.
     */
    private long lastScrollTime = SystemClock.uptimeMillis();

    private GestureHelper gestureHelper;
    private NetworkMonitor.Listener networkListener;
    private AppStateMonitor.Listener appStateListener;
    private String currentUrl;

    public FrameWebView(int type, Context context, FullPageHost host) {
        super(context);

        frameHost = host;
        frameType = type;
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        activity = (Activity) context;

        eventHandlers = new HashMap<Integer, ModuleEvent>(10);
    }

    @Override
    public ResourceLoader getResourceLoader() {
        // After destroy frameHost is null, so this guard, like the same guard in the other host
        // getters, returns null instead of throwing.
        if (isDestroyed()) {
            return null;
        }
        return frameHost.getNavigator();
    }

    public final void markDestroyed() {
        destroyed = true;
    }

    @Override
    public Object invokeModule(String moduleName, String methodName, UZModuleContext context) {
        // Needs moduleManager, which exists only between setupModules and destroy.
        return moduleManager.invoke(moduleName, methodName, context);
    }

    public void setStateFlags(int flag) {
        // Bits are OR-ed in, so setting a bit that is already set keeps all other bits unchanged.
        stateFlags |= flag;
    }

    public void clearStateFlags(int flag) {
        stateFlags &= ~flag;
    }

    public void reportEvent(int code, int value, String desc, String data) {
        if (isDestroyed()) return;
        // Every load-state report in this class (codes 0 to 4) goes to the host's showError with
        // this frame's id, and nothing is sent once the frame is destroyed.
        frameHost.showError(getFrameId(), code, value, desc, data);
    }

    @Override
    public void removeContent(View view) {
        if (isDestroyed()) {
            return;
        }
        frameHost.removeContent(view);
    }

    @Override
    public void addContent(View view, ViewGroup.LayoutParams layoutParams, String tag, boolean showAnim, boolean addAnim) {
        if (isDestroyed()) return;
        frameHost.addPageView(view, layoutParams, tag, showAnim, addAnim);
    }

    @Override
    public void setFrameCallback(AbstractPageView callback) {
        frameCallback = callback;
    }

    @Override
    public AbstractPageView getFrameCallback() {
        return frameCallback;
    }

    @Override
    public void setExternalListener(ExternalEventListener listener) {
        externalListener = listener;
    }

    @Override
    public ExternalEventListener getExternalListener() {
        return externalListener;
    }

    private void requestFocusIfNeeded() {
        if (isFocused()) return;
        requestFocus();
    }

    private boolean hasGestureFlags() {
        // 60 is 4 | 8 | 16 | 32, the bits set when handlers for events 15 to 18 register.
        return (stateFlags & 60) != 0;
    }

    private boolean hasLongPressFlag() {
        return (stateFlags & 1) != 0;
    }

    private boolean isIdleState() {
        // Idle means neither a long press nor any gesture is wanted, in which case onTouchEvent
        // skips the gesture helper.
        return !hasLongPressFlag() && !hasGestureFlags();
    }

    private void initGestureHelper() {
        if (gestureHelper != null) return;
        // The helper is created once, on the first registration of event 13 or 15 to 18 through
        // updateFlag, and it is kept after those handlers are removed.
        int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        gestureHelper = new GestureHelper(touchSlop, density) {
            @Override
            public void onLongPress() {
                // The callbacks recheck the flags because the helper outlives the registrations;
                // after event 13 is removed, for example, a long press dispatches nothing.
                if (hasLongPressFlag())
                    dispatchEvent(13, null, null);
            }

            @Override
            public void onGesture(int gestureType) {
                // gestureType is passed through unchanged as the event type, so it reaches a
                // handler only if one is stored under that same type.
                if (hasGestureFlags())
                    dispatchEvent(gestureType, null, null);
            }

        };
    }

    private boolean hasScrollFlag() {
        return (stateFlags & 2) != 0;
    }

    @Override
    public void registerEventHandler(ModuleEvent moduleEvent) {
        // Released events are ignored, and an event the host intercepts is neither stored nor
        // acted on here.
        if (moduleEvent.isReleased()) return;
        if (frameHost.interceptEvent(moduleEvent)) return;
        int type = moduleEvent.type;
        // Stored before the side effects below so that a replay of event 7 or 26 finds this
        // handler.
        eventHandlers.put(type, moduleEvent);
        switch (type) {
            case 4:
            case 5: {
                // A single listener serves both events 4 and 5; removeEventHandler detaches it
                // only when neither remains.
                registerAppStateListener();
                return;
            }
            case 6: {
                // threshold is in dp; for example, 50 at density 2 becomes 100 px, and
                // setThreshold also sets scroll bit 2.
                setThreshold(moduleEvent.getIntParam("threshold"));
                return;
            }
            // Events 7 and 26 may have fired before anyone listened; they are replayed on
            // registration, and the pending flag stays set.
            case 7: {
                if (event7Pending) dispatchEvent(7, null, null);
                return;
            }
            case 9: {
                // Key handler bits 128 to 2048 are read by handleKeyEvent.
                setStateFlags(128);
                return;
            }
            case 10: {
                setStateFlags(256);
                return;
            }
            case 11: {
                setStateFlags(512);
                return;
            }
            case 12: {
                setStateFlags(1024);
                return;
            }
            case 13: {
                // updateFlag also creates the gesture helper when it does not exist yet.
                updateFlag(true, 1);
                return;
            }
            case 14: {
                setStateFlags(2048);
                return;
            }
            case 15: {
                updateFlag(true, 4);
                return;
            }
            case 16: {
                updateFlag(true, 8);
                return;
            }
            case 17: {
                updateFlag(true, 16);
                return;
            }
            case 18: {
                updateFlag(true, 32);
                return;
            }
            case 20: {        //网络改变
                registerNetworkListener();
                return;
            }
            case 21: {
                // The event type itself, 21 or 22, is passed on as the orientation request.
                SystemUiController.getInstance(activity).requestOrientation(21);
                return;
            }
            case 22: {
                SystemUiController.getInstance(activity).requestOrientation(22);
                return;
            }
            case 26: {
                if (event26Pending) dispatchEvent(26, null, null);
                return;
            }
            case 28: {
                // applyTimeout multiplies this parameter by 1000 and ignores a value of zero or
                // less.
                applyTimeout(true, moduleEvent.getIntParam("timeout"));
                return;
            }
            default: {
                return;
            }
        }
    }

    private void unregisterNetworkListener() {
        if (networkListener != null) {
            NetworkMonitor.getInstance(activity).removeListener(networkListener);
            networkListener = null;
        }
    }

    private void registerNetworkListener() {
        // Only one network listener exists per frame, so repeated registrations of event 20 add
        // nothing.
        if (networkListener != null) return;
        networkListener = new NetworkMonitor.Listener() {
            @Override
            public void onNetworkChanged() {
                dispatchEvent(20, null, null);
            }
        };
        NetworkMonitor.getInstance(activity).addListener(networkListener);
    }

    private void applyFlag(boolean set, int flag) {
        if (set) {
            setStateFlags(flag);
        } else {
            clearStateFlags(flag);
        }
    }

    private void applyTimeout(boolean enable, int timeout) {
        // Enabling with a non-positive timeout does nothing, while disabling always goes through
        // with 0 * 1000 = 0; when enabling, 30 becomes 30000.
        if (enable && timeout <= 0) return;
        timeout *= 1000;
        SystemUiController.getInstance(activity).setTimeout(enable, timeout);
    }


    @Override
    public void removeEventHandler(int type) {
        // Types the host reports as disabled stay registered, and their flags and listeners stay
        // in place.
        if (frameHost.isDisabled(type)) return;
        ModuleEvent event = eventHandlers.remove(type);
        // With no handler of this type stored there is nothing to undo, so a second removal does
        // nothing.
        if (event == null) return;
        switch (type) {
            case 4:
            case 5: {
                // The listener is shared, so removing 4 while a handler for 5 remains keeps it
                // attached.
                if (!(eventHandlers.containsKey(4) || eventHandlers.containsKey(5))) {
                    unregisterAppStateListener();
                }
                return;
            }
            case 6: {
                // Only the scroll bit is cleared; thresholdPx keeps its old value until the next
                // event-6 registration overwrites it.
                applyFlag(false, 2);
                return;
            }
            case 9: {
                clearStateFlags(128);
                return;
            }
            case 10: {
                clearStateFlags(256);
                return;
            }
            case 11: {
                clearStateFlags(512);
                return;
            }
            case 12: {
                clearStateFlags(1024);
                return;
            }
            case 13: {
                updateFlag(false, 1);
                return;
            }
            case 14: {
                clearStateFlags(2048);
                return;
            }
            case 15: {
                updateFlag(false, 4);
                return;
            }
            case 16: {
                updateFlag(false, 8);
                return;
            }
            case 17: {
                updateFlag(false, 16);
                return;
            }
            case 18: {
                updateFlag(false, 32);
                return;
            }
            case 20: {        //网络改变
                unregisterNetworkListener();
                return;
            }
            case 28: {
                // Disabling ignores the timeout value, so 0 is passed.
                applyTimeout(false, 0);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void dispatchAction(ModuleAction action, boolean b) {
        // Read once into a local so the null check and the call use the same reference.
        final PageCallback callback = frameCallback;
        if (callback != null) {
            callback.dispatchAction(action, b);
        }
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void setModuleConfig(ModuleConfig moduleConfig) {
        this.moduleConfig = moduleConfig;
    }

    @Override
    public void attachScript(ScriptRequest request, String scriptId) {
        // do nothing by default
    }

    @Override
    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    /**
     * A new placeholder drops every handler registered by the previous page, with the key flags and
     * listeners they set, and resets the modules before reporting event 0.
     */
    @Override
    public void loadPlaceholder(String url, Bitmap favicon, boolean isLoaded) {
        setLoaded(false);
        // Iterates over a copy of the keys because removeEventHandler removes entries from the map
        // during the loop.
        for (Integer type : eventHandlers.keySet().toArray(new Integer[0])) {
            removeEventHandler(type);
        }
        // Drops the entries that removeEventHandler kept because the host reported their type as
        // disabled.
        eventHandlers.clear();
        // Needs setupModules to have run.
        moduleManager.reset();
        frameHost.onPageIcon(this, url, favicon, isLoaded);
        // Event 0 carries the placeholder url as its data.
        reportEvent(0, 0, null, url);
    }

    @Override
    public void loadPage(String url, LoadOptions options) {
        // An empty url is ignored.
        if (StringDecoder.isEmpty(url)) return;
        // True for any url starting with "http", which includes https.
        onLoadStateChanged(url.startsWith("http"));
        if (options == null) {
            // Without options the url is reported as blocked and nothing is loaded.
            onUrlBlocked(url);
            return;
        }
        String referer = options.getReferer();
        if (referer != null) {
            // The referer is reported through onUrlChanged before the load starts.
            onUrlChanged(referer);
        }
        loadUrl(url, options);
    }

    @Override
    public void evaluateScript(String script, JsCallback callback) {
    }

    @Override
    public void loadHtml(String baseUrl, String html) {
        if (StringDecoder.isEmpty(html)) return;
        // With a base url the html goes through loadDataInternal; otherwise loadData receives it
        // with htmlMimeType and UTF-8.
        if (!StringDecoder.isEmpty(baseUrl)) {
            loadDataInternal(baseUrl, html, null);
        } else {
            loadData(html, htmlMimeType, "UTF-8");
        }
    }

    private void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void loadDataInternal(String absoluteUrl, String html, String fallbackPath) {
    }

    @Override
    public void startLoad(String url, boolean interactive) {
        // Marks the page loaded before notifying the host, so isLoaded already returns true inside
        // onPageLoaded; event 2 reports the value 100.
        setLoaded(true);
        frameHost.onPageLoaded(this, url, interactive);
        reportEvent(2, 100, null, url);
    }

    @Override
    public void setInteractive(boolean interactive) {

    }

    @Override
    public boolean scrollByOffset(int x, int y) {
        if (isDestroyed()) {
            return false;
        }

        // Scrolls this layout's own content and forces a redraw; after destroy it returns false
        // without scrolling.
        super.scrollBy(x, y);
        invalidate();

        return true;
    }

    /**
     * 分发事件到 JS 层
     *
     * @param eventType  事件类型
     * @param jsonParams JSON 参数 (可选)
     * @param stringParams 简单字符串参数 (可选)
     * @return 是否成功分发
     */
    @Override
    public boolean dispatchEvent(int eventType, JSONObject jsonParams, String stringParams) {

        ModuleEvent event = null;

        if (!eventHandlers.isEmpty()) {

            event = eventHandlers.get(eventType);
        }

        if (event != null) {

            // JSON parameters take precedence, and the string form is sent only when jsonParams is
            // null; the app-state listener's JSON data is therefore sent and its empty string goes
            // unused.
            if (jsonParams != null) {

                event.success(jsonParams, false);

            } else {

                event.success(stringParams, false, false);
            }

            // true only when a stored handler received the event.
            return true;

        } else {
            // JS 层还没有注册监听器，需要存储等待
            switch (eventType) {
                case 7: {
                    event7Pending = true;
                    break;
                }
                case 26: {
                    event26Pending = true;
                    break;
                }
                default:
                    break;
            }

            return false;
        }
    }

    @Override
    public boolean postRunnable(Runnable runnable, long delay) {

        // While the view is shown, the runnable goes through this view's own queue; otherwise
        // ThreadUtil posts it, delayed only when delay is positive. The result is true in every
        // case.
        if (isShown()) {

            postDelayed(runnable, delay);

        } else if (delay > 0) {

            ThreadUtil.postDelayed(runnable, delay);

        } else {

            ThreadUtil.post(runnable);
        }

        return true;
    }

    @Override
    public String getFrameId() {
        return frameId;
    }

    @Override
    public void addOverlay(View view, boolean swallowTouch) {
        // hasOverlay is only ever set and never cleared, so once any overlay asks to swallow
        // touches, every later touch takes the overlay path in onInterceptTouchEvent.
        addView(view);
        if (swallowTouch) {
            hasOverlay = swallowTouch;
        }
    }

    @Override
    public void executeScript(String script) {
        // do nothing by default
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // do nothing by default
    }

    @Override
    public boolean handleKeyEvent(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Each key reports whether its handler bit is set: back 128 (event 9), volume up 512
            // (event 11), volume down 1024 (event 12), menu 256 (event 10).
            return (stateFlags & 128) != 0;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            return (stateFlags & 512) != 0;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            return (stateFlags & 1024) != 0;

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {

            return (stateFlags & 256) != 0;

        } else if (keyCode == 1000) {

            // Key code 1000 is the only key that also dispatches: with bit 2048 (event 14) set, it
            // sends event 14 and returns true.
            if ((stateFlags & 0x800) != 0) {

                dispatchEvent(14, null, null);

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean scrollToOffset(int x, int y) {
        if (isDestroyed()) {
            return false;
        }
        super.scrollTo(x, y);
        invalidate();

        return true;
    }

    @Override
    public void onProgress(int progress) {
        frameHost.onProgressChanged(this, progress);
        // Event 1 carries the progress value; reaching exactly 100 also runs startLoad with the
        // current url and whether URLUtil treats it as an http or https url.
        reportEvent(1, progress, null, null);
        if (100 == progress) {
            String url = getCurrentUrl();
            startLoad(url, URLUtil.isNetworkUrl(url));
        }
    }

    @Override
    public void onTitleChanged(String title) {
        reportEvent(4, 0, null, title);
    }

    @Override
    public void setTouchLocked(boolean lock) {
        if (lock) {
            // Bit 64 is read back by isTouchLocked.
            setStateFlags(64);
            return;
        }

        clearStateFlags(64);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
    }

    @Override
    public void clearHistory() {
    }

    @Override
    protected void onOverScrolled(int x, int y, boolean clampedX, boolean clampedY) {

        super.onOverScrolled(x, y, clampedX, clampedY);

        // Nothing happens unless an event-6 handler has set bit 2.
        if (!hasScrollFlag()) {
            return;
        }

        // Overscrolled past the bottom edge
        if (clampedY && y > 0) {
            atBottom = true;
        } else {
            atBottom = false;
        }

        // At the bottom edge the check runs on every callback, and checkScrollEvent still limits
        // dispatch by time.
        if (atBottom) {
            checkScrollEvent();
        } else {
            // Away from the edge the check fires near the end. If getContentHeight returned 1000
            // at density 2, that gives 2000 px; with a 100 px threshold, alertTop is 1900. An 800
            // px view at y 1150 gives currentPos 1950, and a previous y of 1140 is a 10 px step,
            // above scrollThresholdPx 3, so checkScrollEvent runs. With this class's 0 content
            // height, alertTop is negative and any step larger than scrollThresholdPx is enough.
            int contentHeightPx = (int) (getContentHeight() * density);
            int alertTop = contentHeightPx - thresholdPx;
            int currentPos = getHeight() + y;
            boolean fling = y - lastScrollY > scrollThresholdPx || currentPos == contentHeightPx;
            // Updated even when nothing is sent, so each step is measured from the previous
            // callback.
            lastScrollY = y;
            if (fling && currentPos >= alertTop) {
                checkScrollEvent();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!hasOverlay) {
            return super.onInterceptTouchEvent(ev);
        }
        // With a touch-swallowing overlay, an event that no child intercepts is also fed to this
        // view's onTouchEvent right away; on a down event, touchSwallowPending then makes the next
        // onTouchEvent call return true without running the handling twice.
        boolean handled = super.onInterceptTouchEvent(ev);
        if (!handled) {
            onTouchEvent(ev);
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchSwallowPending = true;
            }
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // One-shot: consumes the call that follows an overlay-fed down event and resets the flag.
        if (touchSwallowPending) {
            touchSwallowPending = false;
            return true;
        }

        int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            // Focus is requested on every down event unless the view already has it.
            requestFocusIfNeeded();
        }

        if (isIdleState()) {
            return super.onTouchEvent(ev);
        }

        // setStateFlags is public, so the long press or gesture bits can be set without updateFlag
        // having created the helper; hence the null check.
        if (gestureHelper != null) {
            gestureHelper.handleTouch(ev);
        }

        return super.onTouchEvent(ev);
    }

    private void registerAppStateListener() {
        // The listener instance is created once and reused, but addListener is called on every
        // registration of event 4 or 5.
        if (appStateListener == null) {
            appStateListener = new AppStateMonitor.Listener() {
                @Override
                public void onStateChanged(boolean foreground, JSONObject data) {
                    // Foreground sends event 4 and background sends event 5, each with the
                    // monitor's JSON data.
                    dispatchEvent(foreground ? 4 : 5, data, "");
                }
            };
        }
        AppStateMonitor.getInstance(activity).addListener(appStateListener);
    }

    private void unregisterAppStateListener() {
        if (appStateListener != null) {
            AppStateMonitor.getInstance(activity).removeListener(appStateListener);
            appStateListener = null;
        }
    }

    private void setThreshold(int dp) {
        // Truncates toward zero; for example, 33 dp at density 1.5 gives 49 px.
        thresholdPx = (int) (dp * density);
        applyFlag(true, 2);
    }

    @Override
    public void checkScrollEvent() {
        if (!hasScrollFlag()) return;
        // Dispatches event 6 only if more than 260 ms passed since the previous call;
        // lastScrollTime moves on every call, so calls 100 ms apart dispatch nothing until a gap
        // longer than 260 ms.
        long now = SystemClock.uptimeMillis();
        long delta = now - lastScrollTime;
        lastScrollTime = now;
        if (delta > 260L) dispatchEvent(6, null, "");
    }

    private void updateFlag(boolean set, int flag) {
        // Setting a long press or gesture bit also makes sure the gesture helper exists, and
        // clearing a bit leaves the helper in place.
        if (set) {
            setStateFlags(flag);
            initGestureHelper();
        } else {
            clearStateFlags(flag);
        }
    }

    @Override
    public boolean isModalFrame() {
        return frameType == 2;
    }

    @Override
    public boolean isChildFrame() {
        // Any type other than 0 is a child, so popups and modals both count.
        return frameType != 0;
    }

    @Override
    public boolean isPopupFrame() {
        return frameType == 1;
    }

    @Override
    public boolean isMainFrame() {
        return frameType == 0;
    }

    public void onLoadStateChanged(boolean isNetworkUrl) {
    }

    public void onUrlChanged(String url) {
    }

    public void onUrlBlocked(String url) {
    }

    @Override
    public boolean isRecycleBlocked(boolean isRecycleCase) {
        return false;
    }

    @Override
    public ModuleConfig getPageModule() {
        if (isDestroyed()) {
            return null;
        }
        return frameHost.getPageModule();
    }

    @Override
    public String toString() {
        // For frame id main, for example, this gives frame[main]@ followed by the hex hash code.
        return "frame[" + getFrameId() + "]@" + Integer.toHexString(hashCode());
    }

    @Override
    public void stopRefreshing() {
        final PageCallback callback = frameCallback;
        if (callback != null) {
            callback.stopRefreshing();
        }
    }

    @Override
    public void startRefreshing() {
        final PageCallback callback = frameCallback;
        if (callback != null) {
            callback.startRefreshing();
        }
    }

    @Override
    public String getModuleScript(String content) {
        return moduleManager.getScript(content);
    }

    @Override
    public int getHostIndex() {
        return frameHost.getPageId();
    }

    @Override
    public ModuleConfig getModuleConfig() {
        if (isDestroyed()) {
            return null;
        }
        if (moduleConfig != null) {
            return moduleConfig;
        }
        // Without a stored config, a new ModuleConfig is built on each call and is not stored, so
        // changes made to it are lost.
        return new ModuleConfig(null);
    }

    @Override
    public FullPageHost getFullPageHost() {
        return frameHost;
    }

    @Override
    public String getCurrentUrl() {
        if(isDestroyed()) {
            return "";
        }

        // Never null: an unset url or a destroyed frame gives an empty string.
        if(currentUrl != null) {
            return currentUrl;
        }

        return "";
    }

    @Override
    public boolean isTouchLocked() {
        return (stateFlags & 64) != 0;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Bitmap getFavicon() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }


    @Override
    public int getScrollOffset() {
        return frameHost.getScrollOffset();
    }

    @Override
    public int getEdgeOffset(int edge) {
        // Edges come from the parent view when there is one, else from this view; any gravity
        // other than the four edges gives 0.
        View view = (View) getParent();
        if (view == null) {
            view = this;
        }
        if (edge == Gravity.TOP) {
            return view.getTop();
        } else if (edge == Gravity.LEFT) {
            return view.getLeft();
        } else if (edge == Gravity.BOTTOM) {
            return view.getBottom();
        } else if (edge == Gravity.RIGHT) {
            return view.getRight();
        } else {
            return 0;
        }
    }

    @Override
    public int getHeightDip() {
        return UzConfig.getInstance().px2dip(getHeight());
    }

    @Override
    public int getWidthDip() {
        return UzConfig.getInstance().px2dip(getWidth());
    }


    @Override
    public WebViewProvider getWebViewProvider() {
        // Created on first request and reused afterwards.
        if (webViewProvider == null) {
            webViewProvider = new WebViewProvider(this);
        }
        return webViewProvider;
    }


    @Override
    public void setupModules() {
        // Must run while the frame is alive, because a destroyed frame's getResourceLoader returns
        // null and the field read below would throw; it replaces moduleManager, which other calls
        // need.
        final ResourceLoader loader = getResourceLoader();
        final boolean loadedFlag = loader.loaded;
        final String pageUrl = loader.getUrl();
        this.moduleManager = new ModuleManager(this);
        moduleManager.init(loadedFlag, pageUrl);
    }

    public UZWidgetInfo getWidgetInfo() {
        if(isDestroyed()) {
            return null;
        }
        // Uses the host's navigator, so it relies on the same destroyed guard as
        // getResourceLoader.
        return frameHost.getNavigator().getWidgetInfo();
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return false;
    }

    @Override
    public boolean pageUp(boolean top) {
        return false;
    }

    @Override
    public void pauseTimers() {
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    }

    @Override
    public void loadUrl(String url, Map<String, String> options) {
    }

    @Override
    public void onPageUnload(String url) {

    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onLoadStarted(String url) {
        // Checks frameHost directly, and frameHost is null after destroy. Event 3 puts the url in
        // the description argument with value -1, while the other reports put it in the data
        // argument.
        if (frameHost == null) return;
        frameHost.onPageLoadStarted(this, url);
        reportEvent(3, -1, url, null);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void goBackOrForward(int steps) {

    }

    @Override
    public void goForward() {

    }

    @Override
    public void resumeTimers() {

    }

    @Override
    public String getFrameName() {
        if(isDestroyed()) {
            return null;
        }
        return frameHost.getPageName();
    }

    @Override
    public void setCurrentUrl(String url) {
        // Read back by getCurrentUrl and by onProgress when it completes a load.
        currentUrl = url;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean checkDestroyed(boolean test) {
        return false;
    }

    @Override
    public void destroy() {

        // Repeat calls do nothing, because destroyed is set at the end.
        if(isDestroyed()) {
            return;
        }

        // Listeners are removed while activity is still set, because both monitors are looked up
        // from it.
        unregisterNetworkListener();
        unregisterAppStateListener();

        ViewGroup parent = (ViewGroup) getParent();

        if(parent != null) {
            parent.removeView(this);
        }

        // Modules are torn down before the host and activity references are nulled; this also
        // needs setupModules to have run.
        moduleManager.destroy();
        eventHandlers.clear();

        moduleManager = null;
        frameHost = null;
        activity = null;

        clearCache(false);

        // Set last; afterwards the guarded getters return null or empty values and this method
        // returns at once.
        markDestroyed();
    }
}
