// Stand-in for the RPC client library's call settings (not served): holds the gateway URL.
package com.alipay.android.phone.mrpc.core;

public class aa {

    String url;

    /**
     * Sets the gateway URL the services are called at.
     */
    public void a(String url) {
        this.url = url;
    }
}
