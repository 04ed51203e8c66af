package com.dorrobex.UIAlbumBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.dorrobex.logger.Logger;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AlbumAndLoggerTest {

    /** The media store: rows inserted per table; a query gives the asked columns, "col=?" picks rows. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows kept per table uri, in insertion order, for as long as the provider instance lives.
         */
        private final Map<Uri, List<ContentValues>> tables = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The uri is returned unchanged; no row id is appended.
            tables.computeIfAbsent(uri, u -> new ArrayList<>()).add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A table that was never filled yields an empty cursor that still has the asked
            // columns.
            for (ContentValues row : tables.getOrDefault(uri, new ArrayList<>())) {
                // selection is read as a single "col=?" clause: removing "=?" leaves the column
                // name, and only args[0] is compared with that column's value as a string; a null
                // selection keeps every row.
                if (selection == null || args[0].equals(row.getAsString(selection.replace("=?", "")))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < values.length; i++) {
                        // A projected column that the row lacks comes out as null, since
                        // ContentValues.get returns null for an absent key.
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * pairs must alternate column name and value, with an even count.
     */
    private static void insert(ContentResolver resolver, Uri table, Object... pairs) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Every value is stored as a string through String.valueOf, so _size 10 is kept as
            // "10".
            row.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        resolver.insert(table, row);
    }

    @Test
    public void listsImagesAndVideosFromTheMediaStoreAndGroupsThemByFolder() {
        // Registers the provider under the MediaStore authority, so the app's resolver sends the
        // MediaStore uris below to it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Two images under /sdcard/DCIM and one under /sdcard/Pictures, so grouping by parent
        // folder should give two albums.
        insert(resolver, images, "_id", 1, "_data", "/sdcard/DCIM/a.jpg", "_size", 10, "date_modified", 5);
        insert(resolver, images, "_id", 2, "_data", "/sdcard/Pictures/b.jpg", "_size", 20, "date_modified", 6);
        insert(resolver, images, "_id", 3, "_data", "/sdcard/DCIM/c.jpg", "_size", 30, "date_modified", 7);
        insert(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id", 8, "_data", "/sdcard/Movies/v.mp4",
                "_size", 40, "date_modified", 8, "duration", 1500);
        insert(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id", 9, "_data", "/sdcard/Movies/w.mp4",
                "_size", 50, "date_modified", 9, "duration", 2500);
        // A thumbnail row exists only for video 9, matched by video_id.
        insert(resolver, MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id", 9, "_data", "/sdcard/thumbs/w.jpg");

        List<MediaQuery.MediaItem> found = MediaQuery.getInstance().queryImages(context);
        assertEquals(3, found.size());
        // The provider ignores the sort order and returns rows as inserted, so index 1 is b.jpg
        // with _size 20.
        assertEquals(20, found.get(1).size);
        List<MediaQuery.Album> albums = MediaQuery.getInstance().groupByFolder(found);
        assertEquals(2, albums.size());
        // The DCIM album is expected first, holding a.jpg and c.jpg; its name is the md5 hex of
        // the folder path and its display name the last path segment.
        assertEquals("/sdcard/DCIM", albums.get(0).path);
        assertEquals("DCIM", albums.get(0).displayName);
        assertEquals(AlbumBrowserUtils.md5Hex("/sdcard/DCIM"), albums.get(0).name);
        assertEquals(2, albums.get(0).items.size());

        List<MediaQuery.MediaItem> videos = MediaQuery.getInstance().queryVideos(context);
        assertEquals(2, videos.size());
        // Video 8 has no thumbnail row and gets a null path, while video 9 gets the _data of its
        // thumbnail row and a duration of 2500.
        assertNull(videos.get(0).thumbnailPath);
        assertEquals("/sdcard/thumbs/w.jpg", videos.get(1).thumbnailPath);
        assertEquals(2500, videos.get(1).duration);
    }

    @Test
    public void resolvePathFindsAWidgetAssetOrAFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The widget's assets: an asset-only package added to the app's assets.
        File apk = new File(context.getCacheDir(), "widget.zip");
        // A zip whose only entry sits under assets/ serves as an asset-only package, so after
        // addAssetPath the context's AssetManager can open widget/image/a.png.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/widget/image/a.png"));
            zip.write(1);
        }
        context.getAssets().addAssetPath(apk.getAbsolutePath());
        File file = new File(context.getFilesDir(), "b.png");
        Files.write(file.toPath(), new byte[]{1});
        // Empty options and a null host; resolvePath only needs a call context to pass through.
        UZModuleContext call = new UZModuleContext("{}", null);

        AlbumFileUtils.ResolvedPath asset = AlbumFileUtils.resolvePath(context, call, "widget://image/a.png");
        assertEquals("widget/image/a.png", asset.path);
        assertTrue(asset.inAssets);
        AlbumFileUtils.ResolvedPath real = AlbumFileUtils.resolvePath(context, call, file.getAbsolutePath());
        assertEquals(file.getAbsolutePath(), real.path);
        assertFalse(real.inAssets);
        assertNull(AlbumFileUtils.resolvePath(context, call, "widget://image/none.png"));
    }

    @Test
    public void loggerWritesTaggedLinesAndSavesThemToLogTxt() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        // logDirectory and saveToFile are static, so these settings stay in force for any later
        // Logger use in the same process.
        Logger.logDirectory = folder.getAbsolutePath();
        Logger.saveToFile = true;
        Logger.info("pay", "started");
        Logger.error("pay", "failed");

        // ShadowLog records each android.util.Log call in order; index 0 is the info call, whose
        // message has " -- " and more appended, and index 1 is the error call.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("pay").get(1).type);
        assertTrue(ShadowLog.getLogsForTag("pay").get(0).msg.startsWith("started -- "));
        // log.txt is read only after writeLogFile; each line is expected as tag, level, a colon,
        // two spaces, then the message and " -- ".
        Logger.writeLogFile();
        String[] lines = new String(Files.readAllBytes(new File(folder, "log.txt").toPath())).split("\n");
        assertTrue(lines[0], lines[0].startsWith("pay INFO:  started -- "));
        assertTrue(lines[1], lines[1].startsWith("pay ERROR:  failed -- "));
    }
}
