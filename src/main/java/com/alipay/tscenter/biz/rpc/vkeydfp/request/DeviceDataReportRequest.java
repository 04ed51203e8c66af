package com.alipay.tscenter.biz.rpc.vkeydfp.request;

import java.util.Map;

/**
 * Device data sent to the gateway.
 */
public class DeviceDataReportRequest {

    /**
     * Flat string pairs only; nested data must be encoded into a value string.
     */
    public Map<String, String> dataMap;
}
