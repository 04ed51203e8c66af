// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: makes a JSReferer
// for a page view or a Context.
package com.dorrobex.mixcore;

import android.content.Context;
import android.view.View;

public final class JSRefererFactory {

    public static JSReferer newReferer(Object owner) {
        return new JSReferer(owner instanceof View ? ((View) owner).getContext() : (Context) owner);
    }
}
