package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * The module settings of a page (null when it has none).
 */
public class ModuleConfig {

    /**
     * Final reference only; the JSONObject itself stays mutable.
     */
    public final JSONObject config;

    public ModuleConfig(JSONObject config) {
        this.config = config;
    }
}
