// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: the arguments of a
// script's module call.
package com.dorrobex.mixcore.modules;

import org.json.JSONObject;

public final class APIArguments {

    private final String options;
    private final int callbackId;

    /**
     * options: the JSON of the options object (null when none); callbackId: -1 without callback.
     */
    public APIArguments(String options, int callbackId) {
        this.options = options;
        this.callbackId = callbackId;
    }

    /**
     * The options as JSON with the callback id under "cbId" when there is a callback.
     */
    public String stringify() {
        try {
            JSONObject json = options != null ? new JSONObject(options) : new JSONObject();
            if (callbackId >= 0) {
                json.put("cbId", callbackId);
            }
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    @Override
    public String toString() {
        return stringify();
    }
}
