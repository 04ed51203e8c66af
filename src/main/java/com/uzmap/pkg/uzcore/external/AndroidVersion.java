/*
 * Holds the running SDK level and shorthand factories for layout parameters, so callers choose
 * RelativeLayout, FrameLayout or plain ViewGroup params by method name, passing a width and a
 * height.
 */
package com.uzmap.pkg.uzcore.external;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class AndroidVersion {

    /**
     * Read once, when the class loads.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    public static RelativeLayout.LayoutParams relativeParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static FrameLayout.LayoutParams frameParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public static ViewGroup.LayoutParams layoutParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }
}
