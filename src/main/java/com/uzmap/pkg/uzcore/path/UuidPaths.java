package com.uzmap.pkg.uzcore.path;

/**
 * URLs of zipped widgets: uuid://appId/path, kept under the app's files (see UuidResolver).
 */
public final class UuidPaths {

    public static String prefix() {
        return "uuid://";
    }

    /**
     * An absolute file path as a file:// URL; anything else as it is.
     */
    public static String toFileUrl(String path) {
        return path != null && path.startsWith("/") ? "file://" + path : path;
    }
}
