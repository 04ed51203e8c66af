package com.alipay.tscenter.biz.rpc.vkeydfp.result;

/**
 * The gateway's answer to a device data report: whether it kept the data, and the token it filed
 * them under.
 */
public class DeviceDataReportResult {

    /**
     * Both fields stay false and null until the gateway's answer fills them.
     */
    public boolean success;

    public String token;
}
