package com.uzmap.pkg.openapi;

import com.uzmap.pkg.uzcore.PageView;

/**
 * A page's web view as host code outside the engine gets it.
 */
public class WebViewProvider {

    private final PageView page;

    public WebViewProvider(PageView page) {
        // Keeps the page it was built for; null is not checked.
        this.page = page;
    }
}
