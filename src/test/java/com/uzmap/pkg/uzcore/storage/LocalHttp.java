/*
 * Builds PNG bytes in memory with ImageIO and serves them over the JDK's HttpServer. start binds
 * the server and registers one handler for every path, so the handler decides by path prefix. base
 * then turns the bound address and port into the URL prefix that tests add paths to. Tests that
 * compare downloads read the same PNG bytes the handler sends.
 */
package com.uzmap.pkg.uzcore.storage;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * A small HTTP server on a free loopback port for tests: /dl/<name> serves PNG (from the byte a
 * "Range: bytes=N-" asks for, as 206), any other path answers 404.
 */
public final class LocalHttp {

    /**
     * A 400x100 image; a new TYPE_INT_RGB image is all zero, so it is black.
     */
    public static final byte[] PNG = png(400, 100);

    public static byte[] png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Started; the caller stops it. Its base URL is base(server).
     */
    public static HttpServer start() throws IOException {
        // Port 0 lets the system pick a free port. base() reads the chosen port back from the
        // bound address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // All non-digits are dropped, so "bytes=20-" gives 20. With no Range header the whole
            // body is sent.
            int from = range != null ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
            if (exchange.getRequestURI().getPath().startsWith("/dl/")) {
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                // The length is what remains after the offset: from 20 the body is PNG.length − 20
                // bytes with status 206, while from 0 it is the full length with status 200.
                exchange.sendResponseHeaders(from > 0 ? 206 : 200, PNG.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(Arrays.copyOfRange(PNG, from, PNG.length));
                }
            } else {
                // -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String base(HttpServer server) {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }
}
