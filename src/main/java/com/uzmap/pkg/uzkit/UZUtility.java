package com.uzmap.pkg.uzkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.common.graphics.BitmapDecoder;
import com.uzmap.pkg.uzcore.AppContextHolder;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UzPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for modules: sizes, CSS colours, local images and files.
 */
public final class UZUtility {

    private static final String ASSET_URL = "file:///android_asset/";

    public static int dipToPix(int dip) {
        return UZCoreUtil.dipToPix(dip);
    }

    /**
     * #rgb, #rrggbb, #aarrggbb, rgb(r,g,b) and rgba(r,g,b,a). Alpha from 0 to 1 is a fraction; above
     * 1 it is read on the 0..255 scale, so "rgba(0, 0, 0, 100)" is a dim black. Null, empty and
     * non-colour text give transparent; a colour that can't be read ("#007FF") gives black.
     */
    public static int parseCssColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String c = color.trim().toLowerCase();
        // "#rgb(..)" and "#rgba(..)" lose the "#" and are read as rgb() forms.
        if (c.startsWith("#rgb")) {
            c = c.substring(1);
        }
        try {
            if (c.startsWith("#")) {
                String hex = c.substring(1);
                if (hex.length() == 3) {
                    // Short form doubles each digit: "#a3c" becomes "aa33cc".
                    hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
                }
                if (hex.length() == 6) {
                    // Six digits are opaque: "#336699" gives 0xff336699.
                    return 0xff000000 | Integer.parseInt(hex, 16);
                }
                if (hex.length() == 8) {
                    // Parsed as long because "ff336699" overflows int; the cast keeps the low 32
                    // bits.
                    return (int) Long.parseLong(hex, 16);
                }
                // Any other digit count, e.g. five in "#007FF", is black.
                return Color.BLACK;
            }
            if (c.startsWith("rgb")) {
                // Without both parentheses, or with fewer than three parts, this throws and the
                // colour is black.
                String[] parts = c.substring(c.indexOf('(') + 1, c.indexOf(')')).split(",");
                float a = parts.length > 3 ? Float.parseFloat(parts[3].trim()) : 1f;
                // 0.5 gives round(127.5) = 128; 100 stays 100; 300 is capped at 255.
                int alpha = Math.min(255, Math.round(a <= 1 ? a * 255 : a));
                return Color.argb(alpha, channel(parts[0]), channel(parts[1]), channel(parts[2]));
            }
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
        // Text of neither form, e.g. "red", is transparent.
        return Color.TRANSPARENT;
    }

    private static int channel(String value) {
        // Channels are clamped: 300 gives 255, -5 gives 0.
        return Math.max(0, Math.min(255, Integer.parseInt(value.trim())));
    }

    /**
     * The image at a path or URL (file://, asset, widget://, fs://); null for null, colours, missing
     * files and anything not an image.
     */
    public static Bitmap getLocalImage(String path) {
        if (StringDecoder.isEmpty(path) || StringDecoder.isColor(path)) {
            return null;
        }
        return BitmapDecoder.getInstance().decode(path, 0, 0);
    }

    /**
     * The app's cache folder, ending in "/".
     */
    public static String getExternalCacheDir() {
        Context context = AppContextHolder.get().getContext();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir gives null when external storage isn't available, so the internal
        // cache is used then.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath() + "/";
    }

    /**
     * The folder a download goes to, ending in "/": the given one, or the app's pictures folder.
     */
    public static String getCameraStoragePath(String path) {
        File dir = StringDecoder.isEmpty(path) ? AppContextHolder.get().getContext()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES) : new File(UzPaths.realPath(path));
        // An existing folder is fine; the mkdirs result isn't checked.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Opens a path, a file:// or asset URL, a content:// URI, or a widget:// or fs:// path.
     */
    public static InputStream guessInputStream(String url) throws IOException {
        String path = UzPaths.realPath(url);
        Context context = AppContextHolder.get().getContext();
        if (path.startsWith(ASSET_URL)) {
            // The asset name is URL-decoded: "a%20b.png" opens "a b.png".
            return context.getAssets().open(Uri.decode(path.substring(ASSET_URL.length())));
        }
        if (path.startsWith("content://")) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        return new FileInputStream(path);
    }
}
