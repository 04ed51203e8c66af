/*
 * Does the engine's HTTP work with HttpURLConnection through one shared instance. doRequest posts
 * a body on the caller's thread, and download writes a response to a file on a new thread, then
 * tells each callback. getImage returns a bitmap from BitmapDecoder's memory, or fetches, decodes
 * and stores it on a new thread. A thrown failure becomes status 0 with the exception message, or
 * a listener error code of 0.
 */
package com.uzmap.pkg.uzkit.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.uzmap.pkg.common.graphics.BitmapDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The engine's HTTP client over HttpURLConnection: form posts, file downloads and images (kept in
 * BitmapDecoder's memory once loaded).
 */
public final class APICloudHttpClient {

    /**
     * maxWidth and maxHeight bound the decoded size and, with the URL, form the memory key, so one
     * URL at two sizes is loaded and kept twice.
     */
    public static class ImageOption {
        public final String url;
        public ImageView.ScaleType scaleType;
        public int maxWidth;
        public int maxHeight;

        public ImageOption(String url) {
            this.url = url;
        }
    }

    public interface BitmapListener {
        void onError(int code);

        void onFinish(Bitmap bitmap, boolean fromNetwork);
    }

    private static final APICloudHttpClient instance = new APICloudHttpClient();

    public static APICloudHttpClient instance() {
        return instance;
    }

    /**
     * Sends the request on the calling thread.
     */
    public HttpResult doRequest(HttpPost request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // A missing params object or body sends an empty body.
            String body = request.params != null && request.params.body != null ? request.params.body : "";
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The status, message and content type are read here, before the finally disconnects.
            return new HttpResult(conn);
        } catch (Exception e) {
            return new HttpResult(0, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Downloads on a thread of its own, then tells the download's callbacks.
     */
    public void download(final HttpDownload download) {
        // The callbacks run on the download thread and are told even when the download failed.
        new Thread("download") {
            @Override
            public void run() {
                HttpResult result = fetchToFile(download);
                for (RequestCallback callback : download.callbacks) {
                    callback.onFinish(result);
                }
            }
        }.start();
    }

    private HttpResult fetchToFile(HttpDownload download) {
        String path = download.savePath != null ? download.savePath
                : new File(download.defaultSavePath, Uri.parse(download.url).getLastPathSegment()).getPath();
        File file = new File(path);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(download.url).openConnection();
            // The download resumes only when resume is allowed and a non-empty file exists, asking
            // for bytes from its current length on.
            boolean resume = download.allowResume && file.length() > 0;
            if (resume) {
                conn.setRequestProperty("Range", "bytes=" + file.length() + "-");
            }
            HttpResult result = new HttpResult(conn);
            // Only a 2xx response is written; otherwise the file is left untouched.
            if (result.success()) {
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(file, resume && result.status == 206)) {
                    copy(in, out);
                }
            }
            return result;
        } catch (Exception e) {
            return new HttpResult(0, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A loaded image comes back at once; otherwise null, and the listener hears from a thread.
     */
    public Bitmap getImage(final ImageOption option, final BitmapListener listener) {
        final String key = option.url + "@" + option.maxWidth + "x" + option.maxHeight;
        Bitmap cached = BitmapDecoder.getInstance().cached(key);
        if (cached != null) {
            return cached;
        }
        new Thread("image") {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(option.url).openConnection();
                    int status = conn.getResponseCode();
                    // Any status other than 200, even another 2xx, is reported as an error with
                    // that status.
                    if (status != 200) {
                        listener.onError(status);
                        return;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        copy(in, bytes);
                    }
                    Bitmap bitmap = decode(bytes.toByteArray(), option.maxWidth, option.maxHeight);
                    // A body that can't be decoded as an image is reported with status 200.
                    if (bitmap == null) {
                        listener.onError(status);
                        return;
                    }
                    // The bitmap is stored under the key before the listener hears, so later calls
                    // for this URL and size return it at once.
                    BitmapDecoder.getInstance().keep(key, bitmap);
                    listener.onFinish(bitmap, true);
                } catch (Exception e) {
                    listener.onError(0);
                }
            }
        }.start();
        return null;
    }

    /**
     * The first pass only reads the image size into options, which BitmapDecoder.sampled uses with
     * the max sizes for the real decode.
     */
    private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return BitmapFactory.decodeByteArray(data, 0, data.length,
                BitmapDecoder.sampled(options, maxWidth, maxHeight));
    }

    /**
     * Copies in 8 KB blocks until the end of the stream; the callers close both streams.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }
}
