/*
 * Provides one shared reporter that sends device data and log uploads through two service objects
 * built from a URL-configured RPC client. reportDeviceData hands the request to a background
 * DeviceDataReportTask and polls the static lastResult field, which links the caller to that
 * thread. uploadLog calls the log service directly and reads the success flag from its JSON reply.
 */
package com.alipay.security.sdk.core.rpc;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.security.sdk.core.util.LogUtils;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.vkeydfp.DeviceDataReportService;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports device data and uploads logs over RPC.
 */
public final class DeviceDataReporter implements DataReporter {

    /**
     * Rpc client for alipay Device RPC Service;
     */
    private w                rpcClient          = null;

    /**
     * Rpc client for alipay Bug Track MSG RPC Service;
     */
    private BugTrackMessageService bugTrackService    = null;

    /**
     * Rpc client for alipay Device meta info RPC service
     */
    DeviceDataReportService deviceDataService = null;

    /**
     * Received device info reporting result;
     */
    static volatile DeviceDataReportResult lastResult  = null;

    private static DeviceDataReporter instance          = null;

    /**
     * Synchronized, so only one instance is built; the context and URL of the first call are kept
     * and later ones are ignored.
     */
    public static synchronized DeviceDataReporter getInstance(Context context, String UMID_URL) {
        if (null == instance) {
            instance = new DeviceDataReporter(context, UMID_URL);
        }
        return instance;
    }

    /**
     * @param context Context
     */
    private DeviceDataReporter(Context context, String UMID_URL) {
        // The same config, holding the URL, is passed for both service interfaces below.
        aa rpcServiceConfig = new aa();
        rpcServiceConfig.a(UMID_URL);

        this.rpcClient = new h_2(context);

        this.bugTrackService = this.rpcClient.a(BugTrackMessageService.class,
            rpcServiceConfig);
        this.deviceDataService = this.rpcClient.a(DeviceDataReportService.class,
            rpcServiceConfig);
    }

    @Override
    public DeviceDataReportResult reportDeviceData(DeviceDataReportRequest deviceDataRequest) throws InterruptedException {

        if (null != deviceDataService) {
            // Cleared first so the loop waits for this call's result instead of returning one left
            // from an earlier call.
            lastResult = null;

            new Thread(new DeviceDataReportTask(this, deviceDataRequest)).start();
            int counter = 0;

            // wait up to about five minutes for the report thread to set lastResult
            while (null == lastResult) {
                // Each pass adds 50 to match the 50 ms sleep, so the counter passes 300000 after
                // 6001 passes, about 300 seconds, and the loop gives up.
                if (counter <= 300 * 1000) {
                    counter += 50;
                } else {
                    break;
                }
                Thread.sleep(50);
            }
        }

        // Null when the service is missing or no result arrived in time.
        return lastResult;
    }

    @Override
    public boolean uploadLog(String log) throws JSONException {
        boolean result = false;
        if (LogUtils.isEmpty(log)) {
            return result;
        }
        if (null != bugTrackService) {
            String ret = null;
            // A failing call is swallowed and leaves ret null, so the method returns false.
            try {
                ret = bugTrackService.logCollect(LogUtils.buildParams(log));
            } catch (Exception e) {
            }
            if (!LogUtils.isEmpty(ret)) {
                // A reply that is not a JSON object, or that lacks the success key, throws
                // JSONException to the caller.
                JSONObject obj = new JSONObject(ret);
                result = (Boolean) obj.get("success");
            }
        }
        return result;
    }

}
