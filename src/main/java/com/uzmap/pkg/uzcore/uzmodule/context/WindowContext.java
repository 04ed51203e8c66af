/*
 * Collects the options for opening a page: URL, data and parameters, display and scrolling flags,
 * background, refresh header, progress, request headers and an optional nested frame context.
 * After parsing, callers use resolveUrl to turn the raw url into a loadable one. The remaining
 * methods combine parsed values with defaults supplied by the caller.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.uzmap.pkg.base.graphics.DrawableLoader;
import com.uzmap.pkg.base.system.InputMode;
import com.uzmap.pkg.base.util.HeaderMap;
import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.ProgressInfo;
import com.uzmap.pkg.uzcore.external.AndroidVersion;
import com.uzmap.pkg.uzcore.cache.ResourceLoader;
import com.uzmap.pkg.uzcore.external.JsonBuilder;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.path.UuidPaths;
import com.uzmap.pkg.uzcore.path.UuidResolver;
import com.uzmap.pkg.uzcore.uzmodule.ModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.ParamMap;
import com.uzmap.pkg.uzcore.uzmodule.parser.EnumParser;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

public class WindowContext extends ContextBase {

    /**
     * Fallback for the delay option, chosen once per process by SDK level: 48 on API 24 and above,
     * 100 on 21 to 23, 48 on 14 to 20, and 10 below 14.
     */
    static final int defaultDelay;
    static {
        int delay = 48;
        if (AndroidVersion.sdkInt < 24) {
            if (AndroidVersion.sdkInt >= 21) {
                delay = 100;
            } else if (AndroidVersion.sdkInt < 14) {
                delay = 10;
            }
        }
        defaultDelay = delay;
    }

    public String name;
    public String url;
    public String data;

    public boolean bounces;    //弹性
    public boolean opaque;      //不透明
    public boolean reload;      // 重新加载
    public boolean scaleEnabled; //网页可否被户手势缩放，放大缩小

    public int delay;

    public boolean fused = false;
    public boolean jsView = false;
    public int softInputMode;
    public boolean singleInstance;

    public FrameContext frame;
    public String bgColor;
    public int overScrollMode;

    public boolean vScrollBarEnabled;
    public boolean hScrollBarEnabled;

    public ParamMap pageParam;

    public boolean allowEdit;
    public String  customRefreshHeader;
    public String  defaultRefreshHeader;

    public ProgressInfo progress;

    public HeaderMap headers;

    public String pageTitle;
    public String pageExtraTitle;

    public WindowContext() {
        this(null);
    }

    public WindowContext(ModuleContext context) {
        this(context, null, false);
    }

    public WindowContext(ModuleContext context, ModuleHost host, boolean absolute) {
        super(context, host, absolute);
        parseOptions();
    }

    /**
     * The JSON is parsed into a ModuleContext first, so every constructor ends in the same
     * parseOptions.
     */
    public WindowContext(String json, ModuleHost host, boolean absolute) {
        this(parse(json), host, absolute);
    }

    private void parseOptions() {
        if (empty()) {
            return;
        }

        name = optString("name");
        url = optString("url", null);
        data = optString("data");
        pageParam = new ParamMap(optString("pageParam"));
        bounces = optBoolean("bounces", false);
        opaque = optBoolean("opaque", true);
        reload = optBoolean("reload");
        scaleEnabled = optBoolean("scaleEnabled", false);
        delay = optInt("delay", defaultDelay);

        fused = optBoolean("fused", false);
        jsView = optBoolean("jsView", false);

        singleInstance = optBoolean("singleInstance", false);
        softInputMode = InputMode.parse(optString("softInputMode"));
        bgColor = optString("bgColor", null);
        // bgColor wins when present; otherwise the bg key is used, and with both absent the field
        // stays null.
        if (bgColor == null) {
            bgColor = optString("bg", null);
        }
        overScrollMode = EnumParser.parse(optString("overScrollMode"), 2);

        vScrollBarEnabled = optBoolean("vScrollBarEnabled", true);
        hScrollBarEnabled = optBoolean("hScrollBarEnabled", true);
        allowEdit = optBoolean("allowEdit", false);
        customRefreshHeader = optString("customRefreshHeader", null);
        defaultRefreshHeader = optString("defaultRefreshHeader", "pull");

        // The showProgress flag and the progress object are combined by ProgressInfo.create;
        // setShowProgress later replaces this result outright.
        progress = ProgressInfo.create(optBoolean("showProgress", false), optJSONContext("progress"));
        headers = JsonBuilder.build(optJSONObject("headers"));

        ModuleContext frameContext = optJSONContext("frame");
        // frame is built only when a frame object is present and stays null otherwise.
        if (frameContext != null) {
            frame = new FrameContext(frameContext);
        }
    }

    private void ensureFileScheme() {
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                url = "file://" + url;
            }
        } catch (Exception e) {
        }
    }

    /**
     * A color string yields a color drawable; any other non-empty value is treated as a path and
     * passed through makeRealPath before loading; an empty bgColor gives the default drawable.
     */
    public Drawable getBackgroundDrawable(ResourceLoader loader) {
        if (!StringDecoder.isEmpty(bgColor)) {
            if (StringDecoder.isColor(bgColor)) {
                return DrawableLoader.loadDrawable(bgColor, false);
            }
            return DrawableLoader.loadDrawableFromPath(makeRealPath(bgColor));
        }
        return DrawableLoader.defaultDrawable(false);
    }

    public void setShowProgress(boolean isShow) {
        this.progress = isShow ? ProgressInfo.shown() : ProgressInfo.hidden();
    }

    public void resolveUrl(boolean isZip, String appId, UZWidgetInfo widget) {
        if (StringDecoder.isEmpty(url)) {
            return;
        }

        String newUrl;
        // Outside a zip package the url is made real against the widget, then given a file scheme
        // if it lacks one.
        if (!isZip) {
            newUrl = makeRealPath(url, widget);
        } else {
            boolean isUuidUrl = url.startsWith(UuidPaths.prefix());
            // A uuid url is left as is unless it contains appId. Otherwise it is replaced by
            // UuidResolver's result, and a failure prints the stack trace and keeps the old url.
            // The scheme check is skipped in both cases.
            if (isUuidUrl) {
                if (!url.contains(appId)) {
                    return;
                }
                try {
                    url = UuidResolver.resolve(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Any other zipped url is first made real, then rewritten by UuidPaths.toFileUrl
            // before the scheme check.
            url = makeRealPath(url, widget);
            newUrl = UuidPaths.toFileUrl(url);
        }
        url = newUrl;
        ensureFileScheme();
    }

    public String getRefreshHeader(String frameHeader) {
        //窗口自定义（最高优先级
        if (!StringDecoder.isEmpty(customRefreshHeader)) {
            return customRefreshHeader;
        }

        //从frame继承而来
        if (!StringDecoder.isEmpty(frameHeader)) {
            return frameHeader;
        }

        // Only "swipe" maps to "api-swipe"; every other value, including the parsed default
        // "pull", ends as "pull".
        if (!StringDecoder.isEmpty(defaultRefreshHeader)) {
            if ("swipe".equals(defaultRefreshHeader)) {
                return "api-swipe";
            }
        }
        return "pull";
    }

    public boolean isHScrollBarEnabled(boolean defVal) {
        // Uses the parsed flag only when the option was given; otherwise the caller's default wins
        // over the parse default of true.
        return !isNull("hScrollBarEnabled") ? hScrollBarEnabled : defVal;
    }

    public boolean isVScrollBarEnabled(boolean defVal) {
        return !isNull("vScrollBarEnabled") ? vScrollBarEnabled : defVal;
    }

    public boolean hasSoftInputMode() {
        // Treats any negative mode from InputMode.parse as no mode given.
        return softInputMode >= 0;
    }

    public boolean hasBgColor() {
        return !StringDecoder.isEmpty(bgColor);
    }

}
