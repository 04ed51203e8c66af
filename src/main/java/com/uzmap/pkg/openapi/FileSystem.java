package com.uzmap.pkg.openapi;

import com.uzmap.pkg.uzcore.AppContextHolder;

import java.io.File;

/**
 * Folders of the engine in the app's own files.
 */
public final class FileSystem {

    /**
     * Where debug syncs put the apps they load, ending in the separator.
     */
    public static String getApploaderPath() {
        // Needs AppContextHolder.init to have run. The folder is not created here; the trailing
        // separator lets callers append file names directly.
        return new File(AppContextHolder.get().getContext().getFilesDir(), "apploader").getAbsolutePath()
                + File.separator;
    }
}
