package com.uzmap.pkg.uzcore;

/**
 * Receives the result of an evaluated script.
 */
public interface JsCallback {
}
