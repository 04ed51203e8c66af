package com.uzmap.pkg.uzcore.external;

import com.uzmap.pkg.base.util.HeaderMap;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSONObject without checked exceptions; toString() is its JSON text.
 */
public class JsonBuilder {

    private final JSONObject json = new JSONObject();

    /**
     * JSONObject.put throws for a null key or a NaN or infinite number; this rethrows that
     * unchecked and returns this for chaining.
     */
    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Returns the live object, not a copy, so later puts show through.
     */
    public JSONObject build() {
        return json;
    }

    /**
     * A JSON object of header names to values; null gives no headers.
     */
    public static HeaderMap build(JSONObject headers) {
        HeaderMap map = new HeaderMap();
        if (headers != null) {
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values of any type are stored as their string form.
                map.put(key, headers.optString(key));
            }
        }
        return map;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
