/*
 * Adapts a possibly null JSONArray to JsonBundle by index, returning defaults instead of failing.
 * A null array, as in EMPTY, gives size 0, the default for every read, and "[]" as text. Otherwise
 * reads go to JSONArray's opt methods, which return the default for an out-of-range index.
 */
package com.uzmap.pkg.uzcore.json;

import org.json.JSONArray;
import org.json.JSONObject;

import com.uzmap.pkg.uzcore.uzmodule.ModuleContext;

public class JsonArrayBundle implements JsonBundle {

    /**
     * Shared instance with no array, so every read yields its default.
     */
    public static final JsonBundle EMPTY = new JsonArrayBundle();

    private JSONArray array;

    public JsonArrayBundle() {
    }

    public JsonArrayBundle(JSONArray array) {
        this.array = array;
    }

    public static final JsonBundle wrap(JSONArray array) {
        return new JsonArrayBundle(array);
    }

    @Override
    public int size() {
        if (array != null) {
            return array.length();
        }
        return 0;
    }

    @Override
    public long getLong(int index) {
        return getLongOrDefault(index, 0);
    }

    public long getLongOrDefault(int index, long defaultValue) {
        return array != null ? array.optLong(index, defaultValue) : defaultValue;
    }

    @Override
    public String getStringOrDefault(int index, String defaultValue) {
        return array != null ? array.optString(index, defaultValue) : defaultValue;
    }

    @Override
    public String getString(int index) {
        return getStringOrDefault(index, "");
    }

    @Override
    public ModuleContext getObject(int index) {
        // A missing index, or an element that is not a JSON object, gives null rather than an
        // empty context.
        JSONObject object = array != null ? array.optJSONObject(index) : null;
        return object != null ? new JsonContext(object) : null;
    }

    @Override
    public String toString() {
        if (array != null) {
            return array.toString();
        }
        return "[]";
    }
}
