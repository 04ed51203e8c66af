package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * The page web view as modules and hosts see it; a View supplies all three methods.
 */
public interface UZWebView {

    /**
     * The hosting Activity.
     */
    Context getContext();

    boolean isFocused();

    /**
     * Returns whether focus was taken, as View.requestFocus does.
     */
    boolean requestFocus();
}
