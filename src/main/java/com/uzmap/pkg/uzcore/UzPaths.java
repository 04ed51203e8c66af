package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;
/**
 * Engine paths: widget:// is the app's widget in the assets, fs:// the app's own file space.
 * URLs, absolute paths and colour strings are left as they are.
 */
public final class UzPaths {

    public static final String WIDGET_ROOT = "file:///android_asset/widget/";

    /**
     * Root every widget path resolves under; part of the resource cache keys.
     */
    public static String prefix() {
        return WIDGET_ROOT;
    }

    /**
     * widget://a/b.png gives file:///android_asset/widget/a/b.png, fs://a.txt gives
     * <files dir>/fs/a.txt; null and every other value come back unchanged.
     */
    public static String realPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("widget://")) {
            return WIDGET_ROOT + path.substring(9);
        }
        Context context = AppContextHolder.get().getContext();
        if (path.startsWith("fs://") && context != null) {
            return context.getFilesDir().getAbsolutePath() + "/fs/" + path.substring(5);
        }
        return path;
    }

    /**
     * A relative path is taken against base (a page or widget URL); anything else as realPath.
     */
    public static String resolve(String base, String path) {
        // Empty paths, colours, anything with a scheme, absolute paths, or an empty base are not
        // joined.
        if (StringDecoder.isEmpty(path) || StringDecoder.isColor(path) || path.contains("://")
                || path.startsWith("/") || StringDecoder.isEmpty(base)) {
            return realPath(path);
        }
        String root = realPath(base);
        return fold(root.substring(0, root.lastIndexOf('/') + 1) + path);
    }

    public static String resolveWidgetPath(String path, UZWidgetInfo widget) {
        return resolve(widget != null ? widget.path : WIDGET_ROOT, path);
    }

    /**
     * The real URL of a page with "." and ".." segments folded away.
     */
    public static String normalize(String url) {
        return url != null ? fold(realPath(url)) : null;
    }

    private static String fold(String url) {
        String folded = url.replace("/./", "/");
        // Removes one "name/.." pair per pass until nothing changes; the lookahead keeps a ".."
        // from cancelling another "..", so leading ones above the root stay.
        for (String next; !(next = folded.replaceFirst("/(?!\\.\\./)[^/]+/\\.\\./", "/")).equals(folded); ) {
            folded = next;
        }
        return folded;
    }
}
