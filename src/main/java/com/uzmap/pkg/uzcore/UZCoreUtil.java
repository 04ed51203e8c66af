/*
 * Static helpers: dp and px conversion through UzConfig's density, SHA-1 hex digests, recursive
 * deletion and sizing of files, a random non-negative int, network state and the Android id, the
 * last two through the app context.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.File;
import java.security.MessageDigest;
import java.util.Random;

public final class UZCoreUtil {

    private static final Random RANDOM = new Random();

    /**
     * "12", "12px" or "12.5px" in CSS pixels (dp) to device pixels; anything else gives 0.
     */
    public static int parseCssPixel(String value) {
        try {
            // Every "px" is stripped and the number rounded to whole dp before scaling. With
            // density 2, "12.5px" becomes 13 dp and then 26 px; null or unparsable text lands in
            // the catch and gives 0.
            return dipToPix(Math.round(Float.parseFloat(value.trim().replace("px", ""))));
        } catch (Exception e) {
            return 0;
        }
    }

    public static int dipToPix(int dip) {
        return Math.round(dip * UzConfig.get().density);
    }

    public static int pixToDip(int px) {
        return UzConfig.get().px2dip(px);
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 text, always 40 characters.
     */
    public static String toSHA1(String text) {
        try {
            StringBuilder sb = new StringBuilder(40);
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                // %02x keeps the leading zero, so each of the 20 digest bytes gives exactly two
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes a file or a whole folder.
     */
    public static void delete(File file) {
        // Long.MAX_VALUE makes every file count as older, so all files go, and then the folders
        // they emptied.
        delete(file, Long.MAX_VALUE);
    }

    /**
     * Deletes the files last changed before the given time, and folders left empty by that.
     */
    public static void delete(File file, long olderThan) {
        // Children go first so a folder can be emptied before its own check; a plain file lists as
        // null and skips the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, olderThan);
            }
        }
        // A folder goes only if it is empty after its children's pass, whatever its own time.
        if (file.isDirectory() ? file.list() == null || file.list().length == 0 : file.lastModified() < olderThan) {
            file.delete();
        }
    }

    public static long computeDirOrFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += computeDirOrFileSize(child);
        }
        return size;
    }

    public static int random() {
        // The bound is exclusive, so values run from 0 to Integer.MAX_VALUE - 1.
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    public static boolean networkEnable() {
        Context context = AppContextHolder.get().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContextHolder.get().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
