package com.example.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request's parameter map: each getInstance() starts a fresh map.
 */
public class MapUtil {

    private Map<String, String> map = new HashMap<>();

    public static MapUtil getInstance() {
        return new MapUtil();
    }

    /**
     * A repeated key keeps its last value.
     */
    public MapUtil put(String key, String value) {
        map.put(key, value);
        return this;
    }

    /**
     * This returns the live map, so later puts still change it.
     */
    public Map<String, String> build() {
        return map;
    }
}
