package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Holds the application context for engine code that has none at hand; the Application sets it
 * first thing.
 */
public final class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private Context context;

    public static void init(Context context) {
        // Only the application context is kept, never an Activity, so holding it statically ties
        // up no screen.
        instance.context = context.getApplicationContext();
    }

    public static AppContextHolder get() {
        return instance;
    }

    public Context getContext() {
        // Null until init has run.
        return context;
    }
}
