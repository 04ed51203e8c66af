/*
 * Declares the read side of a call's options: typed getters by key, each with a form that takes a
 * default, plus views as raw JSON, nested contexts and array bundles.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.json.JsonBundle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read-only view of a call's JSON options; JsonContext is the null-tolerant implementation.
 */
public interface ModuleContext {

    JSONObject asJSONObject();

    boolean isNull(String key);

    int length();

    Object opt(String key);

    boolean optBoolean(String key);

    boolean optBoolean(String key, boolean defaultValue);

    double optDouble(String key);

    double optDouble(String key, double defaultValue);

    int optInt(String key);

    int optInt(String key, int defaultValue);

    JSONArray optJSONArray(String key);

    JsonBundle optJSONBundle(String key);

    /**
     * Nested objects come back as ModuleContext, so option trees can be walked without raw JSON.
     */
    ModuleContext optJSONContext(String key);

    JSONObject optJSONObject(String key);

    long optLong(String key);

    long optLong(String key, long defaultValue);

    String optString(String key);

    String optString(String key, String defaultValue);
}
