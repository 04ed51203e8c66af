package com.uzmap.pkg.uzkit.request;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * How a request ended: HTTP status (0 when no answer came), its description and content type.
 */
public class HttpResult {

    public final int status;
    public String contentType;
    private final String des;

    HttpResult(int status, String des) {
        this.status = status;
        this.des = des;
    }

    HttpResult(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request and throws IOException when no answer comes; the
        // clients turn that into status 0.
        this(conn.getResponseCode(), conn.getResponseMessage());
        contentType = conn.getContentType();
    }

    public boolean success() {
        // Any 2xx, 206 Partial Content included.
        return status >= 200 && status < 300;
    }

    public String getDes() {
        return des;
    }
}
