package com.uzmap.pkg.uzcore.external;

/**
 * Touch events a page passes on.
 */
public final class TouchEvents {

    /**
     * Marker for objects that receive a page's touch events.
     */
    public interface Listener {
    }
}
