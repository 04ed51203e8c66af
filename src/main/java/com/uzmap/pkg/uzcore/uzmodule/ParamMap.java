package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.json.JsonContext;

/**
 * Parameters handed to an opened page or widget, from their JSON text; "" or bad JSON gives none.
 */
public class ParamMap extends JsonContext {

    public ParamMap(String json) {
        // The text is parsed once here, and that object backs every lookup.
        super(JsonContext.parse(json).asJSONObject());
    }
}
