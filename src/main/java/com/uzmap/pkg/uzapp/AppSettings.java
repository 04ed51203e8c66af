package com.uzmap.pkg.uzapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.AppContextHolder;

/**
 * The app's key, from the manifest's application meta-data "app_key".
 */
public final class AppSettings {

    public static String getKey() {
        try {
            Context context = AppContextHolder.get().getContext();
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta != null ? meta.getString("app_key") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An app without a key of its own runs on the preset one.
     */
    public static boolean usesPresetKey() {
        return StringDecoder.isEmpty(getKey());
    }
}
