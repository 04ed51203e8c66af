package com.uzmap.pkg.common.util;

import java.util.HashMap;

/**
 * The request headers of a page load.
 */
public class LoadOptions extends HashMap<String, String> {

    public String getReferer() {
        // The lookup is case-sensitive, so a "referer" key is not found; null when absent.
        return get("Referer");
    }
}
