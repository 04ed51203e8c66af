package com.uzmap.pkg.common.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.InputStream;

/**
 * Decodes local images (paths, file:// and asset URLs, widget:// and fs://), scaled down to fit a
 * size, and keeps recent images (its own and the HTTP client's) in memory.
 */
public final class BitmapDecoder {

    private static final BitmapDecoder instance = new BitmapDecoder();

    /**
     * The limit counts bytes of decoded pixels, about 8 MiB, as measured by sizeOf, not the number
     * of entries.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static BitmapDecoder getInstance() {
        return instance;
    }

    /**
     * An image kept under the key, or null.
     */
    public Bitmap cached(String key) {
        return cache.get(key);
    }

    /**
     * A bitmap kept under an existing key replaces the old one.
     */
    public void keep(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /**
     * A width or height of 0 or less sets no bound; anything unreadable or not an image gives
     * null.
     */
    public Bitmap decode(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        // The key carries the requested size, so one URL asked for at two sizes is kept twice.
        String key = url + "@" + width + "x" + height;
        Bitmap bitmap = cached(key);
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and returns no bitmap, so its result is
        // dropped.
        options.inJustDecodeBounds = true;
        read(url, options);
        // outWidth stays at 0 or below when the source can't be opened or holds no image, so the
        // full decode is skipped.
        if (options.outWidth <= 0) {
            return null;
        }
        // The source is opened a second time for the real decode.
        bitmap = read(url, sampled(options, width, height));
        if (bitmap != null) {
            keep(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Decode options that halve the image (by the bounds just read) while it stays at least the
     * given size; 0 or less sets no bound.
     */
    public static BitmapFactory.Options sampled(BitmapFactory.Options bounds, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halving goes on while either bounded side would stay at or above its bound. Example:
        // 4000 px wide with width 320 tries 2, 4, 8 and stops before 16, since 4000/16 = 250 is
        // under 320; it decodes at 500 px.
        while ((width > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width)
                || (height > 0 && bounds.outHeight / (options.inSampleSize * 2) >= height)) {
            options.inSampleSize *= 2;
        }
        return options;
    }

    private static Bitmap read(String url, BitmapFactory.Options options) {
        // Any exception, a failed open included, ends as null; the stream is closed either way.
        try (InputStream in = UZUtility.guessInputStream(url)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Frees the decoded images kept in memory; the cutoff does not matter for them.
     */
    public void clean(long cutoff) {
        cache.evictAll();
    }
}
