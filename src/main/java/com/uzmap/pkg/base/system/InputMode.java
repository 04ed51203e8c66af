package com.uzmap.pkg.base.system;

import android.view.WindowManager;

/**
 * Soft keyboard modes by name: "resize", "pan", "auto"; anything else is -1 (none given).
 */
public final class InputMode {

    /**
     * Names are matched case-sensitively; null or any other name gives -1, which differs from
     * "auto" (UNSPECIFIED is 0).
     */
    public static int parse(String mode) {
        if ("resize".equals(mode)) {
            return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        }
        if ("pan".equals(mode)) {
            return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        }
        if ("auto".equals(mode)) {
            return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;
        }
        return -1;
    }
}
