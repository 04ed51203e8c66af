package com.uzmap.pkg.uzcore;

/**
 * Shared page constants: the default alert texts, the finished view result and where named
 * refresh headers live.
 */
public final class PageStatus {

    public static final String defaultTitle = "";
    public static final String defaultTextHead = "";
    public static final String defaultTextTail = "";

    /**
     * Alias of ViewResult.FINISHED.
     */
    public static final ViewResult FINISHED = ViewResult.FINISHED;

    /**
     * The page of a named refresh header, e.g. "dots" gives widget://res/refresh/dots.js.
     */
    public static String pathOf(String mode) {
        return "widget://res/refresh/" + mode + ".js";
    }
}
