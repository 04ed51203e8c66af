package com.uzmap.pkg.uzcore.view;

/**
 * Key events a page passes on.
 */
public final class KeyEvents {

    /**
     * Implementers take on no methods.
     */
    public interface Listener {
    }
}
