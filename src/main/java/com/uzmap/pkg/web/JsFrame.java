/*
 * Runs page content as script through a JSReferer created for each frame, instead of loading it as
 * a web page: loadPage starts the referer on the url, and loadHtml and executeScript hand their
 * text to executeScriptSafe. Script calls into modules and the API arrive at JsApiBridge, and
 * console output arrives at JsConsoleBridge. Both forward to the JsEngineHost set by attachScript,
 * and without one the calls return null and messages are dropped. The host is dropped on page
 * unload, and destroy releases the referer before the base teardown.
 */
package com.uzmap.pkg.web;

import android.content.Context;
import android.util.Log;
import android.webkit.ConsoleMessage;

import com.dorrobex.mixcore.JSReferer;
import com.dorrobex.mixcore.JSRefererFactory;
import com.dorrobex.mixcore.impl.ConsoleListener;
import com.dorrobex.mixcore.impl.JsMessage;
import com.dorrobex.mixcore.modules.APIArguments;
import com.dorrobex.mixcore.modules.APICallHandler;
import com.uzmap.pkg.common.util.ConsoleLevels;
import com.uzmap.pkg.common.util.LoadOptions;
import com.uzmap.pkg.uzcore.JsCallback;
import com.uzmap.pkg.uzcore.ScriptRequest;
import com.uzmap.pkg.uzcore.UzPaths;
import com.uzmap.pkg.uzcore.frame.FullPageHost;

/**
 * 通过 JSReferer 执行脚本的页面实现
 */
public class JsFrame extends FrameWebView {

    /**
     * Null after destroy; every use checks for null.
     */
    private JSReferer referer;
    private JsEngineHost scriptHost;

    public JsFrame(int frameType, Context context, FullPageHost container) {
        super(frameType, context, container);

        // The referer is created first so that the two setters below, which skip a null referer,
        // attach the bridges.
        referer = JSRefererFactory.newReferer(this);
        setApiCallHandler(new JsApiBridge());
        setConsoleListener(new JsConsoleBridge());
    }

    public final void setConsoleListener(ConsoleListener listener) {

        if (referer != null) {
            referer.setConsoleListener(listener);
        }
    }

    public final void setApiCallHandler(APICallHandler handler) {

        if (referer != null) {
            referer.setApiMethodCaller(handler);
        }
    }

    @Override
    public void attachScript(ScriptRequest script, String appInfo) {
        // Only a JsEngineHost is kept; any other request is ignored and an earlier host stays in
        // place, and appInfo is not used.
        if (script instanceof JsEngineHost) {
            this.scriptHost = (JsEngineHost) script;
        }
    }

    @Override
    public void loadPage(String url, LoadOptions options) {
        // Options are ignored, so the base class's blocked, referer and load hooks do not run.
        startPage(url);
    }

    @Override
    public void evaluateScript(final String script, JsCallback jsCallback) {
        // The callback is not used, so no result comes back from the script.
        Log.d("ldx", "evaluateScript: " + script);
        if (referer != null) {
            referer.executeScriptSafe(script);
        }
    }

    @Override
    public void loadHtml(String baseUrl, String html) {
        // The html text is run as script, and baseUrl is ignored.
        executeScript(html);
    }

    @Override
    public void executeScript(String script) {
        evaluateScript(script, null);
    }

    @Override
    public void destroy() {
        // Released before super.destroy, which nulls the host and marks the frame destroyed.
        if (referer != null) {
            referer.destroy();
            referer = null;
        }
        super.destroy();
    }

    @Override
    public void onPageUnload(String url) {
        if (scriptHost != null) {
            // After this, bridge calls return null until attachScript sets a new host.
            scriptHost = null;
        }
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    // =========================================================================
    // 页面加载
    // =========================================================================

    public final void startPage(String url) {
        // 更新 currentUrl
        String normalized = UzPaths.normalize(url);
        // currentUrl holds the normalized form, while the referer is started with the url as
        // given.
        setCurrentUrl(normalized);

        if (referer != null) {
            referer.start(url);
        }
    }

    @Override
    public boolean isLoaded() {
        // Always reports loaded, whatever the loaded flag kept by the base class says.
        return true;
    }

    /**
     * Answers script calls into modules and the API by forwarding them to scriptHost, logging each
     * call; with no host attached, every call returns null.
     */
    private class JsApiBridge extends APICallHandler {

        @Override
        public Object onModuleAttrCall(String module, String attr) {
            Log.d("app3c", "onModuleAttrCall: " + module + ", " + attr);
            if (scriptHost != null) {
                return scriptHost.getModuleAttr(module, attr);
            }
            return null;
        }

        @Override
        public Object onModuleMethodCall(String module, String method, final APIArguments args) {

            Log.d("app3c", "onModuleMethodCall: " + module + ", " + method + ", " + args);
            if (scriptHost != null) {
                // Arguments reach the host as the string produced by stringify.
                final String argsJson = args.stringify();
                return scriptHost.callModuleMethod(module, method, argsJson);
            }
            return null;
        }

        @Override
        public void onModuleError(String module, String message) {
            Log.d("app3c", "onModuleError: " + module + ", " + message);
        }

        @Override
        public Object onApiAttrCall(int attr) {
            Log.d("app3c", "onApiAttrCall: " + attr);
            if (scriptHost != null) {
                return scriptHost.getApiAttr(attr);
            }
            return null;
        }

        @Override
        public Object onApiMethodCall(int method, final APIArguments apiArguments) {
            Log.d("app3c", "onApiMethodCall: " + method + ", " + apiArguments);
            if (scriptHost != null) {
                final String argsJson = apiArguments.stringify();
                return scriptHost.callApiMethod(method, argsJson);
            }
            return null;
        }

        @Override
        public Object requireModule(String module) {
            Log.d("app3c", "requireModule: " + module);
            if (scriptHost != null) {
                return scriptHost.require(module);
            } else {
                // Without a host, a require is reported through onModuleError with an empty
                // message, which only logs it.
                onModuleError(module, "");
            }
            return null;
        }

        @Override
        public void destroy() {

        }
    }

    private class JsConsoleBridge extends ConsoleListener {

        private ConsoleMessage.MessageLevel toConsoleLevel(int level) {
            // Integer levels are mapped through ConsoleLevels.
            return ConsoleLevels.toLevel(level);
        }

        @Override
        public void onConsoleMessage(JsMessage consoleMessage) {
            // Messages are dropped while no script host is attached; otherwise each is rebuilt as
            // an android.webkit.ConsoleMessage.
            if (scriptHost != null) {
                String message = consoleMessage.message();
                String sourceId = consoleMessage.sourceId();
                int lineNumber = consoleMessage.lineNumber();
                int messageLevel = consoleMessage.messageLevel();
                scriptHost.onConsoleMessage(
                        new ConsoleMessage(message, sourceId, lineNumber, toConsoleLevel(messageLevel)));
            }
        }
    }
}
