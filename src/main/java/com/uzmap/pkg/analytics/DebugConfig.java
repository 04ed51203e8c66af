package com.uzmap.pkg.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug server's address and each app's last sync time, kept in the app's preferences. Until
 * the server sends its own, the address comes from the system property "uzmap.debug.host"
 * (http://host:port); with neither there is no server.
 */
public final class DebugConfig {

    private static DebugConfig instance;

    private final SharedPreferences prefs;

    private DebugConfig(Context context) {
        prefs = context.getSharedPreferences("uzmap_debug", Context.MODE_PRIVATE);
    }

    public static synchronized DebugConfig getInstance(Context context) {
        if (instance == null) {
            instance = new DebugConfig(context);
        }
        return instance;
    }

    private String host() {
        return prefs.getString("host", System.getProperty("uzmap.debug.host", ""));
    }

    /**
     * The socket URL: the host with the ws scheme, e.g. ws://10.0.0.2:8080.
     */
    public String getServerUrl() {
        String host = host();
        return host.contains("://") ? "ws" + host.substring(host.indexOf("://")) : "";
    }

    /**
     * The base the server's files are fetched from, ending in "/".
     */
    public String getFileBaseUrl() {
        return host() + "/";
    }

    public long getTimestamp(String appId) {
        return prefs.getLong("timestamp_" + appId, 0);
    }

    public void saveTimestamp(String appId, long timestamp) {
        prefs.edit().putLong("timestamp_" + appId, timestamp).apply();
    }

    public void saveHost(String url) {
        prefs.edit().putString("host", url).apply();
    }
}
