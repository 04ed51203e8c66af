/*
 * Checks CacheKeys while no app key is configured, and checks IconLoader, which resolves icon
 * paths against a base path and falls back to colour drawables. The first test also switches the
 * static UzConfig.resolveExternally flag on and restores it in a finally block, so other tests
 * still see it off.
 */
package com.uzmap.pkg.uzcore.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.uzmap.pkg.uzapp.AppSettings;
import com.uzmap.pkg.uzcore.UzConfig;
import com.uzmap.pkg.uzcore.storage.LocalHttp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheKeysTest {

    @Test
    public void keysPerPathAndUuidsWithoutAnAppKey() {
        // A null path gives an empty key rather than an exception.
        assertEquals("", AppSettings.getKey());
        assertEquals("", CacheKeys.getCacheKey(null));
        String key = CacheKeys.getCacheKey("widget://image/a.png");
        // A key is 40 lowercase hex digits. The same path returns the very same String instance,
        // so keys are cached per path, and a different path gives a different key.
        assertTrue(key.matches("[0-9a-f]{40}"));
        assertSame(key, CacheKeys.getCacheKey("widget://image/a.png"));
        assertNotEquals(key, CacheKeys.getCacheKey("widget://image/b.png"));

        // The placeholder id maps to the placeholder key. "A6000" resolves to null unless external
        // resolution is on; then it gives a 36-character value.
        assertEquals("YOUR_APP_KEY", CacheKeys.resolveUuid("YOUR_APP_ID"));
        assertNull(CacheKeys.resolveUuid("A6000"));
        UzConfig.resolveExternally = true;
        try {
            assertEquals(36, CacheKeys.resolveUuid("A6000").length());
        } finally {
            UzConfig.resolveExternally = false;
        }
    }

    @Test
    public void iconsLoadFromSourcesOrTheBaseAndFallBackToDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File icon = new File(app.getFilesDir(), "fs/icons/a.png");
        icon.getParentFile().mkdirs();
        Files.write(icon.toPath(), LocalHttp.png(40, 20));

        IconLoader loader = new IconLoader();
        loader.setBasePath("fs://icons/page.html");
        loader.setPrimaryPath("a.png");
        loader.setSecondaryPath("fs://icons/a.png");
        loader.setFallbackPath("b.png");
        assertEquals(40, ((BitmapDrawable) loader.getPrimaryDrawable()).getBitmap().getWidth());
        assertEquals(20, ((BitmapDrawable) loader.getSecondaryDrawable()).getBitmap().getHeight());
        // b.png does not exist, so the fallback slot yields a white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) loader.getFallbackDrawable()).getColor());

        IconLoader empty = new IconLoader();
        // A loader with no paths set yields a light gray ColorDrawable.
        assertEquals(Color.LTGRAY, ((ColorDrawable) empty.getPrimaryDrawable()).getColor());
    }
}
