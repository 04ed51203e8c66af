/*
 * Reads images and videos from the external MediaStore tables into MediaItem lists and groups such
 * a list into per-folder Album objects. queryImages and queryVideos each build a fresh list from
 * one cursor pass, and queryVideos issues one extra thumbnail query per video. groupByFolder needs
 * only item paths, so it accepts either list.
 */
package com.dorrobex.UIAlbumBrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MediaQuery {
    public static final String TAG = "MediaResource";
    public static int defaultLimit = 1;
    public static int totalCount = 0;

    private static MediaQuery instance;

    private MediaQuery() {
    }

    public static class MediaItem {
        public String path;
        public String thumbnailPath;
        public long size;
        public long dateModified;
        public long duration;

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            MediaItem mi = (MediaItem) o;
            return mi.path.equals(this.path);
        }

    }

    public static class Thumbnail {

        public int imageId;
        public String path;
    }

    public static class Album {
        public String name;
        public String displayName;
        public String path;
        public String coverPath;
        /**
         * Filled by groupByFolder with the items whose parent folder equals path.
         */
        public List<MediaItem> items = new ArrayList<MediaItem>();
    }

    public static MediaQuery getInstance() {
        if (instance == null) {
            instance = new MediaQuery();
        }
        return instance;
    }

    public List<MediaItem> queryImages(Context context) {
        List<MediaItem> images = new ArrayList<>();
        String[] columns = { Images.Media._ID, Images.Media.DISPLAY_NAME, Images.Media.DATE_MODIFIED, Images.Media.TITLE, Images.Media.MIME_TYPE, Images.Media.SIZE, Images.Media.DATA };
        // the thumbnail map is built but not used here
        queryThumbnails(context);

        // No selection is given, so every external image row is returned.
        Cursor imageCursor = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, columns, null, new String[] {}, null);

        if (imageCursor == null) {
            return images;
        }
        while (imageCursor.moveToNext()) {
            // Only path, modification time and size are copied into each item; the other requested
            // columns are not read.
            String data = imageCursor.getString(imageCursor.getColumnIndex(Images.Media.DATA));// 路径
            long modified = imageCursor.getLong(imageCursor.getColumnIndex(Images.Media.DATE_MODIFIED));
            long size = imageCursor.getLong(imageCursor.getColumnIndex(Images.Media.SIZE));

            MediaItem mi = new MediaItem();
            mi.path = data;
            mi.size = size;
            mi.dateModified = modified;
            images.add(mi);

        }
        imageCursor.close();

        return images;
    }

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Thumbnail> queryThumbnails(Context context) {

        // Keyed by image id; if two rows share an id, the later row replaces the earlier one.
        HashMap<Integer, Thumbnail> thumbnails = new HashMap<Integer, Thumbnail>();
        String[] columns = new String[] { Images.Thumbnails._ID, Images.Thumbnails.IMAGE_ID, Images.Thumbnails.DATA };
        Cursor thumbnailCursor = context.getContentResolver().query(Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);

        if (thumbnailCursor == null) {
            return thumbnails;
        }

        // An empty result skips the loop and returns an empty map after closing the cursor.
        if (thumbnailCursor.moveToFirst()) {
            final int colImgID = thumbnailCursor.getColumnIndex(Images.Thumbnails.IMAGE_ID);
            final int colData = thumbnailCursor.getColumnIndex(Images.Thumbnails.DATA);

            do {
                int imageId = thumbnailCursor.getInt(colImgID);
                String path = thumbnailCursor.getString(colData);

                Thumbnail thumbnail = new Thumbnail();
                thumbnail.imageId = imageId;
                thumbnail.path = path;

                thumbnails.put(imageId, thumbnail);

            } while (thumbnailCursor.moveToNext());

        }
        thumbnailCursor.close();

        return thumbnails;

    }

    public List<Album> groupByFolder(List<MediaItem> medias) {
        // A TreeSet drops duplicate folders and orders them, so albums come out sorted by folder
        // path.
        Set<String> folders = new TreeSet<String>();
        List<Album> albums = new ArrayList<Album>();
        for (int i = 0; i < medias.size(); i++) {
            MediaItem item = medias.get(i);
            // The folder is the path before its last slash, e.g. /sdcard/DCIM/Camera/a.jpg gives
            // /sdcard/DCIM/Camera; a path with no slash makes lastIndexOf return -1 and substring
            // throw.
            String folder = item.path.substring(0, item.path.lastIndexOf("/"));
            folders.add(folder);
        }
        for (String folder : folders) {
            Album album = new Album();
            String array[] = folder.split("/");
            // The last segment, Camera in the example above, becomes both name and displayName.
            album.name = array[array.length-1];
            album.displayName = album.name;
            album.path = folder;
            albums.add(album);
        }
        // Every album is matched against every item, so cost grows with albums times items; items
        // keep their input order within an album.
        for (Album album : albums) {
			for (int i = 0; i < medias.size(); i++) {
				MediaItem item = medias.get(i);
				String folder = item.path.substring(0,
						item.path.lastIndexOf("/"));
				if (album.path.equals(folder)) {
					album.items.add(item);
					// Each folder came from at least one item, so every album reaches this line:
					// name always ends as AlbumBrowserUtils.md5Hex of the path, while displayName
					// keeps the segment.
					album.name = AlbumBrowserUtils.md5Hex(album.path);
				}
			}
		}
        return albums;
    }
    
    public List<MediaItem> queryVideos(Context context) {
        String[] thumbColumns = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
        String[] mediaColumns = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION };

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null, null);
        ArrayList<MediaItem> videos = new ArrayList<>();

        if (cursor == null) {
            return videos;
        }

        if (cursor.moveToFirst()) {
            do {
                MediaItem mi = new MediaItem();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
                mi.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                mi.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                mi.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String[] args = { String.valueOf(videoId) };

                // One thumbnail query per video, filtered by its id through a bound argument.
                Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", args, null);

                if (thumbCursor == null) {
                    // A null thumbnail cursor ends the whole scan: the videos gathered so far are
                    // returned and the current one is not added.
                    cursor.close();
                    return videos;
                }
                // when a thumbnail exists, its file is used as the thumbnail path
                if (thumbCursor.moveToFirst()) {
                    // Only the first matching row is used; with no row, thumbnailPath stays null
                    // and the video is still added.
                    mi.thumbnailPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                }

                mi.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                videos.add(mi);
                if (thumbCursor != null) {
                    thumbCursor.close();
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return videos;
    }
}
