// Stand-in for the RPC client library's client type (not served): makes callable service objects.
package com.alipay.android.phone.mrpc.core;

public abstract class w {

    /**
     * @return an object whose calls on the service interface go to the gateway set in params
     */
    public abstract <T> T a(Class<T> service, aa params);
}
