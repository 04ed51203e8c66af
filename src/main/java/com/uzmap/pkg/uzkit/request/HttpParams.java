package com.uzmap.pkg.uzkit.request;

/**
 * What a request sends: its body text.
 */
public class HttpParams {

    /**
     * A null body is sent as an empty one.
     */
    String body;

    public void setBody(String body) {
        this.body = body;
    }
}
