// Stand-in for the debug server the live-sync client (com.uzmap.pkg.analytics.DebugJob) talks to:
// a WebSocket endpoint on a free loopback port that sends its clients the commands it is told to
// and records the messages it gets, plus an HTTP server on another free loopback port that serves
// the files of a folder.
package com.uzmap.debugserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class DebugServer {

    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final File folder;
    private final WebSocketServer socket;
    private final HttpServer files;

    /**
     * Starts both servers; the HTTP one serves the files under the given folder.
     */
    public DebugServer(File folder) throws IOException, InterruptedException {
        this.folder = folder;
        socket = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                received.add(message);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }
        };
        socket.start();
        started.await(5, TimeUnit.SECONDS);
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", this::serve);
        files.start();
    }

    /** The socket endpoint as host:port. */
    public String host() {
        return socket.getAddress().getHostString() + ":" + socket.getPort();
    }

    /** The port the files are served on. */
    public int filePort() {
        return files.getAddress().getPort();
    }

    /** Sends a command to every connected client. */
    public void send(String command) {
        socket.broadcast(command);
    }

    /** The next message a client sent, waiting up to 5 s; null if none came. */
    public String next() throws InterruptedException {
        return received.poll(5, TimeUnit.SECONDS);
    }

    public void stop() throws InterruptedException {
        socket.stop(1000);
        files.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
