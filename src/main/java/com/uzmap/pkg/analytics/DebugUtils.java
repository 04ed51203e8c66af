package com.uzmap.pkg.analytics;

import android.text.TextUtils;

import com.uzmap.pkg.openapi.FileSystem;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

public class DebugUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isValidIp(String ip) {
        if (isEmpty(ip)) {
            return false;
        }
        String pat = "^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$";
        return Pattern.compile(pat).matcher(ip).matches();
    }

    public static boolean isDigitsOnly(String str) {
        if (isEmpty(str)) {
            return false;
        }
        return TextUtils.isDigitsOnly(str);
    }

    public static boolean hasFiles(String subpath) {
        if (!isInApploader(subpath)) {
            return false;
        }
        String apploader = getApploaderFilePath(subpath);
        File dest = new File(apploader);
        String[] names = dest.list();
        return dest.exists() && !(names == null || names.length == 0);
    }

    public static String getApploaderFilePath(String path) {
        return FileSystem.getApploaderPath() + path;
    }

    private static boolean isInApploader(String path) {
        try {
            String base = new File(FileSystem.getApploaderPath()).getCanonicalPath();
            String target = new File(getApploaderFilePath(path)).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static String[] resolvePagePaths(String s) {
        String[] paths = new String[2];
        if (s.contains("pages") && s.endsWith(".stml")) {
            paths[0] = s.replaceFirst("(^|/)pages/", "$1.bin/").replace(".stml", ".js");
            paths[1] = s.replace(".stml", ".js");
        } else {
            paths[0] = s;
            paths[1] = s;
        }
        return paths;
    }

    public static void logInfo(String msg) {

    }

    public static void logDebug(String msg) {

    }

    public static void logError(Throwable e) {

    }
}
