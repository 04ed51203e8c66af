package com.uzmap.pkg.base.util;

import com.uzmap.pkg.uzkit.UZUtility;

/**
 * Text checks the engine shares: empty text, colour strings, sources loadable as they are.
 */
public final class StringDecoder {

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * "#..." and "rgb(...)"/"rgba(...)" are colours.
     */
    public static boolean isColor(String text) {
        // Only the prefix is checked, case-sensitively; "rgb" also covers "rgba(". Checking the
        // rest is left to parseColor.
        return text != null && (text.startsWith("#") || text.startsWith("rgb"));
    }

    public static int parseColor(String color) {
        return UZUtility.parseCssColor(color);
    }

    /**
     * URLs with a scheme (http, file, content, data...) load without resolving against a page.
     */
    public static boolean isDirectSource(String path) {
        return path != null && (path.contains("://") || path.startsWith("data:"));
    }
}
