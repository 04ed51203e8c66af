package com.uzmap.pkg.uzcore;

/**
 * Look of a page's load progress bar; a height of 0 turns the bar off.
 */
public class PageConfig {

    public int progressColor;

    /**
     * In dp.
     */
    public int progressHeight;

    /**
     * A negative height counts as off, the same as 0.
     */
    public boolean isProgressDisabled() {
        return progressHeight <= 0;
    }
}
