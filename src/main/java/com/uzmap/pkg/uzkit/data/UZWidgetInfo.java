package com.uzmap.pkg.uzkit.data;

/**
 * A widget (web app) the engine runs.
 */
public class UZWidgetInfo {

    /**
     * Its root URL, ending in "/", e.g. file:///android_asset/widget/.
     */
    public String path;
}
