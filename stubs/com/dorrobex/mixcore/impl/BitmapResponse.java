// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: one picture request
// and where its bitmap goes.
package com.dorrobex.mixcore.impl;

import android.graphics.Bitmap;

public abstract class BitmapResponse {

    public boolean thumbnail;
    public int width;
    public int height;

    public boolean hasSizeOption() {
        return width > 0 || height > 0;
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void onBitmapFailed(String error);
}
