/*
 * Every setter must be called before start, because the worker thread reads all four values
 * without checks; files becomes an empty list when set to null. start walks the list in order on
 * one new thread. For each name it downloads to the apploader path and posts progress through the
 * DebugJob's postTask; a failed file is logged and the loop moves on. Only when every fetch
 * succeeded is the timestamp saved through the DebugJob, then completion is posted.
 */
package com.uzmap.pkg.analytics;

import com.uzmap.pkg.openapi.FileSystem;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

/**
 * Fetches the listed files from the debug server into the apploader folder, one after another on
 * a thread of its own; its callback hears on the main thread. A sync that got every file keeps its
 * timestamp, so the next one asks again for what failed.
 */
public class FileSyncJob {

    public interface SyncCallback {
        void onSyncComplete();

        void onProgress(int rate);

        void onFileProgress(String file, int progress, int total);
    }

    private final DebugJob job;
    private String baseUrl;
    private List<String> files;
    private long timestamp;
    private SyncCallback callback;

    public FileSyncJob(DebugJob job) {
        this.job = job;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setFiles(List<String> files) {
        // With an empty list, start fetches nothing, counts the sync as complete, saves the
        // timestamp and posts completion.
        this.files = files != null ? files : Collections.<String>emptyList();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCallback(SyncCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread("file-sync") {
            @Override
            public void run() {
                final int total = files.size();
                boolean complete = true;
                for (int i = 0; i < total; i++) {
                    final String file = files.get(i);
                    // done counts from 1: with 4 files, the second fetch reports 2 of 4 and a rate
                    // of 50.
                    final int done = i + 1;
                    // &= does not short-circuit, so every later file is still fetched after a
                    // failure.
                    complete &= fetch(file);
                    job.postTask(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFileProgress(file, done, total);
                            // Integer division floors the rate: 1 of 3 gives 33, and the last file
                            // always gives 100. total is never 0 inside the loop.
                            callback.onProgress(done * 100 / total);
                        }
                    }, 0);
                }
                if (complete) {
                    job.saveTimestamp(timestamp);
                }
                job.postTask(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSyncComplete();
                    }
                }, 0);
            }
        }.start();
    }

    private boolean fetch(String file) {
        // The name is joined to the apploader path as a plain string, with no separator added.
        File target = new File(FileSystem.getApploaderPath() + file);
        // Parent folders are made first because Files.copy does not create them.
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(baseUrl + file).openStream()) {
            // REPLACE_EXISTING overwrites an older copy; without it, an existing file would make
            // copy throw.
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            DebugUtils.logError(e);
            return false;
        }
    }
}
