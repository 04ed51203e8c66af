package com.example.utils;

import android.util.Log;

/**
 * Logs a user's choice under a tag naming what was chosen.
 */
public class EventLogger {

    /**
     * This logs at info level, unlike LogUtil's debug output.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
