package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * A script's request about page scrolling.
 */
public class ScrollAction extends UZModuleContext {
}
