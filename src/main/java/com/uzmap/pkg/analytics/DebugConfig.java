package com.uzmap.pkg.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug server's addresses and each app's last sync time. The socket server is named by the
 * system property "uzmap.debug.host" (host:port); with none there is no server. Files come from the
 * host the server last named (http://host:port, kept in the app's preferences with the sync times),
 * else from the socket server's own address.
 */
public final class DebugConfig {

    private static DebugConfig instance;

    private final SharedPreferences prefs;

    private DebugConfig(Context context) {
        prefs = context.getSharedPreferences("uzmap_debug", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context picks the preferences file for good, and later contexts are
     * ignored.
     */
    public static synchronized DebugConfig getInstance(Context context) {
        if (instance == null) {
            instance = new DebugConfig(context);
        }
        return instance;
    }

    private static String server() {
        return System.getProperty("uzmap.debug.host", "");
    }

    /**
     * The socket URL, e.g. ws://host:port; empty with no server.
     */
    public String getServerUrl() {
        // With the property unset, this returns an empty string.
        return server().isEmpty() ? "" : "ws://" + server();
    }

    /**
     * The base the server's files are fetched from, ending in "/".
     */
    public String getFileBaseUrl() {
        return prefs.getString("host", "http://" + server()) + "/";
    }

    public long getTimestamp(String appId) {
        // Returns 0 for an app never synced.
        return prefs.getLong("timestamp_" + appId, 0);
    }

    public void saveTimestamp(String appId, long timestamp) {
        prefs.edit().putLong("timestamp_" + appId, timestamp).apply();
    }

    public void saveHost(String url) {
        // The url must have no trailing slash, since getFileBaseUrl appends one.
        prefs.edit().putString("host", url).apply();
    }
}
