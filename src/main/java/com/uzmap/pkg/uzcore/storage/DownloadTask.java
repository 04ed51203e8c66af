/*
 * Runs on its own thread to save the file named by url into the storage directory chosen for path,
 * then reports back through the module context. Addresses starting with http go to a resumable
 * HttpDownload, which may rename a .bin result after the response content type. Anything else is
 * copied from the stream that UZUtility.guessInputStream opens. Both routes end in notifyResult,
 * which asks the media scanner to index a successful file and sends a status and message object to
 * the module context.
 */
package com.uzmap.pkg.uzcore.storage;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.MimeTypes;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.external.JsonBuilder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;
import com.uzmap.pkg.uzkit.request.HttpDownload;
import com.uzmap.pkg.uzkit.request.HttpResult;
import com.uzmap.pkg.uzkit.request.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadTask extends Thread {

    private final String url;

    private final String path;

    private final UZModuleContext context;

    public DownloadTask(String url, String path, UZModuleContext context) {
        this.path = path;
        this.url = url;
        this.context = context;
    }

    /**
     * guessFileName gets no content disposition or MIME type, so the name comes from the URL
     * alone. An empty name falls back to p-<random>.jpg, and the directory string is joined to it
     * with no separator added.
     */
    private String buildSavePath(String url, String path) {
        String dirs = UZUtility.getCameraStoragePath(path);
        String filename = URLUtil.guessFileName(url, "", "");
        if (StringDecoder.isEmpty(filename)) {
            filename = "p-" + UZCoreUtil.random() + ".jpg";
        }
        return dirs + filename;
    }

    private void download(String url, String path, final UZModuleContext context) {
        final HttpDownload download = new HttpDownload(url);
        download.setAllowResume(true);
        final String savePath = buildSavePath(url, path);
        download.setSavePath(savePath);
        download.setDefaultSavePath(new File(savePath).getParent());
        download.addCallback(new RequestCallback() {

            @Override
            public void onFinish(HttpResult result) {
                File resultFile = new File(savePath);
                // A saved name ending in .bin gets its last three characters replaced by the
                // extension from the content type, so /d/a.bin with extension png becomes
                // /d/a.png. Exceptions here are swallowed and the download is still reported.
                if (result.success() && savePath.endsWith(".bin")) {
                    try {
                        String contentType = result.contentType;
                        if (contentType != null) {
                            String extName = MimeTypes.getExtension(contentType);
                            if (extName != null) {
                                String tagetName = savePath.substring(0, savePath.length() - 3) + extName;
                                File source = new File(savePath);
                                resultFile = new File(tagetName);
                                // The renameTo result is ignored.
                                source.renameTo(resultFile);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                notifyResult(result.success(), result.getDes(), resultFile, context);
            }
        });
        APICloudHttpClient.instance().download(download);
    }

    private void notifyResult(boolean succeed, String des, File result, UZModuleContext context) {
        // Only a successful file is sent to the media scanner; a failed broadcast is ignored and
        // the result is still reported.
        if (succeed) {
            try {
                Uri uri = Uri.fromFile(result);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.getContext().sendBroadcast(intent);
            } catch (Exception ignore) {
            }
        }
        JsonBuilder builder = new JsonBuilder();
        // The reply always goes through success, with status false carrying a failure and msg
        // holding the description, which is empty after a successful copy.
        builder.put("status", succeed);
        builder.put("msg", des);
        context.success(builder.build(), true);
    }

    private void copyStream(String url, String path, UZModuleContext context) {
        int count;
        String targetName = buildSavePath(url, path);
        boolean succeed = true;
        String des = "";
        InputStream is = null;
        byte[] buf = new byte[8192];
        OutputStream os = null;
        File resultFile = null;

        try {
            is = UZUtility.guessInputStream(url);
        } catch (Exception ignored) {
        }

        // When no stream could be opened, resultFile stays null and the message is the fixed "file
        // not found".
        if (is == null) {
            succeed = false;
            des = "file not found";
        } else {
            try {
                resultFile = new File(targetName);
                os = new FileOutputStream(resultFile);
                // Copies until read returns 0 or -1. On any exception both streams are closed
                // quietly and the exception message becomes msg.
                while ((count = is.read(buf)) > 0) {
                    os.write(buf, 0, count);
                }
                is.close();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
                succeed = false;
                des = e.getMessage();
                AssetUtil.closeQuietly(is);
                AssetUtil.closeQuietly(os);
            }
        }
        notifyResult(succeed, des, resultFile, context);
    }

    @Override
    public void run() {
        // The prefix test is case-sensitive and also matches https.
        if (url.startsWith("http")) {
            download(url, path, context);
        } else {
            copyStream(url, path, context);
        }
    }

}
