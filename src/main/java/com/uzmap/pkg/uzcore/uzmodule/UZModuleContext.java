package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UzPaths;
import com.uzmap.pkg.uzcore.json.JsonContext;
import com.uzmap.pkg.uzcore.json.ModuleHost;

import org.json.JSONObject;

/**
 * One script call of a module method: its options (read as JsonContext reads them) and the
 * script callback results go to. The call's JSON may carry the callback id under "cbId"; it is
 * taken out of the options. success(..., false) keeps the callback for more results, true
 * releases it after this one.
 */
public class UZModuleContext extends JsonContext {

    public static final String CALLBACK_ID = "cbId";

    private final ModuleHost host;
    private final int callbackId;
    private boolean released;

    public UZModuleContext() {
        // The cast picks the options constructor; with no options and no host every result is
        // dropped.
        this((ModuleContext) null, null);
    }

    public UZModuleContext(String json, ModuleHost host) {
        this(JsonContext.parse(json), host);
    }

    public UZModuleContext(ModuleContext options, ModuleHost host) {
        super(options != null ? options.asJSONObject() : null);
        this.host = host;
        JSONObject object = asJSONObject();
        // A missing or non-numeric id gives -1, meaning no callback; success and error then send
        // nothing.
        callbackId = object != null ? object.optInt(CALLBACK_ID, -1) : -1;
        if (object != null) {
            // Taken out so the module reading its options doesn't see it.
            object.remove(CALLBACK_ID);
        }
    }

    /**
     * True when the call came with no options.
     */
    public boolean empty() {
        return length() == 0;
    }

    public Context getContext() {
        return host != null ? host.getContext() : null;
    }

    /**
     * widget:// and fs:// paths to real ones, relative paths against the calling page; URLs,
     * absolute paths, colours and null as they are.
     */
    public String makeRealPath(String path) {
        return UzPaths.resolve(host != null ? host.getCurrentUrl() : null, path);
    }

    public boolean isReleased() {
        return released;
    }

    public void success(JSONObject result, boolean deleteCallback) {
        callback(result, null, deleteCallback);
    }

    /**
     * A text result marked as JSON is sent parsed ("" as {}); other text is not sent.
     */
    public void success(String result, boolean isJson, boolean deleteCallback) {
        JSONObject json = null;
        // Without isJson the callback still fires, with null as the result.
        if (isJson) {
            json = JsonContext.parse(result).asJSONObject();
            if (json == null) {
                json = new JSONObject();
            }
        }
        callback(json, null, deleteCallback);
    }

    /**
     * Sends the error description to the callback and releases it.
     */
    public void error(String description) {
        // An error always releases the callback.
        callback(null, description, true);
    }

    private void callback(JSONObject result, String error, boolean deleteCallback) {
        // After a releasing call every later one is dropped, as is any call without a host or a
        // callback id.
        if (released || host == null || callbackId < 0) {
            return;
        }
        // Set before sending, so a result arriving during invokeCallback already sees the release.
        released = deleteCallback;
        host.invokeCallback(callbackId, result, error);
    }
}
