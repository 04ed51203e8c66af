/*
 * Covers DataStore values, CacheManager's size reports and age-based cleaning, AssetUtil's reading
 * and copying of assets, and DownloadTask. Downloads report through a TestHosts proxy that puts
 * each callback result into the results queue. download() then expects exactly one result per
 * task. The write helper makes files of a given size and modification time under the app's real
 * folders. This lets the cleaning test mix old and new files in the cache folders and in the
 * per-app cache index.
 */
package com.uzmap.pkg.uzcore.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.json.TestHosts;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final LinkedBlockingQueue<JSONObject> results = new LinkedBlockingQueue<>();

    /**
     * Creates parent folders, writes size zero bytes, then back-dates the file so age-based
     * cleaning can be checked.
     */
    private static File write(File file, int size, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void dataStoreKeepsFiniteValuesAndDropsNull() {
        DataStore store = DataStore.getInstance();
        // NaN is not kept and reads back as "". putIfNotNull with null leaves "shop" in place, and
        // a null key also reads as "".
        store.put("count", 2).put("name", "shop").put("ratio", Double.NaN);
        store.putIfNotNull("name", null);
        assertEquals(2, store.get("count"));
        assertEquals("shop", store.get("name"));
        assertEquals("", store.get("ratio"));
        assertEquals("", store.get(null));

        // Putting null removes the key.
        store.put("count", null);
        assertEquals("", store.get("count"));
        store.clear();
        assertEquals("", store.get("name"));
    }

    @Test
    public void cacheCleanDropsOldFilesAndSizeCountsTheIndex() throws Exception {
        // Ten days ago is older than the one-week maximum set below; now is not.
        long old = System.currentTimeMillis() - 10 * 86400000L;
        long now = System.currentTimeMillis();
        File oldCache = write(new File(app.getCacheDir(), "old.tmp"), 100, old);
        File newCache = write(new File(app.getExternalCacheDir(), "img/new.tmp"), 200, now);
        File oldIndex = write(new File(app.getFilesDir(), "cache-index/app1/a"), 300, old);
        File newIndex = write(new File(app.getFilesDir(), "cache-index/app1/b"), 400, now);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Subtracting the size with no app cancels the two cache folders (100 + 200). What remains
        // is app1's index: 300 + 400 = 700.
        assertEquals(700, CacheManager.getCacheSize("app1") - CacheManager.getCacheSize(null));

        CountDownLatch finished = new CountDownLatch(1);
        // The clean runs through execute(), and the latch lets the test wait up to ten seconds for
        // onFinished.
        CacheManager.CacheCleanTask task = new CacheManager.CacheCleanTask("app1") {
            @Override
            public void onFinished() {
                finished.countDown();
            }
        };
        task.setMaxAge("week", 1);
        task.execute();
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertFalse(oldCache.exists());
        assertFalse(oldIndex.exists());
        assertTrue(newCache.exists() && newIndex.exists());
        // Only the 300-byte old index file went, so app1's index now adds 400.
        assertEquals(400, CacheManager.getCacheSize("app1") - CacheManager.getCacheSize(null));

        // Sizes are reported only while external storage is mounted: -2 while it is being checked,
        // -1 once removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_CHECKING);
        assertEquals(-2, CacheManager.getCacheSize("app1"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(-1, CacheManager.getCacheSize("app1"));
    }

    @Test
    public void assetsAreReadAndCopiedOutOnce() throws Exception {
        assertTrue(AssetUtil.readModuleJson(app).contains("com.dorrobex.dialog.DialogModule"));
        // The byte array and the string read from the same asset have equal length. A missing
        // asset reads as "", and the key file reads as an empty array.
        assertEquals(AssetUtil.readModuleJson(app).length(), AssetUtil.readAssetBytes(app, "uzmap/module.json").length);
        assertEquals("", AssetUtil.readAssetString(app, "uzmap/none.json"));
        assertEquals(0, AssetUtil.readKeyFile(app).length);
        try {
            // A null stream throws IOException instead of returning empty data.
            AssetUtil.readStream(null);
            throw new AssertionError("a null stream is refused");
        } catch (IOException expected) {
        }

        // No widget asset ships; a plain asset path takes the same copy out to the cache.
        File copy = new File(app.getExternalCacheDir(), "uzmap/module.json");
        assertEquals("file://" + copy.getPath(), AssetUtil.getAssetUrl(app, "uzmap/module.json"));
        assertEquals(AssetUtil.readModuleJson(app), new String(Files.readAllBytes(copy.toPath())));
        // The copy is overwritten with 3 bytes. A second call returns the same URL without copying
        // again.
        Files.write(copy.toPath(), new byte[3]);
        assertEquals("file://" + copy.getPath(), AssetUtil.getAssetUrl(app, "uzmap/module.json"));
        assertEquals("the copy is made once", 3, copy.length());
        // A widget path that climbs out with ".." gives null, as does a missing widget asset. An
        // empty path returns "".
        assertNull(AssetUtil.getAssetUrl(app, "widget://../../secret"));
        assertNull(AssetUtil.getAssetUrl(app, "widget://sound/none.mp3"));
        assertNull("a missing asset leaves no empty copy", AssetUtil.getAssetUrl(app, "widget://sound/none.mp3"));
        assertEquals("", AssetUtil.getAssetUrl(app, ""));
    }

    /**
     * The proxy host puts each callback result in the queue. Waiting up to ten seconds for one and
     * then finding the queue empty checks that the task answered exactly once.
     */
    private JSONObject download(String url) throws Exception {
        ModuleHost host = TestHosts.page(ModuleHost.class, (id, result) -> results.add(result));
        new DownloadTask(url, "fs://down", new UZModuleContext("{\"cbId\": 1}", host)).start();
        JSONObject result = results.poll(10, TimeUnit.SECONDS);
        assertTrue(result.toString(), results.isEmpty());
        return result;
    }

    /**
     * The newest broadcast must be a media-scan request for the given file.
     */
    private void assertScanned(File file) {
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    @Test
    public void downloadsResumeRenameCopyAndReportFailure() throws Exception {
        HttpServer server = LocalHttp.start();
        try {
            File down = new File(app.getFilesDir(), "fs/down");
            String base = LocalHttp.base(server);
            // photo.bin holds the first 20 PNG bytes, so the download continues from byte 20 and
            // the server answers 206, reported as "Partial Content". The finished file is
            // photo.png holding the whole PNG, and photo.bin is gone.
            write(new File(down, "photo.bin"), 0, 0);
            Files.write(new File(down, "photo.bin").toPath(), Arrays.copyOf(LocalHttp.PNG, 20));

            JSONObject resumed = download(base + "/dl/photo");
            assertTrue(resumed.getBoolean("status"));
            assertEquals("Partial Content", resumed.getString("msg"));
            assertFalse(new File(down, "photo.bin").exists());
            assertArrayEquals(LocalHttp.PNG, Files.readAllBytes(new File(down, "photo.png").toPath()));
            assertScanned(new File(down, "photo.png"));

            // A URL that already ends in .png keeps its name and is also scanned.
            assertTrue(download(base + "/dl/banner.png").getBoolean("status"));
            assertScanned(new File(down, "banner.png"));

            // Paths outside /dl/ get a 404, reported as status false with "Not Found".
            JSONObject missing = download(base + "/none.png");
            assertFalse(missing.getBoolean("status"));
            assertEquals("Not Found", missing.getString("msg"));
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }

        write(new File(app.getFilesDir(), "fs/notes/list.txt"), 5, 0);
        assertTrue(download("fs://notes/list.txt").getBoolean("status"));
        assertEquals(5, new File(app.getFilesDir(), "fs/down/list.txt").length());
        assertScanned(new File(app.getFilesDir(), "fs/down/list.txt"));
    }
}
