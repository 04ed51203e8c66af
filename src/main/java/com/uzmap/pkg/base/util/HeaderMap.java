package com.uzmap.pkg.base.util;

import java.util.HashMap;

/**
 * HTTP headers by name.
 */
public class HeaderMap extends HashMap<String, String> {
}
