package com.uzmap.pkg.web;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.webkit.ConsoleMessage;

import com.uzmap.pkg.common.util.ThreadUtil;
import com.uzmap.pkg.uzcore.JsCallback;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.ScriptRequest;
import com.uzmap.pkg.uzcore.cache.ResourceLoader;
import com.uzmap.pkg.uzcore.frame.AbstractPageView;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEvent;

import org.json.JSONObject;

/**
 * The native side of a page's script and the page its modules answer: a module call runs on the
 * UI thread through the page's modules, each result goes back to the script as
 * api.callback(id, result, error), a page hook (callApiMethod) reaches the page's events and
 * refresh, and console lines go to the log under the tag "console".
 */
public class FrameScriptHost implements JsEngineHost, ModuleHost {

    public static final String CONSOLE_TAG = "console";

    private final PageView page;

    public FrameScriptHost(PageView page) {
        this.page = page;
    }

    private static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once; from elsewhere it is only posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            ThreadUtil.post(task);
        }
    }

    @Override
    public Object getModuleAttr(String module, String attr) {
        return null;
    }

    /**
     * Called on the UI thread it returns what the module method returns; else null.
     */
    @Override
    public Object callModuleMethod(final String module, final String method, String argsJson) {
        // Built on the calling thread, so the callback id is already taken out of the options.
        final UZModuleContext context = new UZModuleContext(argsJson, this);
        // An array lets the runnable hand back its result.
        final Object[] result = new Object[1];
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                result[0] = page.invokeModule(module, method, context);
            }
        });
        // From another thread the task was only posted, so this is still null.
        return result[0];
    }

    @Override
    public Object getApiAttr(int attr) {
        return null;
    }

    /**
     * The page hooks, by id: 0 registers the script's handler for the event type in the options
     * ("type"), 1 removes the handler of that type, 2 arms the page's refresh with the options,
     * 3 starts and 4 stops the refresh. Events and refreshes answer through the call's callback.
     */
    @Override
    public Object callApiMethod(final int method, final String argsJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsed inside the task; ModuleEvent parses argsJson again and gets its own copy.
                UZModuleContext options = new UZModuleContext(argsJson, FrameScriptHost.this);
                // A missing type reads as 0.
                int type = options.optInt("type");
                // May be null; only hook 2 uses it, and then does nothing.
                AbstractPageView container = page.getFrameCallback();
                // An unknown hook id does nothing.
                switch (method) {
                    case 0:
                        page.registerEventHandler(new ModuleEvent(type, argsJson, FrameScriptHost.this));
                        break;
                    case 1:
                        page.removeEventHandler(type);
                        break;
                    case 2:
                        if (container != null) {
                            container.load(options, false);
                        }
                        break;
                    case 3:
                        page.startRefreshing();
                        break;
                    case 4:
                        page.stopRefreshing();
                        break;
                }
            }
        });
        return null;
    }

    /**
     * Every name gives a module object; an unknown one answers its calls with an error.
     */
    @Override
    public Object require(String module) {
        // The script side routes calls by this name through callModuleMethod; unlisted modules
        // fail in ModuleManager.invoke.
        return module;
    }

    @Override
    public void onConsoleMessage(ConsoleMessage message) {
        // Levels other than ERROR and WARNING, such as DEBUG, TIP and LOG, are logged as INFO.
        int priority = message.messageLevel() == ConsoleMessage.MessageLevel.ERROR ? Log.ERROR
                : message.messageLevel() == ConsoleMessage.MessageLevel.WARNING ? Log.WARN : Log.INFO;
        Log.println(priority, CONSOLE_TAG, message.message());
    }

    @Override
    public Context getContext() {
        return page.getContext();
    }

    /**
     * The page's host decides whether the page loads it.
     */
    @Override
    public void loadUrl(String url) {
        page.getFullPageHost().loadPage(page, url);
    }

    @Override
    public boolean isActive() {
        return !page.isDestroyed();
    }

    @Override
    public void runScript(String script) {
        page.executeScript(script);
    }

    @Override
    public void evaluate(ScriptRequest request, String script) {
        // The request is not used; no result comes back from here.
        page.evaluateScript(script, null);
    }

    @Override
    public String getCurrentUrl() {
        return page.getCurrentUrl();
    }

    @Override
    public boolean postDelayed(Runnable task, long delayMillis) {
        return page.postRunnable(task, delayMillis);
    }

    @Override
    public ResourceLoader getResourceLoader() {
        return page.getResourceLoader();
    }

    @Override
    public boolean invokeCallback(int id, JSONObject result, String erroDesc) {
        // Built on the calling thread. A null result prints as null; quote escapes quotes and
        // newlines in the error text.
        final String script = "api.callback(" + id + ", " + result + ", "
                + (erroDesc != null ? JSONObject.quote(erroDesc) : "null") + ")";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                page.executeScript(script);
            }
        });
        // Always true, even when the page is destroyed.
        return true;
    }

    @Override
    public void fireEvent(String event, JsCallback callback) {
    }
}
