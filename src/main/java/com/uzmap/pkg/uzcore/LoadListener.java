package com.uzmap.pkg.uzcore;

/**
 * Told about the loads of a page.
 */
public interface LoadListener {
}
