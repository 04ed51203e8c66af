package com.uzmap.pkg.uzkit.request;

/**
 * Told when a request ends, on the request's own thread.
 */
public interface RequestCallback {

    /**
     * Called once per download, from the download's thread.
     */
    void onFinish(HttpResult result);
}
