package com.alipay.security.sdk.core.util;

import com.alibaba.fastjson.JSONObject;

/**
 * Helpers for the log upload.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return the log collect service's parameters for one log
     */
    public static String buildParams(String log) {
        // The output is a one-key JSON object, e.g. log "boot" gives {"log":"boot"}; fastjson
        // escapes quotes in the text.
        JSONObject params = new JSONObject();
        params.put("log", log);
        return params.toJSONString();
    }
}
