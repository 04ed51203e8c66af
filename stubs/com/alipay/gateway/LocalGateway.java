// Stand-in for the security RPC gateway (not to be had): a local HTTP server on loopback that
// serves the two services the app calls, in the form the client stand-in h_2 sends. It keeps the
// logs it collects and the device data reported to it.
package com.alipay.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class LocalGateway {

    private final HttpServer server;

    private final List<String> logs = new CopyOnWriteArrayList<>();

    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    private final AtomicInteger calls = new AtomicInteger();

    /**
     * Starts the gateway on a free loopback port.
     */
    public LocalGateway() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gateway", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/gateway";
    }

    /** The logs collected so far, in order. */
    public List<String> logs() {
        return logs;
    }

    /** The device data reported so far, by the token each was filed under. */
    public Map<String, Map<String, String>> devices() {
        return devices;
    }

    /** How many service calls came in. */
    public int calls() {
        return calls.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        calls.incrementAndGet();
        String op = exchange.getRequestHeaders().getFirst("Operation-Type");
        JSONArray args = JSON.parseArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String reply;
        int status = 200;
        if ("com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService.logCollect".equals(op)) {
            reply = logCollect(JSON.parseObject(args.getString(0)));
        } else if ("com.alipay.tscenter.biz.rpc.vkeydfp.DeviceDataReportService.reportDeviceData".equals(op)) {
            reply = reportDeviceData(args.getJSONObject(0));
        } else {
            reply = "no such operation: " + op;
            status = 404;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String logCollect(JSONObject params) {
        String log = params == null ? null : params.getString("log");
        boolean stored = log != null && !log.isEmpty() && logs.add(log);
        return new JSONObject().fluentPut("success", stored).toJSONString();
    }

    private String reportDeviceData(JSONObject request) {
        JSONObject result = new JSONObject();
        Map<String, String> data = request == null ? null
                : request.getObject("dataMap", new TypeReference<Map<String, String>>() { }.getType());
        if (data == null || data.isEmpty()) {
            return result.fluentPut("success", false).toJSONString();
        }
        // the same device data always get the same token
        Map<String, String> sorted = new TreeMap<>(data);
        String token = UUID.nameUUIDFromBytes(sorted.toString().getBytes(StandardCharsets.UTF_8)).toString();
        devices.put(token, sorted);
        return result.fluentPut("success", true).fluentPut("token", token).toJSONString();
    }
}
