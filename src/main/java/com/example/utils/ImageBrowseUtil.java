package com.example.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Opens an image of a list in the browser.
 */
public class ImageBrowseUtil {

    public static void show(Context context, List<String> urls, int position) {
        // position must lie inside urls. The URL opens in whichever app handles ACTION_VIEW.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
    }
}
