/*
 * Wraps one java_websocket client for a fixed URI and forwards its open, message, close and error
 * events to a single SocketListener. Each forwarding method calls the listener directly, so
 * setListener must come before connect. connect, send and close pass straight through to the
 * client.
 */
package com.uzmap.pkg.analytics;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The debug server's WebSocket; its listener hears on the socket's own thread.
 */
public class SocketClient {

    public interface SocketListener {
        void onOpen();

        void onClose(int code, String reason, boolean remote);

        void onError(Exception error);

        void onMessage(String data);
    }

    private final WebSocketClient client;
    private SocketListener listener;

    public SocketClient(URI uri) {
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                listener.onOpen();
            }

            @Override
            public void onMessage(String message) {
                listener.onMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                listener.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception error) {
                listener.onError(error);
            }
        };
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once while the handshake runs on the client's own thread. A send before onOpen
     * throws WebsocketNotConnectedException.
     */
    public void connect() {
        client.connect();
    }

    public void send(String text) {
        client.send(text);
    }

    /**
     * A WebSocketClient cannot be connected again after this; a new SocketClient is needed for the
     * next session.
     */
    public void close() {
        client.close();
    }
}
