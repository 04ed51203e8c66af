package com.uzmap.pkg.uzcore.path;

import com.uzmap.pkg.uzcore.AppContextHolder;

/**
 * uuid://appId/a/b.html to file://<files dir>/widgets/appId/a/b.html.
 */
public final class UuidResolver {

    public static String resolve(String url) {
        String rest = url.substring(UuidPaths.prefix().length());
        return UuidPaths.toFileUrl(AppContextHolder.get().getContext().getFilesDir().getAbsolutePath()
                + "/widgets/" + rest);
    }
}
