package com.uzmap.pkg.uzcore.external;

/**
 * Host code outside the engine that follows a page's events.
 */
public interface ExternalEventListener {
}
