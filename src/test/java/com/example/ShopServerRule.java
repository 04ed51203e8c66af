package com.example;

import android.view.View;

import com.example.shopserver.ShopServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the shop server stand-in on a free loopback port for one test and points the app at it.
 */
public class ShopServerRule extends ExternalResource {

    public ShopServer server;

    @Override
    protected void before() throws Exception {
        server = new ShopServer(0);
        System.setProperty("shop.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("shop.server");
    }

    /**
     * Runs the main looper until done holds (an answer comes back from the network thread).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Measures and lays out a view at phone size, so a list makes its rows.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
