package com.uzmap.pkg.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.uzmap.pkg.uzcore.external.JsonBuilder;

import java.net.URI;
import java.util.Hashtable;

public class DebugJob {

    private static DebugJob instance;

    private boolean enabled;
    private boolean available;
    private boolean paused;

    private String host;
    private String clientId;
    private String appId;
    private String targetAppId;

    private Context context;
    private DebugConfig config;
    private DebugListener listener;
    private SocketClient socket;
    private EventTracker tracker = new EventTracker();

    private final Handler handler =new Handler(Looper.getMainLooper());

    private FileSyncJob.SyncCallback jobListener = new FileSyncJob.SyncCallback() {

        @Override
        public void onSyncComplete() {
            if (listener != null) {
                listener.onSyncComplete(appId);
            }
            resume();
        }

        @Override
        public void onProgress(int rate) {
            if (listener != null) {
                listener.onProgress(appId, rate);
            }
        }

        @Override
        public void onFileProgress(String readyFile, int progress, int total) {
            if (listener != null) {
                listener.onFileProgress(readyFile, progress, total);
            }
        }
    };

    private Runnable pongPongTask = new Runnable() {

        @Override
        public void run() {
            sendPong(true);
        }
    };

    private Runnable pongApiTask = new Runnable() {
        @Override
        public void run() {
            sendApiPing(true);
        }
    };

    private SocketClient.SocketListener socketListener = new SocketClient.SocketListener() {

        @Override
        public void onOpen() {
            setAvailable(true);
            notifyState(DebugJob.STATE_CONNECTED);
        }

        @Override
        public void onClose(int code, String reason, boolean rem) {
            setAvailable(false);
            notifyState(DebugJob.STATE_APPLOADER_UNAVAILABLE);
        }

        @Override
        public void onError(Exception error) {
            setAvailable(false);
            notifyState(DebugJob.STATE_ERROR);
            DebugUtils.logError(error);
        }

        @Override
        public void onMessage(String data) {
            handleCommand(data);
        }
    };

    public static DebugJob getInstance(Context context) {
        if (instance == null) {
            instance = new DebugJob(context);
        }
        return instance;
    }

    private DebugJob(Context ctx) {
        context = ctx;
        config = DebugConfig.getInstance(context);
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
        resume();
        if (DebugJob.STATE_CONNECTED == state) {
            sendDeviceInfo();
        }
    }

    private void sendAppCommand(String appId, boolean updateAll) {
        this.appId = appId;

        JsonBuilder json = new JsonBuilder();
        json.put("command", CMD_INFO);
        json.put("appid", appId);
        long timestamp = config.getTimestamp(this.appId);

        if (updateAll || !DebugUtils.hasFiles(appId)) {
            timestamp = 0;
        }
        json.put("timestamp", timestamp);
        sendMessage(json.toString());
    }

    private synchronized void setAvailable(boolean isAvailable) {
        available = isAvailable;
        if (available) {
            sendPong(true);
        } else {
            sendPong(false);
        }
        DebugUtils.logDebug("DebugJob :: setAvailable: " + available);
    }

    private boolean isTargetApp(String appId) {
        if (DebugUtils.isEmpty(appId)) {
            return false;
        }
        if (isEnabled()) {
            return targetAppId != null && targetAppId.equals(appId);
        }
        return true;
    }

