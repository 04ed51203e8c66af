/*
 * Wraps a possibly null JSONObject as a ModuleContext, forwarding each lookup to the matching
 * org.json opt method and falling back to fixed defaults when no object is held. Those defaults
 * follow org.json's own opt defaults: false, NaN, 0, an empty string, or null for nested values,
 * while isNull reports true. parse builds a context from text and returns the shared EMPTY
 * instance for empty or malformed input. Nested arrays and objects come back wrapped as
 * JsonArrayBundle and JsonContext.
 */
package com.uzmap.pkg.uzcore.json;

import org.json.JSONArray;
import org.json.JSONObject;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.uzmodule.ModuleContext;

public class JsonContext implements ModuleContext {

    /**
     * Shared context with no object; asJSONObject returns null on it, so callers that need a
     * JSONObject must check for null.
     */
    public static final ModuleContext EMPTY = new JsonContext();

    private JSONObject object;

    public JsonContext() {
    }

    /**
     * Stores the reference as given, so later changes to that JSONObject show through this
     * context.
     */
    public JsonContext(JSONObject object) {
        this.object = object;
    }

    public static final ModuleContext wrap(JSONObject object) {
        return new JsonContext(object);
    }

    public static final ModuleContext parse(String text) {
        if (StringDecoder.isEmpty(text)) {
            return EMPTY;
        }
        try {
            JSONObject object = new JSONObject(text);
            return wrap(object);
        } catch (Exception e) {
            // A parse error is printed and control falls through to return EMPTY, so callers get
            // the same result for malformed text as for empty text.
            e.printStackTrace();
        }
        return EMPTY;
    }

    public final Object get(String key) {
        if (object != null) {
            return object.opt(key);
        }
        return null;
    }

    @Override
    public JSONObject asJSONObject() {
        return object;
    }

    @Override
    public final boolean isNull(String key) {
        if (object != null) {
            return object.isNull(key);
        }
        // With no object every key counts as null, which matches get returning null.
        return true;
    }

    @Override
    public int length() {
        if (object != null) {
            return object.length();
        }
        return 0;
    }

    @Override
    public Object opt(String key) {
        // Delegates to get, so both return null when no object is held.
        return get(key);
    }

    @Override
    public final boolean optBoolean(String key) {
        if (object != null) {
            return object.optBoolean(key);
        }
        return false;
    }

    @Override
    public final boolean optBoolean(String key, boolean defaultValue) {
        return object != null ? object.optBoolean(key, defaultValue) : defaultValue;
    }

    @Override
    public final double optDouble(String key) {
        if (object != null) {
            return object.optDouble(key);
        }
        return Double.NaN;
    }

    @Override
    public final double optDouble(String key, double defaultValue) {
        return object != null ? object.optDouble(key, defaultValue) : defaultValue;
    }

    @Override
    public final int optInt(String key) {
        if (object != null) {
            return object.optInt(key);
        }
        return 0;
    }

    @Override
    public final int optInt(String key, int defaultValue) {
        return object != null ? object.optInt(key, defaultValue) : defaultValue;
    }

    @Override
    public final JSONArray optJSONArray(String key) {
        if (object != null) {
            return object.optJSONArray(key);
        }
        return null;
    }

    @Override
    public final JsonBundle optJSONBundle(String key) {
        // Returns null, not an empty bundle, when the key is missing or holds a non-array value.
        JSONArray array = optJSONArray(key);
        if (array != null) {
            return new JsonArrayBundle(array);
        }
        return null;
    }

    @Override
    public ModuleContext optJSONContext(String key) {
        // This local shadows the field, but optJSONObject still reads the field; a missing or
        // non-object value yields null.
        JSONObject object = optJSONObject(key);
        if (object != null) {
            return new JsonContext(object);
        }
        return null;
    }

    @Override
    public final JSONObject optJSONObject(String key) {
        if (object != null) {
            return object.optJSONObject(key);
        }
        return null;
    }

    @Override
    public final long optLong(String key) {
        if (object != null) {
            return object.optLong(key);
        }
        return 0;
    }

    @Override
    public final long optLong(String key, long defaultValue) {
        return object != null ? object.optLong(key, defaultValue) : defaultValue;
    }

    @Override
    public final String optString(String key) {
        if (object != null) {
            return object.optString(key);
        }
        // Matches org.json optString, which gives an empty string for a missing key.
        return "";
    }

    @Override
    public final String optString(String key, String defaultValue) {
        return object != null ? object.optString(key, defaultValue) : defaultValue;
    }

    @Override
    public String toString() {
        if (object != null) {
            return object.toString();
        }
        return "{}";
    }
}
