package com.uzmap.pkg.openapi;

import android.app.Activity;

/**
 * An Activity of the app that shows engine pages.
 */
public class ExternalActivity extends Activity {

    /**
     * True takes the URL away from the page, which then doesn't load it; by default pages load
     * every URL.
     */
    protected boolean shouldOverrideUrlLoading(WebViewProvider provider, String url) {
        return false;
    }
}
