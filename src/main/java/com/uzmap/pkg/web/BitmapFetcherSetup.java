/*
 * Installs an ApiCloudImageFetcher as the bitmap fetcher of the AppContext returned by
 * AppContext.initialize, at most once, guarded by a static flag set only after the fetcher is
 * attached; it does nothing when PlatformSupport reports the platform unsupported.
 */
package com.uzmap.pkg.web;

import android.content.Context;

import com.dorrobex.mixcore.AppContext;
import com.uzmap.pkg.common.util.PlatformSupport;

/**
 * 注册 BitmapFetcher 的辅助工具类
 */
public final class BitmapFetcherSetup {

    private static boolean installed;

    public static void install(Context context) {

        if (!PlatformSupport.isSupported()) {
            return;
        }

        if (installed) {
            return;
        }

        ApiCloudImageFetcher fetcher = new ApiCloudImageFetcher(context);

        AppContext appContext = AppContext.initialize(context);

        appContext.setBitmapFetcher(fetcher);

        installed = true;
    }
}
