/*
 * Declares what a module can ask of its host: an Android Context, loading a URL and reading the
 * current one, running or evaluating script, posting a delayed Runnable, a ResourceLoader,
 * invoking a callback by int id with a JSONObject result or error text, and firing an event with a
 * JsCallback.
 */
package com.uzmap.pkg.uzcore.json;

import android.content.Context;

import com.uzmap.pkg.uzcore.JsCallback;
import com.uzmap.pkg.uzcore.ScriptRequest;
import com.uzmap.pkg.uzcore.cache.ResourceLoader;

import org.json.JSONObject;

public abstract interface ModuleHost {
    public abstract Context getContext();

    public abstract void loadUrl(String url);

    public abstract boolean isActive();

    public abstract void runScript(String script);

    public abstract void evaluate(ScriptRequest request, String script);

    public abstract String getCurrentUrl();

    public abstract boolean postDelayed(Runnable task, long delayMillis);

    public abstract ResourceLoader getResourceLoader();

    public abstract boolean invokeCallback(int id, JSONObject result, String erroDesc);

    public abstract void fireEvent(String event, JsCallback callback);
}
