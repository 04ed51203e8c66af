/*
 * Runs DeviceDataReporter against a LocalGateway that is started once for the class and stopped
 * after all tests. Log uploads must reach the gateway, and an empty log must make no call. A
 * device-data report must come back with a token under which the gateway stored the sent map. A
 * report task aimed at a stopped gateway must finish without setting lastResult. Each test fetches
 * the reporter through getInstance with the application context and the shared gateway's url.
 */
package com.alipay.security.sdk.core.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.gateway.LocalGateway;
import com.alipay.tscenter.biz.rpc.vkeydfp.DeviceDataReportService;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataReporterTest {

    /**
     * Shared by every test, so its log, device and call counts build up across tests in whatever
     * order they run.
     */
    private static LocalGateway gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = new LocalGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    private static DeviceDataReporter reporter() {
        return DeviceDataReporter.getInstance(RuntimeEnvironment.getApplication(), gateway.url());
    }

    @Test
    public void uploadLogSendsEachLogToTheGateway() throws Exception {
        assertTrue(reporter().uploadLog("crash in checkout"));
        assertTrue(reporter().uploadLog("slow page load"));

        // containsAll and not equals, because the gateway's log list may also hold uploads from
        // other tests.
        assertTrue(gateway.logs().containsAll(Arrays.asList("crash in checkout", "slow page load")));
    }

    @Test
    public void uploadLogOfEmptyLogMakesNoCall() throws Exception {
        // The call count is taken before and compared after, so the check holds however many calls
        // earlier tests made on the shared gateway.
        int calls = gateway.calls();

        assertFalse(reporter().uploadLog(""));

        assertEquals(calls, gateway.calls());
    }

    @Test
    public void reportDeviceDataReturnsTheGatewaysResult() throws Exception {
        DeviceDataReportRequest request = new DeviceDataReportRequest();
        request.dataMap = new HashMap<>();
        request.dataMap.put("model", "Pixel");
        request.dataMap.put("os", "15");

        DeviceDataReportResult result = reporter().reportDeviceData(request);

        assertTrue(result.success);
        // The returned token must be the key under which the gateway filed this request's model
        // and os map, which ties the result to this request.
        assertEquals(request.dataMap, gateway.devices().get(result.token));
    }

    @Test
    public void reportTaskWithGatewayDownEndsQuietlyWithoutResult() throws Exception {
        // A second gateway stopped right away gives a url with nothing answering, so the call made
        // through it fails.
        LocalGateway down = new LocalGateway();
        down.stop();
        aa config = new aa();
        config.a(down.url());
        DeviceDataReporter reporter = reporter();
        DeviceDataReportService service = reporter.deviceDataService;
        // Swaps the reporter's service for one built from a config pointing at the stopped
        // gateway; the finally puts the original back so later tests still reach the live gateway.
        reporter.deviceDataService = new h_2(RuntimeEnvironment.getApplication())
                .a(DeviceDataReportService.class, config);
        // lastResult is static, so it is cleared first to make the null check below reflect only
        // this run of the task.
        DeviceDataReporter.lastResult = null;
        try {
            // run() is called directly, so the task completes on the test thread before the
            // assertion.
            new DeviceDataReportTask(reporter, new DeviceDataReportRequest()).run();
        } finally {
            reporter.deviceDataService = service;
        }

        assertNull(DeviceDataReporter.lastResult);
    }
}
