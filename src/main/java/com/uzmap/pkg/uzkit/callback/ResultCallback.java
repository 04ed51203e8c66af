package com.uzmap.pkg.uzkit.callback;

/**
 * Receives the result of a page operation.
 */
public interface ResultCallback {
}
