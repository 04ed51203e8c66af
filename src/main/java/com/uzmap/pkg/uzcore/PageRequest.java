package com.uzmap.pkg.uzcore;

/**
 * A request one page sends another by name.
 */
public interface PageRequest {
}
