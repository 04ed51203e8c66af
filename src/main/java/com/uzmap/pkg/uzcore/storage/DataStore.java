/*
 * Keeps one process-wide map of named values in insertion order. put removes a key on null and
 * refuses non-finite numbers, and get substitutes an empty string for anything absent.
 */
package com.uzmap.pkg.uzcore.storage;

import java.util.LinkedHashMap;

/**
 * 内存数据存取类
 */
public class DataStore {
    /**
     * 单实例
     */
    private static DataStore instance = new DataStore();

    /**
     * 内部存放数据的地方
     */
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public static DataStore getInstance() {
        return instance;
    }

    /**
     * 判断是否为有限数值（既不是无穷大也不是NaN）
     */
    private boolean isFinite(double d) {
        return !Double.isInfinite(d) && !Double.isNaN(d);
    }

    /**
     * 接收key，以及任意类型的值存起来
     */
    public DataStore put(String key, Object value) {
        // A null value deletes the key. NaN or infinite numbers are dropped silently and any
        // earlier value for the key is kept, so put(k, 1.0/0) leaves k unchanged.
        if (value == null) {
            values.remove(key);
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (isFinite(d)) {
                values.put(key, value);
            }
        } else {
            values.put(key, value);
        }
        return this;
    }

    /**
     * 根据key取value数据
     */
    public Object get(String key) {
        // A missing key and a null key both read as "", so callers cannot tell them apart from a
        // stored empty string.
        if (key == null) {
            return "";
        }
        Object result = values.get(key);
        return result != null ? result : "";
    }


    /**
     * 值为null的话，就不放入
     */
    public DataStore putIfNotNull(String key, Object value) {
        if (key != null) {
            if (value != null) {
                put(key, value);
            }
        }
        return this;
    }

    /**
     * 清空存储器
     */
    public void clear() {
        values.clear();
    }
}
