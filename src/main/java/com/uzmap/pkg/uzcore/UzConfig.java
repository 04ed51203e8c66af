package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display metrics and pull distances of the engine, in px, read from the application's screen
 * (or the system's before the application is set).
 */
public final class UzConfig {

    /**
     * When set, app uuids come from ExternalResolver instead of the app key.
     */
    public static boolean resolveExternally;

    private static UzConfig instance;

    public final float density;
    public final int dragDistance;
    public final int refreshThreshold;
    public final int baseHeight;

    private UzConfig(DisplayMetrics metrics) {
        density = metrics.density;
        dragDistance = dip(16);
        refreshThreshold = dip(60);
        baseHeight = dip(90);
    }

    /**
     * Built once and kept: metrics read before the application context is set stay the system's
     * for the rest of the process.
     */
    public static synchronized UzConfig get() {
        if (instance == null) {
            Context context = AppContextHolder.get().getContext();
            Resources res = context != null ? context.getResources() : Resources.getSystem();
            instance = new UzConfig(res.getDisplayMetrics());
        }
        return instance;
    }

    public static UzConfig getInstance() {
        return get();
    }

    private int dip(int dp) {
        // Adding 0.5f before truncation rounds to nearest for positive values: 16 dp at density
        // 1.33 is 21.28, giving 21.
        return (int) (dp * density + 0.5f);
    }

    public int px2dip(int px) {
        return (int) (px / density + 0.5f);
    }
}
