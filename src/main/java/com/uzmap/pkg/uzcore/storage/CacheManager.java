/*
 * Clears and measures the app's internal and external cache directories, together with
 * BitmapDecoder's cache and, when a key is given, the CacheIndex entries for it. The static
 * cleaning flag lets only one CacheCleanTask thread start at a time: execute sets it, run clears
 * it after onFinished, and isCleaning lets callers poll it.
 */
package com.uzmap.pkg.uzcore.storage;

import android.content.Context;
import android.os.Environment;

import com.uzmap.pkg.common.graphics.BitmapDecoder;
import com.uzmap.pkg.uzcore.AppContextHolder;
import com.uzmap.pkg.uzcore.UZCoreUtil;

import java.io.File;

/**
 * 缓存管理类
 *
 */
public class CacheManager {

    /**
     * Set by execute() under the class lock before its thread starts, so a second call sees it.
     */
    private static volatile boolean cleaning = false;

    public static boolean isCleaning() {
        return cleaning;
    }

    private static void setCleaning(boolean cleaning) {
        CacheManager.cleaning = cleaning;
    }

    public static abstract class CacheCleanTask implements Runnable {

        private String key;

        private String name;

        private long cutoffTime = -1;

        public CacheCleanTask(String key) {
            this.key = key;
        }

        public abstract void onFinished();

        /**
         * maxAge is in days at 86400000 ms per day, so maxAge 2 at clock time T gives a cutoff of
         * T - 172800000. Zero or a negative value leaves cutoffTime at -1, which makes run call
         * the delete variants without a cutoff.
         */
        public void setMaxAge(String name, float maxAge) {
            this.name = name;
            if (maxAge > 0) {
                cutoffTime = System.currentTimeMillis() - (long) (maxAge * 86400000);
            }
        }

        public final void execute() {
            // Checking and setting the flag in one locked block stops two concurrent calls from
            // both starting a thread. A call made while cleaning is dropped, and onFinished is not
            // called for it.
            synchronized (CacheManager.class) {
                if (isCleaning()) {
                    return;
                }
                setCleaning(true);
            }
            new Thread(this).start();
        }

        @Override
        public  void run() {
            setCleaning(true);
            Context ctx = AppContextHolder.get().getContext();
            File file = ctx.getCacheDir();
            if (file != null) {
                if (cutoffTime > 0) {
                    UZCoreUtil.delete(file, cutoffTime);
                } else {
                    UZCoreUtil.delete(file);
                }
            }
            file = ctx.getExternalCacheDir();
            if (file != null) {
                if (cutoffTime > 0) {
                    UZCoreUtil.delete(file, cutoffTime);
                } else {
                    UZCoreUtil.delete(file);
                }
            }

            BitmapDecoder.getInstance().clean(cutoffTime);

            if (key != null) {
                CacheIndex.getInstance().clean(key, cutoffTime);
            }
            // onFinished runs on the cleaning thread, before the flag is cleared.
            onFinished();
            setCleaning(false);
        }
    }

    /**
     * 计算缓存占用的存储空间，外部存储未挂载时返回负值
     */
    public static long getCacheSize(String key) {
        // Sizes are measured only when storage is mounted. Any other state returns -1, except
        // MEDIA_CHECKING, which returns -2, so a negative result means unknown, not empty.
        String state = Environment.getExternalStorageState();
        boolean mounted = Environment.MEDIA_MOUNTED.equals(state);
        long sum = 0;
        if (mounted) {
            Context ctx = AppContextHolder.get().getContext();
            File dir = ctx.getCacheDir();
            if (dir != null) {
                sum += UZCoreUtil.computeDirOrFileSize(dir);
            }
            dir = ctx.getExternalCacheDir();
            if (dir != null) {
                sum += UZCoreUtil.computeDirOrFileSize(dir);
            }
            if(key != null){
                sum += CacheIndex.getInstance().getSize(key);
            }
        } else {
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                sum = -1;
            }
            if (Environment.MEDIA_CHECKING.equals(state)) {
                sum = -2;
            }
        }
        return sum;
    }
}
