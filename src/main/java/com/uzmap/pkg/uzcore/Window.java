package com.uzmap.pkg.uzcore;

/**
 * A page window; once closed it stays closed.
 */
public class Window {

    private boolean closed;

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
