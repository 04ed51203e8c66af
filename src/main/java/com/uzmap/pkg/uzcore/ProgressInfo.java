package com.uzmap.pkg.uzcore;

import com.uzmap.pkg.uzcore.uzmodule.ModuleContext;

/**
 * Whether a window shows its load progress, and how (the "progress" options, may be null).
 */
public final class ProgressInfo {

    public final boolean show;
    public final ModuleContext options;

    private ProgressInfo(boolean show, ModuleContext options) {
        this.show = show;
        this.options = options;
    }

    /**
     * Progress options given turn the progress on as well.
     */
    public static ProgressInfo create(boolean show, ModuleContext options) {
        // Options imply show: create(false, opts) still shows the bar, and create(true, null)
        // shows it with no options.
        return new ProgressInfo(show || options != null, options);
    }

    public static ProgressInfo shown() {
        return new ProgressInfo(true, null);
    }

    public static ProgressInfo hidden() {
        return new ProgressInfo(false, null);
    }
}
