package com.uzmap.pkg.uzcore.cache;

import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

/**
 * Where a page comes from: its URL, its widget and whether it has been loaded.
 */
public class ResourceLoader {

    /**
     * Public and mutable, unlike url and widgetInfo, which are fixed at construction.
     */
    public boolean loaded;

    private final String url;
    private final UZWidgetInfo widgetInfo;

    public ResourceLoader(String url, UZWidgetInfo widgetInfo) {
        this.url = url;
        this.widgetInfo = widgetInfo;
    }

    public String getUrl() {
        return url;
    }

    public UZWidgetInfo getWidgetInfo() {
        return widgetInfo;
    }
}
