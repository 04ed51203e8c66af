package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * A script's listener for one page event type, with the event's options (e.g. "threshold").
 */
public class ModuleEvent extends UZModuleContext {

    public final int type;

    public ModuleEvent(int type, String json, ModuleHost host) {
        super(json, host);
        // The type is passed apart from the options; FrameScriptHost takes it from their "type".
        this.type = type;
    }

    public int getIntParam(String name) {
        // A missing name reads as optInt reads it.
        return optInt(name);
    }
}
