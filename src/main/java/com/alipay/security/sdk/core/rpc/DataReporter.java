package com.alipay.security.sdk.core.rpc;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import org.json.JSONException;

/**
 * Sends device data and logs to the security gateway.
 */
public interface DataReporter {

    /**
     * The call may wait for the gateway's answer, so it can be interrupted.
     */
    DeviceDataReportResult reportDeviceData(DeviceDataReportRequest deviceDataRequest) throws InterruptedException;

    boolean uploadLog(String log) throws JSONException;
}