    private void handleCommand(String data) {
        if (isPaused()) {
            return;
        }
        DebugCommand cmd = new DebugCommand(data);
        if (cmd.isInvalid()) {
            return;
        }
        switch (cmd.command) {
            case CMD_SYNC: {
                String appId = cmd.getAppId();
                if (!isTargetApp(appId)) {
                    return;
                }
                sendAppCommand(appId, cmd.isUpdateAll());
                break;
            }

            case CMD_INSTALL: {
                if (listener != null) {
                    pause();
                    FileSyncJob job = new FileSyncJob(this);
                    job.setBaseUrl(config.getFileBaseUrl());
                    job.setFiles(cmd.getFileList());
                    job.setTimestamp(cmd.getTimestamp());
                    job.setCallback(jobListener);
                    job.start();
                }
                break;
            }

            case CMD_INSTALL_ONE: {
                String appId = cmd.getAppId();
                if (!isTargetApp(appId)) {
                    return;
                }
                String path = cmd.getPath();
                if (!DebugUtils.isEmpty(path)) {
                    String[] paths = DebugUtils.resolvePagePaths(path);
                    final String scriptPath = paths[0];
                    final String url = config.getFileBaseUrl() + scriptPath;
                    postTask(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFileReady(url);
                            }
                        }
                    }, 0);
                }
                break;
            }

            case CMD_SET_SOCKET: {
                String port = cmd.getPort();
                String addr = "http://" + host + ":" + port;
                config.saveHost(addr);
                break;
            }

            default:
                break;
        }
    }

    private void sendApiPing(boolean repeat) {
        if (tracker == null) {
            return;
        }
        if (!repeat) {
            cancelTask(pongApiTask);
            return;
        }
        tracker.flush();
        postTask(pongApiTask, 1000*60*2);
        DebugUtils.logDebug(" DebugJob pongApiTracker .....");
    }

    private void sendMessage(String msg) {
        try {
            socket.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
            notifyState(DebugJob.STATE_ERROR);
        }
    }

    private void sendPong(boolean repeat) {
        if (!repeat) {
            cancelTask(pongPongTask);
            return;
        }
        JsonBuilder json = new JsonBuilder();
        json.put("command", CMD_TEST);
        sendMessage(json.toString());
        postTask(pongPongTask, 1000*10);
        DebugUtils.logDebug(" DebugJob pongPong .....");
    }

    private void disconnectSocket() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        sendPong(false);
    }

    private void pause() {
        paused = true;
    }

    private void resume() {
        paused = false;
    }

    private boolean isPaused() {
        return paused;
    }

    // ==================================
    //
    // Public APIs
    //
    // ==================================

    public void start() {
        if (isAvailable()) {
            return;
        }

        sendApiPing(true);

        connect();
    }

    public void log(int level, String tag, String msg) {
        if (!isAvailable()) {
            return;
        }
        JsonBuilder json = new JsonBuilder();

        json.put("command", CMD_LOG);
        json.put("level", LEVEL_NAMES.get(level));
        json.put("tag", tag);
        json.put("content", msg);

        sendMessage(json.toString());
    }

    void saveTimestamp(long timestamp) {
        if (timestamp > 0) {
            config.saveTimestamp(appId, timestamp);
        }
    }

    public void setListener(DebugListener l) {
        this.listener = l;
    }

    public void cancelTask(Runnable r) {
        handler.removeCallbacks(r);
    }

    public void postTask(Runnable r, long delayMs) {
        if (delayMs <= 0) {
            handler.post(r);
        } else {
            handler.postDelayed(r, delayMs);
        }
    }

    public final void trackEvent(String action, String arg1, String arg2) {
        if (tracker == null) {
            return;
        }
        tracker.addEvent(action, arg1, arg2, clientId, enabled);
    }

    public void setConfig(boolean enable, String newAppId, String client) {
        targetAppId = newAppId;
        enabled = enable;
        this.clientId = client;
    }

    public void connect() {
        String url = config.getServerUrl();
        if (DebugUtils.isEmpty(url)) {
            return;
        }
        URI uri = URI.create(url);
        host = uri.getHost();
        socket = new SocketClient(uri);
        socket.setListener(socketListener);
        socket.connect();
    }

    public void stop() {
        disconnectSocket();
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void sendDeviceInfo() {
        if (!isAvailable()) {
            return;
        }
        JsonBuilder json = new JsonBuilder();
        json.put("command", CMD_DEVICE);
        json.put("os", "Android");
        json.put("osVersion", android.os.Build.VERSION.RELEASE);
        json.put("product", android.os.Build.MANUFACTURER);
        json.put("model", android.os.Build.MODEL);

        sendMessage(json.toString());
    }

    // ==================================
    //
    // Commands & states
    //
    // ==================================

    public static final int CMD_SYNC = 1;
    public static final int CMD_TEST = 4;
    public static final int CMD_LOG = 8;
    public static final int CMD_DEVICE = 9;
    public static final int CMD_INFO = 2;
    public static final int CMD_INSTALL = 3;
    public static final int CMD_INSTALL_ONE = 6;
    public static final int CMD_SET_SOCKET = 7;

    public static final int STATE_APPLOADER_UNAVAILABLE = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_ERROR = 2;

    static final Hashtable<Integer, String> LEVEL_NAMES = new Hashtable<Integer, String>();
    static {
        LEVEL_NAMES.put(Log.INFO, "normal");
        LEVEL_NAMES.put(Log.WARN, "warn");
        LEVEL_NAMES.put(Log.ERROR, "error");
        LEVEL_NAMES.put(Log.DEBUG, "debug");
    }

}
