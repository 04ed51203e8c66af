/*
 * Wraps a module call's JSON without parsing any option; index is never set here and stays 0 until
 * assigned.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class SimpleContext extends UZModuleContext {

    public int index;

    public SimpleContext() {

    }

    public SimpleContext(String json, ModuleHost host) {
        super(json, host);
    }

}
