package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * A script's request about page loading.
 */
public class LoadContext extends UZModuleContext {
}
