package com.uzmap.pkg.uzcore;

/**
 * The pull-to-refresh part a page container carries.
 */
public interface Refresher {
}
