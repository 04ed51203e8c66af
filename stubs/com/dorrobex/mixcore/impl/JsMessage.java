// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: one console line
// of a script; levels 0 tip, 1 log, 2 warning, 3 error, 4 debug.
package com.dorrobex.mixcore.impl;

public final class JsMessage {

    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final int level;

    public JsMessage(String message, String sourceId, int lineNumber, int level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    public String message() {
        return message;
    }

    public String sourceId() {
        return sourceId;
    }

    public int lineNumber() {
        return lineNumber;
    }

    public int messageLevel() {
        return level;
    }
}
