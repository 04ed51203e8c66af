/*
 * Holds the name, frameName and script strings read from a module call's JSON; the no-argument
 * constructor leaves all three null for callers to fill in.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class ScriptContext extends UZModuleContext {

    public String name;
    public String frameName;
    public String script;

    public ScriptContext() {

    }

    public ScriptContext(String json, ModuleHost host) {
        super(json, host);
        parseOptions();
    }

    private void parseOptions() {
        if (empty()) {
            return;
        }

        name = optString("name");
        frameName = optString("frameName");
        script = optString("script");
    }

}
