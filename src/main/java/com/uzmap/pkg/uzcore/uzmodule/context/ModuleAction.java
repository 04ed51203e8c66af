package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * An action a module asks of the page around it (e.g. a refresh).
 */
public class ModuleAction extends UZModuleContext {
}
