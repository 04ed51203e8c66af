/*
 * Checks that initializing the engine's AppContext leaves an ApiCloudImageFetcher installed, and
 * that it delivers http and local images scaled to the requested 100x25 size, or a failure for
 * missing ones. The fetch helper turns the asynchronous callback into a blocking call; the http
 * half runs against a local server that is stopped before the file half.
 */
package com.uzmap.pkg.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.dorrobex.mixcore.AppContext;
import com.dorrobex.mixcore.impl.BitmapFetcher;
import com.dorrobex.mixcore.impl.BitmapResponse;
import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.storage.LocalHttp;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFetcherTest {

    /**
     * The bitmap the fetcher answers for a 100x25 request, or null on failure.
     */
    private static Bitmap fetch(BitmapFetcher fetcher, String url) throws InterruptedException {
        // A one-element array lets the anonymous callback hand the bitmap back; it stays null when
        // onBitmapFailed runs.
        Bitmap[] answer = new Bitmap[1];
        // Both callbacks count down, so the wait ends on success or failure; the 10-second assert
        // fails only if neither fires.
        CountDownLatch done = new CountDownLatch(1);
        BitmapResponse response = new BitmapResponse() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                answer[0] = bitmap;
                done.countDown();
            }

            @Override
            public void onBitmapFailed(String error) {
                done.countDown();
            }
        };
        response.width = 100;
        response.height = 25;
        fetcher.request(url, response);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer[0];
    }

    @Test
    public void installedFetcherAnswersHttpAndLocalImagesAtTheAskedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // initialize returns the shared instance, so this is whatever fetcher the app set on it.
        BitmapFetcher fetcher = AppContext.initialize(app).getBitmapFetcher();
        assertTrue(fetcher instanceof ApiCloudImageFetcher);

        HttpServer server = LocalHttp.start();
        try {
            Bitmap remote = fetch(fetcher, LocalHttp.base(server) + "/dl/wide.png");
            assertEquals(100, remote.getWidth());
            assertEquals(25, remote.getHeight());
            assertNull(fetch(fetcher, LocalHttp.base(server) + "/none.png"));
        } finally {
            // Stopped in finally so a failed assert does not leave the port bound.
            server.stop(0);
        }

        File file = new File(app.getFilesDir(), "wide.png");
        Files.write(file.toPath(), LocalHttp.PNG);
        Bitmap local = fetch(fetcher, file.getPath());
        assertEquals(100, local.getWidth());
        assertEquals(25, local.getHeight());
        assertNull(fetch(fetcher, "fs://none.png"));
    }
}
