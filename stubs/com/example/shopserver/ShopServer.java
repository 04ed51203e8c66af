/*
 * Stand-in of the shop server the app names as http://203.0.113.10:9999, which can't be had here:
 * a small local HTTP server (the JDK's own) over the data file shop_data.json beside this file.
 * It answers the two paths the app requests, in the shapes the app parses.
 */
package com.example.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ShopServer {

    /** The data file, relative to the project folder (where Maven runs). */
    public static final String DATA = "stubs/com/example/shopserver/shop_data.json";

    private final HttpServer server;
    private final JSONObject data;

    /**
     * Starts serving on the loopback address; port 0 takes a free port.
     */
    public ShopServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mall/goods/rest/goods/localProduct", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, localProduct(query(exchange)));
            }
        });
        server.createContext("/mall/coupon/rest/coupon/userCoupon", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, data.getJSONArray("coupons").toJSONString());
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The goods of the shop sellerId, page page (from 1) of size goods each.
     */
    private String localProduct(Map<String, String> q) {
        JSONArray goods = new JSONArray();
        for (Object o : data.getJSONArray("goods")) {
            if (((JSONObject) o).getString("sellerId").equals(q.get("sellerId"))) {
                goods.add(o);
            }
        }
        int page = Integer.parseInt(q.get("page"));
        int size = Integer.parseInt(q.get("size"));
        int from = Math.min((page - 1) * size, goods.size());
        JSONObject answer = new JSONObject();
        answer.put("records", goods.subList(from, Math.min(from + size, goods.size())));
        answer.put("total", goods.size());
        answer.put("size", size);
        answer.put("current", page);
        return answer.toJSONString();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
