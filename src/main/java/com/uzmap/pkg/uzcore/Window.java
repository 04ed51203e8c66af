/*
 * Exposes a page window's closed flag, which starts false.
 */
package com.uzmap.pkg.uzcore;

/**
 * A page window.
 */
public class Window {

    private boolean closed;

    public boolean isClosed() {
        return closed;
    }
}
