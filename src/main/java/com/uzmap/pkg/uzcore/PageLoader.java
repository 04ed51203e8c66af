/*
 * Runs a page script with no view of its own. Each start tears down the previous referer, then
 * makes a fresh one for the activity and starts it on the stored URL, so a loader keeps at most
 * one referer alive.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;

import com.dorrobex.mixcore.JSReferer;
import com.dorrobex.mixcore.JSRefererFactory;

/**
 * Runs a page script with no view of its own (a splash page, a refresh header page).
 */
public class PageLoader {

    private final Activity activity;
    private JSReferer referer;
    private String url;

    public PageLoader(Activity activity) {
        this.activity = activity;
    }

    public static PageLoader from(Activity activity) {
        return new PageLoader(activity);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void load(String path) {
        setUrl(path);
        start();
    }

    public void start() {
        // Releasing first stops a restart from leaving the old referer running.
        release();
        referer = JSRefererFactory.newReferer(activity);
        referer.start(url);
    }

    public void release() {
        if (referer != null) {
            referer.destroy();
            referer = null;
        }
    }
}
