package com.uzmap.pkg.uzkit.request;

import java.util.ArrayList;
import java.util.List;

/**
 * A file download: where from, where to, and whether a partial file is continued.
 */
public class HttpDownload {

    final String url;
    boolean allowResume;
    String savePath;
    String defaultSavePath;
    /**
     * Told in this order once the download ends.
     */
    final List<RequestCallback> callbacks = new ArrayList<>();

    public HttpDownload(String url) {
        this.url = url;
    }

    public void setAllowResume(boolean allowResume) {
        this.allowResume = allowResume;
    }

    public void setSavePath(String savePath) {
        // Overrides the default folder and the URL-derived name.
        this.savePath = savePath;
    }

    /**
     * The folder used when no save path is set; the file keeps the URL's name.
     */
    public void setDefaultSavePath(String folder) {
        this.defaultSavePath = folder;
    }

    public void addCallback(RequestCallback callback) {
        callbacks.add(callback);
    }
}
