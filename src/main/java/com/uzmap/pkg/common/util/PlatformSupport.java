package com.uzmap.pkg.common.util;

/**
 * Whether the script engine is part of this app.
 */
public final class PlatformSupport {

    public static boolean isSupported() {
        try {
            // Support is judged only by whether this class can be found on the class path.
            Class.forName("com.dorrobex.mixcore.AppContext");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
