package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.UzPaths;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.ModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

/**
 * Options whose paths are either absolute (taken as they are) or relative to the calling page.
 */
public class ContextBase extends UZModuleContext {

    private final boolean absolute;

    public ContextBase(ModuleContext options, ModuleHost host, boolean absolute) {
        super(options, host);
        // Fixed for the context's life; every path it resolves follows it.
        this.absolute = absolute;
    }

    public ContextBase(String json, ModuleHost host, boolean absolute) {
        super(json, host);
        this.absolute = absolute;
    }

    @Override
    public String makeRealPath(String path) {
        // Absolute mode ignores the calling page entirely.
        return absolute ? UzPaths.realPath(path) : super.makeRealPath(path);
    }

    /**
     * Relative paths are taken against the widget's root.
     */
    public String makeRealPath(String path, UZWidgetInfo widget) {
        // Same rule, but relative paths go against the widget's root instead of the page.
        return absolute ? UzPaths.realPath(path) : UzPaths.resolveWidgetPath(path, widget);
    }
}
