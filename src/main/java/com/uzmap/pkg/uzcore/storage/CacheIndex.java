package com.uzmap.pkg.uzcore.storage;

import com.uzmap.pkg.uzcore.AppContextHolder;
import com.uzmap.pkg.uzcore.UZCoreUtil;

import java.io.File;

/**
 * Cached resources filed per key (an app or widget id), each key in its own folder of the cache.
 */
public final class CacheIndex {

    private static final CacheIndex instance = new CacheIndex();

    public static CacheIndex getInstance() {
        return instance;
    }

    private File folder(String key) {
        // Each key maps to files/cache-index/<key>.
        return new File(AppContextHolder.get().getContext().getFilesDir(), "cache-index/" + key);
    }

    /**
     * Drops the key's files older than cutoff (ms); a cutoff of 0 or less drops them all.
     */
    public void clean(String key, long cutoff) {
        // cutoff is compared to each file's lastModified time in ms; 0 or less takes the
        // delete-all path.
        if (cutoff > 0) {
            UZCoreUtil.delete(folder(key), cutoff);
        } else {
            UZCoreUtil.delete(folder(key));
        }
    }

    public long getSize(String key) {
        File folder = folder(key);
        // A missing folder gives 0.
        return folder.exists() ? UZCoreUtil.computeDirOrFileSize(folder) : 0;
    }
}
