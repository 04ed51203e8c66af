/*
 * Implements BitmapFetcher by sending each request either to a local decoder or to the shared
 * APICloudHttpClient, and reports the outcome through the BitmapResponse. request decodes URLs
 * that do not start with "http" synchronously; network URLs, both http and https, get an
 * ImageOption built from the response's size hints plus a listener, and a cache hit is delivered
 * at once. Every result passes through deliverBitmap, which calls onBitmapLoaded, or
 * onBitmapFailed with null.
 */
package com.uzmap.pkg.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.dorrobex.mixcore.impl.BitmapFetcher;
import com.dorrobex.mixcore.impl.BitmapResponse;
import com.uzmap.pkg.common.graphics.BitmapDecoder;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;

public class ApiCloudImageFetcher implements BitmapFetcher {

    private BitmapDecoder decoder;
    private APICloudHttpClient httpClient;

    /**
     * Obtains the shared decoder and HTTP client instances through init.
     */
    public ApiCloudImageFetcher(Context context) {
        init(context);
    }

    private Bitmap decodeLocal(String url, boolean thumbnail, int width, int height) {
        return decoder.decode(url, width, height);
    }

    private void deliverBitmap(BitmapResponse response, Bitmap bitmap, String url, String errorCode) {
        if (bitmap != null) {
            log("  image size: " + bitmap.getWidth() + "\u00D7" + bitmap.getHeight());
            response.onBitmapLoaded(bitmap);
        } else {
            // Any null bitmap, local or remote, ends here as onBitmapFailed(null).
            response.onBitmapFailed(null);
        }
    }

    private void log(String message) {
        Log.i("app3c", message);
    }

    private void loadFromNetwork(String url, BitmapResponse response) {
        APICloudHttpClient.ImageOption option = buildOption(url, response);
        APICloudHttpClient.BitmapListener listener = new APICloudHttpClient.BitmapListener() {
            @Override
            public void onError(int code) {
                log("load image failed: " + url);
                // The int code is turned into a string for deliverBitmap, which takes the failure
                // path because the bitmap is null.
                deliverBitmap(response, null, url, code + "");
            }

            @Override
            public void onFinish(Bitmap bitmap, boolean fromNetwork) {
                // A null bitmap here triggers neither callback on the response.
                if (bitmap != null) {
                    log("load image suc: " + url + ", from network: " + fromNetwork);
                    deliverBitmap(response, bitmap, url, "");
                }
            }
        };
        // A cached bitmap is returned synchronously; otherwise the listener is called later
        Bitmap bitmap = httpClient.getImage(option, listener);
        if (bitmap != null) {
            log("load image from cache: " + url);
            deliverBitmap(response, bitmap, url, "");
        }
    }

    private APICloudHttpClient.ImageOption buildOption(String url, BitmapResponse response) {
        int width = 0;
        int height = 0;
        // An explicit size wins; otherwise thumbnails are capped at 320 by 320 and other requests
        // keep 0 by 0. Example: a thumbnail request with no size option gets maxWidth 320 and
        // maxHeight 320.
        if (!response.hasSizeOption()) {
            if (response.thumbnail) {
                width = 320;
                height = 320;
            }
        } else {
            width = response.width;
            height = response.height;
        }
        APICloudHttpClient.ImageOption option = new APICloudHttpClient.ImageOption(url);
        option.scaleType = ImageView.ScaleType.CENTER;
        option.maxWidth = width;
        option.maxHeight = height;
        return option;
    }

    public ApiCloudImageFetcher init(Context context) {
        // Each field is assigned only when null, so calling init again keeps the existing
        // instances; returning this allows chaining.
        if (decoder == null) {
            decoder = BitmapDecoder.getInstance();
        }
        if (httpClient == null) {
            httpClient = APICloudHttpClient.instance();
        }
        return this;
    }

    public void request(String url, BitmapResponse response) {
        // url must be non-null, and the check is case-sensitive, so a URL starting with HTTP is
        // treated as local.
        if (!url.startsWith("http")) {
            // The local decode runs on the calling thread and delivers before request returns.
            Bitmap bitmap = decodeLocal(url, response.thumbnail, response.width, response.height);
            log("load image local: " + url);
            deliverBitmap(response, bitmap, url, "");
            return;
        }
        loadFromNetwork(url, response);
    }
}
