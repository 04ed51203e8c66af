package com.uzmap.pkg.uzcore.uzmodule.parser;

import java.util.HashMap;

/**
 * Option names to their numbers: a number as is, a known name by the table, else the default.
 */
public final class EnumParser {

    private static final HashMap<String, Integer> NAMES = new HashMap<>();
    static {
        NAMES.put("none", 0);
        // "none" and "always" share 0.
        NAMES.put("always", 0);
        NAMES.put("ifContentScrolls", 1);
        NAMES.put("never", 2);
    }

    public static int parse(String value, int defaultValue) {
        // Null never reaches the table or the number parse.
        if (value == null) {
            return defaultValue;
        }
        // Names match exactly, case and spaces included, while numbers are trimmed: " 2 " gives 2,
        // " never" gives the default.
        Integer known = NAMES.get(value);
        if (known != null) {
            return known;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
