/*
 * Helpers that copy a stream into a file and that map a module path to a place where a file
 * exists, either the app's assets or the file system, reported as a ResolvedPath.
 */
package com.dorrobex.UIAlbumBrowser;

import android.content.Context;
import android.text.TextUtils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AlbumFileUtils {

    public static void copyStream(InputStream input, File dest) throws IOException {
        OutputStream output = null;
        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }
            // FileOutputStream truncates an existing file, so old content is replaced, not
            // appended to.
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            // The nested finally closes the output even when closing the input throws; the
            // caller's stream is always closed here.
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        }
    }

    public static ResolvedPath resolvePath(Context context, UZModuleContext moduleContext, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("widget")) {
            String assetsPath = moduleContext.makeRealPath(path).replaceAll(".+widget", "widget");
            if (existsInAssets(context, assetsPath)) {
                return new ResolvedPath(assetsPath, true);
            } else {
                // Strips the scheme so File checks a plain path.
                String externalPath = moduleContext.makeRealPath(path).replaceAll("file://", "");
                File externalFile = new File(externalPath);
                if (externalFile != null && externalFile.exists()) {
                    return new ResolvedPath(externalPath, false);
                }
            }
        } else {
            String externalPath = moduleContext.makeRealPath(path);
            File externalFile = new File(externalPath);
            if (externalFile != null && externalFile.exists()) {
                return new ResolvedPath(externalPath, false);
            }
        }
        // Null when the path is empty or nothing exists at any place tried.
        return null;
    }

    public static boolean existsInAssets(Context context, String path) {
        try {
            // Opening the asset is the existence test; any IOException means it is absent.
            context.getAssets().open(path).close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static class ResolvedPath {

        public String path;
        public boolean inAssets;

        public ResolvedPath(String path, boolean inAssets) {
            this.path = path;
            this.inAssets = inAssets;
        }
    }
}
