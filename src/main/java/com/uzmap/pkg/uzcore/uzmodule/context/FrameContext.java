package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.uzmodule.ModuleContext;

/**
 * The "frame" options of a window: a frame opens with the options a window does.
 */
public class FrameContext extends WindowContext {

    public FrameContext(ModuleContext options) {
        // No frame-only options are read here.
        super(options);
    }
}
