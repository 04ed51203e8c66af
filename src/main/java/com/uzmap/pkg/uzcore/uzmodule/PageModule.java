package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * The module settings a page host gives its pages.
 */
public class PageModule extends ModuleConfig {

    public PageModule(JSONObject config) {
        // The config is read entirely by ModuleConfig; this class adds no settings.
        super(config);
    }
}
