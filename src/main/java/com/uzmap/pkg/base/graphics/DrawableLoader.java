package com.uzmap.pkg.base.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.common.graphics.BitmapDecoder;

/**
 * Drawables from colour strings or images; null when an image can't be read.
 */
public final class DrawableLoader {

    /**
     * A thumbnail is decoded to fit 320 px.
     */
    public static Drawable loadDrawable(String colorOrSource, boolean thumbnail) {
        // Colour strings are checked first, so a "#..." or "rgb(...)" value never reaches the
        // image decoder.
        if (StringDecoder.isColor(colorOrSource)) {
            return new ColorDrawable(StringDecoder.parseColor(colorOrSource));
        }
        // 320 bounds both width and height; 0 asks the decoder for the full size, as
        // loadDrawableFromPath does.
        int size = thumbnail ? 320 : 0;
        return toDrawable(BitmapDecoder.getInstance().decode(colorOrSource, size, size));
    }

    public static Drawable loadDrawableFromPath(String path) {
        return toDrawable(BitmapDecoder.getInstance().decode(path, 0, 0));
    }

    /**
     * Light grey for thumbnails, white for page backgrounds.
     */
    public static Drawable defaultDrawable(boolean thumbnail) {
        return new ColorDrawable(thumbnail ? Color.LTGRAY : Color.WHITE);
    }

    private static Drawable toDrawable(Bitmap bitmap) {
        // An unreadable image gives null rather than a placeholder; defaultDrawable is the one to
        // fall back on.
        return bitmap != null ? new BitmapDrawable(Resources.getSystem(), bitmap) : null;
    }
}
