package com.example.utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class LogUtil {

    public static void log(String msg) {
        // String.valueOf lets a null message still be logged, as "null".
        Log.d("user_store", String.valueOf(msg));
    }
}
