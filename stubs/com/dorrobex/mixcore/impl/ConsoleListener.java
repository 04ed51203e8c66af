// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: hears a script's
// console output.
package com.dorrobex.mixcore.impl;

public abstract class ConsoleListener {

    public abstract void onConsoleMessage(JsMessage message);
}
