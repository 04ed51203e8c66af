// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: runs a page's
// script with Rhino. Scripts get console.log/info/warn/error/debug (to the ConsoleListener) and
// api.require(name), whose object turns m.method(options, callback) into
// APICallHandler.onModuleMethodCall, and the page hooks api.registerEventHandler,
// removeEventHandler, load, startRefreshing and stopRefreshing, whose calls become
// APICallHandler.onApiMethodCall with ids 0 to 4 in that order; the native side answers with the
// script "api.callback(id, result, error)", id being the "cbId" of APIArguments.stringify().
package com.dorrobex.mixcore;

import com.dorrobex.mixcore.impl.ConsoleListener;
import com.dorrobex.mixcore.impl.JsMessage;
import com.dorrobex.mixcore.modules.APIArguments;
import com.dorrobex.mixcore.modules.APICallHandler;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JSReferer {

    private static final String ASSETS = "file:///android_asset/";

    private static final String[] API_METHODS =
            {"registerEventHandler", "removeEventHandler", "load", "startRefreshing", "stopRefreshing"};

    private final android.content.Context context;
    private final HashMap<Integer, Function> callbacks = new HashMap<>();
    private ScriptableObject scope;
    private ConsoleListener consoleListener;
    private APICallHandler caller;
    private String startUrl;

    JSReferer(android.content.Context context) {
        this.context = context;
        ContextFactory.getGlobal().call(cx -> {
            scope = cx.initStandardObjects();
            NativeObject api = new NativeObject();
            api.put("require", api, new LambdaFunction(scope, "require", 1,
                    (c, s, self, args) -> require(Context.toString(args[0]))));
            api.put("callback", api, new LambdaFunction(scope, "callback", 3, (c, s, self, args) -> {
                Function fn = callbacks.get((int) Context.toNumber(args[0]));
                return fn == null ? null : fn.call(c, scope, scope, new Object[]{arg(args, 1), arg(args, 2)});
            }));
            for (int i = 0; i < API_METHODS.length; i++) {
                final int method = i;
                api.put(API_METHODS[i], api, new LambdaFunction(scope, API_METHODS[i], 2, (c, s, self, args) -> {
                    APICallHandler handler = caller;
                    return Context.javaToJS(handler != null ? handler.onApiMethodCall(method, arguments(c, args)) : null, scope);
                }));
            }
            scope.put("api", scope, api);
            NativeObject console = new NativeObject();
            String[] names = {"info", "log", "warn", "error", "debug"};
            for (int i = 0; i < names.length; i++) {
                final int level = Math.max(i, 1);
                console.put(names[i], console, new LambdaFunction(scope, names[i], 1, (c, s, self, args) -> {
                    StringBuilder text = new StringBuilder();
                    for (Object arg : args) {
                        text.append(text.length() > 0 ? " " : "").append(Context.toString(arg));
                    }
                    report(text.toString(), level);
                    return null;
                }));
            }
            scope.put("console", scope, console);
            return null;
        });
    }

    private static Object arg(Object[] args, int i) {
        return i < args.length ? args[i] : null;
    }

    public void setConsoleListener(ConsoleListener listener) {
        consoleListener = listener;
    }

    public void setApiMethodCaller(APICallHandler handler) {
        caller = handler;
    }

    /**
     * Reads the script at the URL (widget://, file:// of a file or the assets, or a path) and runs
     * it; a script that can't be read or fails is reported as a console error.
     */
    public void start(String url) {
        startUrl = url;
        try {
            run(read(url), url);
        } catch (Exception e) {
            report(String.valueOf(e.getMessage()), 3);
        }
    }

    /**
     * Runs the script; an error goes to the console instead of the caller.
     */
    public void executeScriptSafe(String script) {
        try {
            run(script, "script");
        } catch (Exception e) {
            report(String.valueOf(e.getMessage()), 3);
        }
    }

    public void destroy() {
        callbacks.clear();
        caller = null;
        consoleListener = null;
        scope = null;
    }

    private void run(String script, String source) {
        if (scope == null) {
            return;
        }
        ContextFactory.getGlobal().call(cx -> {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            return cx.evaluateString(scope, script, source, 1, null);
        });
    }

    private String read(String url) throws Exception {
        InputStream in;
        if (url.startsWith("widget://")) {
            in = context.getAssets().open("widget/" + url.substring(9));
        } else if (url.startsWith(ASSETS)) {
            in = context.getAssets().open(url.substring(ASSETS.length()));
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void report(String message, int level) {
        if (consoleListener != null) {
            consoleListener.onConsoleMessage(new JsMessage(message, startUrl, 0, level));
        }
    }

    /**
     * The script object of a module the handler knows (requireModule answers non-null): each of
     * its properties is a method call.
     */
    private Object require(final String module) {
        if (caller == null || caller.requireModule(module) == null) {
            return null;
        }
        NativeObject object = new NativeObject() {
            @Override
            public Object get(String method, Scriptable start) {
                return new LambdaFunction(scope, method, 2, (c, s, self, args) -> callModule(c, module, method, args));
            }
        };
        object.setParentScope(scope);
        return object;
    }

    private Object callModule(Context cx, String module, String method, Object[] args) {
        APICallHandler handler = caller;
        Object result = handler != null ? handler.onModuleMethodCall(module, method, arguments(cx, args)) : null;
        return Context.javaToJS(result, scope);
    }

    /**
     * A call's (options, callback) or (callback): the options' JSON and the callback's id.
     */
    private APIArguments arguments(Context cx, Object[] args) {
        Object options = arg(args, 0);
        Object callback = options instanceof Function ? options : arg(args, 1);
        String json = options instanceof Scriptable && !(options instanceof Function)
                ? (String) NativeJSON.stringify(cx, scope, options, null, null) : null;
        int id = -1;
        if (callback instanceof Function) {
            id = callbacks.size() + 1;
            callbacks.put(id, (Function) callback);
        }
        return new APIArguments(json, id);
    }
}
