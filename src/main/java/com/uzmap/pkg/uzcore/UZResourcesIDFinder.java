package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Resource ids by name in the app's package, for module code that has no R; an unknown name
 * gives 0.
 */
public final class UZResourcesIDFinder {

    private static int find(String name, String type) {
        Context context = AppContextHolder.get().getContext();
        // Searches only the app's own package; 0 is never a valid resource id, so callers can test
        // for it before use.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResIdID(String name) {
        return find(name, "id");
    }

    public static int getResLayoutID(String name) {
        return find(name, "layout");
    }

    public static int getResStyleID(String name) {
        return find(name, "style");
    }

    public static int getResDrawableID(String name) {
        return find(name, "drawable");
    }
}
