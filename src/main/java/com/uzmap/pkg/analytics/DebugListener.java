package com.uzmap.pkg.analytics;

public interface DebugListener {

    public void onProgress(String appId, int progress);

    public void onSyncComplete(String appId);

    public void onFileProgress(String readyFile, int progress, int total);

    public void onFileReady(String readyFile);

    public void onStateChanged(int state);
}
