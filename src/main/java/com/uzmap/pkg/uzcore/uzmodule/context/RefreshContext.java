package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * A script's request about page refreshing.
 */
public class RefreshContext extends UZModuleContext {
}
