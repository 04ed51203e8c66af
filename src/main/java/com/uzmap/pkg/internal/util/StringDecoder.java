package com.uzmap.pkg.internal.util;

/**
 * Stands where the engine's hidden constants are read; it reveals nothing and returns each one as
 * it is given.
 */
public final class StringDecoder {

    public static String decode(String text) {
        // Returns the text unchanged; null stays null.
        return text;
    }
}
