package com.alipay.security.sdk.core.rpc;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;

/**
 * Calls the device data service for one request and hands the result to the waiting reporter.
 */
final class DeviceDataReportTask implements Runnable {

    private final DeviceDataReporter reporter;

    private final DeviceDataReportRequest request;

    DeviceDataReportTask(DeviceDataReporter reporter, DeviceDataReportRequest request) {
        this.reporter = reporter;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // The result goes to a shared static field, not a return value. Any failure is
            // swallowed and leaves the earlier result in place.
            DeviceDataReporter.lastResult = reporter.deviceDataService.reportDeviceData(request);
        } catch (Exception e) {
        }
    }
}
