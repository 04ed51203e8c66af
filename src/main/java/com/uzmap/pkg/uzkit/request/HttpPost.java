package com.uzmap.pkg.uzkit.request;

import java.util.LinkedHashMap;

/**
 * A POST request: URL, headers and the body of its params.
 */
public class HttpPost {

    final String url;
    final HttpParams params;
    /**
     * Keeps insertion order; adding a name again replaces its value but keeps its first place.
     */
    final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public HttpPost(String url, HttpParams params) {
        this.url = url;
        this.params = params;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
