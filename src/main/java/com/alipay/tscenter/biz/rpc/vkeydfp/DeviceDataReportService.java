package com.alipay.tscenter.biz.rpc.vkeydfp;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

/**
 * Gateway service that keeps the device data reported to it.
 */
public interface DeviceDataReportService {

    /**
     * The answer comes back from the call itself, not later through a callback.
     */
    DeviceDataReportResult reportDeviceData(DeviceDataReportRequest request);
}
