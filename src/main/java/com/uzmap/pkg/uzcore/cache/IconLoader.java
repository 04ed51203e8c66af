/*
 * Lazily loads up to three drawables from configured paths: a thumbnail-sized primary, a secondary
 * and a fallback. Every getter goes through loadDrawable, which turns an empty path into the
 * default drawable, hands direct sources to DrawableLoader and resolves other paths against
 * basePath, so setBasePath must come before relative paths are loaded. Primary and secondary
 * results are cached once non-null, while the fallback is loaded again on every call. On SDK 24
 * and above a failed load is replaced by the default drawable; below that, null is returned.
 */
package com.uzmap.pkg.uzcore.cache;

import android.graphics.drawable.Drawable;

import com.uzmap.pkg.base.graphics.DrawableLoader;
import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.UzPaths;
import com.uzmap.pkg.uzcore.external.AndroidVersion;

final class IconLoader {

    private String primaryPath;
    private String secondaryPath;
    private String fallbackPath;

    private String basePath;

    private Drawable primaryDrawable;
    private Drawable secondaryDrawable;

    private Drawable loadDrawable(String path, boolean thumbnail) {
        if (!StringDecoder.isEmpty(path)) {
            if (StringDecoder.isDirectSource(path)) {
                return DrawableLoader.loadDrawable(path, thumbnail);
            } else {
                String filePath = UzPaths.resolve(basePath, path);
                return DrawableLoader.loadDrawableFromPath(filePath);
            }
        } else {
            return DrawableLoader.defaultDrawable(thumbnail);
        }
    }

    Drawable getPrimaryDrawable() {
        if (primaryDrawable != null) {
            return primaryDrawable;
        }
        // An empty primaryPath still yields the default thumbnail drawable here on any SDK level,
        // unlike the secondary and fallback getters.
        primaryDrawable = loadDrawable(primaryPath, true);
        // A null result is not cached, so the next call tries loading again.
        if (primaryDrawable == null) {
            if (AndroidVersion.sdkInt >= 24) {
                primaryDrawable = DrawableLoader.defaultDrawable(true);
            }
        }
        return primaryDrawable;
    }

    void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    Drawable getSecondaryDrawable() {
        if (secondaryDrawable != null) {
            return secondaryDrawable;
        }
        // For an empty path the default drawable is returned on SDK 24 and above, and null below
        // that; neither result is cached.
        if (StringDecoder.isEmpty(secondaryPath)) {
            if (AndroidVersion.sdkInt >= 24) {
                return DrawableLoader.defaultDrawable(false);
            }
            return null;
        }
        secondaryDrawable = loadDrawable(secondaryPath, false);
        if (secondaryDrawable == null) {
            if (AndroidVersion.sdkInt >= 24) {
                secondaryDrawable = DrawableLoader.defaultDrawable(false);
            }
        }
        return secondaryDrawable;
    }

    /**
     * Setters do not clear cached drawables, so a new primary or secondary path has no effect once
     * a non-null drawable has been cached.
     */
    void setPrimaryPath(String imagePath) {
        this.primaryPath = imagePath;
    }

    Drawable getFallbackDrawable() {
        if (StringDecoder.isEmpty(fallbackPath)) {
            if (AndroidVersion.sdkInt >= 24) {
                return DrawableLoader.defaultDrawable(false);
            }
            return null;
        }
        // Held only in a local variable, so each call loads from fallbackPath again.
        Drawable drawable = loadDrawable(fallbackPath, false);
        if (drawable == null) {
            if (AndroidVersion.sdkInt >= 24) {
                drawable = DrawableLoader.defaultDrawable(false);
            }
        }
        return drawable;
    }

    void setSecondaryPath(String secondPath) {
        this.secondaryPath = secondPath;
    }

    void setFallbackPath(String errorPath) {
        this.fallbackPath = errorPath;
    }
}
