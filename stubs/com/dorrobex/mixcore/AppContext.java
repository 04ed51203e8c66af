// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: the engine's
// app-wide settings, here the image fetcher it loads pictures with.
package com.dorrobex.mixcore;

import android.content.Context;

import com.dorrobex.mixcore.impl.BitmapFetcher;

public final class AppContext {

    private static AppContext instance;

    private BitmapFetcher bitmapFetcher;

    public static synchronized AppContext initialize(Context context) {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public void setBitmapFetcher(BitmapFetcher fetcher) {
        bitmapFetcher = fetcher;
    }

    public BitmapFetcher getBitmapFetcher() {
        return bitmapFetcher;
    }
}
