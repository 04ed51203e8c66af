package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Base of the modules scripts call: ModuleManager makes one per page with the (UZWebView)
 * constructor and calls its public jsmethod_name(UZModuleContext) methods.
 */
public class UZModule {

    private final UZWebView webView;
    private final Context context;

    public UZModule(UZWebView webView) {
        this.webView = webView;
        // A null web view gives a null context().
        this.context = webView != null ? webView.getContext() : null;
    }

    /**
     * The Activity hosting the page; set before subclass fields are.
     */
    public Context context() {
        return context;
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        insertViewToCurWindow(view, params, null, true);
    }

    /**
     * Puts the view over the page: fixed ones on the page itself (fixedOn names its frame), others
     * in the web view so they scroll with it.
     */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        if (view == null) {
            return;
        }
        // Outside a PageView the view goes on the Activity, so context must be one.
        if (!(webView instanceof PageView)) {
            ((Activity) context).addContentView(view, params);
        } else if (fixed) {
            ((PageView) webView).addContent(view, params, fixedOn, false, false);
        } else {
            // addOverlay takes no params, so they are set on the view first.
            view.setLayoutParams(params);
            ((PageView) webView).addOverlay(view, false);
        }
    }

    public void removeViewFromCurWindow(View view) {
        // Null or parentless views are left alone; any parent ViewGroup is used, wherever the view
        // was added.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
