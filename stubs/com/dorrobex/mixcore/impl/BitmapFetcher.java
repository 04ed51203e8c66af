// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: what the engine
// loads pictures through.
package com.dorrobex.mixcore.impl;

public interface BitmapFetcher {

    void request(String url, BitmapResponse response);
}
