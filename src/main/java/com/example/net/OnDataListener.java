package com.example.net;

/**
 * Result of one request: onSuccess gets the response body first, onError the HTTP status (or
 * -1 when no answer came) and the error's message.
 */
public interface OnDataListener {
    /**
     * The message is null when OnMyCallBack calls this.
     */
    void onSuccess(String body, String message);

    /**
     * The code is a decimal string, for example "404" or "-1".
     */
    void onError(String code, String message);
}
