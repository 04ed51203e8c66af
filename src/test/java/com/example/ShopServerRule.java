package com.example;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.shopserver.ShopServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the shop server stand-in on a free loopback port for one test and points the app at it.
 */
public class ShopServerRule extends ExternalResource {

    /**
     * Public so a test can print the server's URL.
     */
    public ShopServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system choose a free port.
        server = new ShopServer(0);
        // The property must be set before any activity is built; after() clears it so it does not
        // carry over to later tests.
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
        // Gives up after 1000 rounds of 10 ms, about 10 s, without failing, so callers assert the
        // result themselves.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Answers from the network thread are posted to the main looper and run only when it
            // is idled.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Measures and lays out a view at phone size, so a list makes its rows.
     */
    public static void layout(View view) {
        // Exact 1080 x 1920 specs, so the result does not depend on the view's own size wishes.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Shows an adapter's rows in a list that fills the activity, laid out.
     */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Setting it as content attaches the list to the window before it is laid out.
        activity.setContentView(rv);
        layout(rv);
        return rv;
    }

    /**
     * The text of the TextView with the given id under a view.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The text of the TextView with the given id in a list's row.
     */
    public static String text(RecyclerView rv, int row, int id) {
        return text(rv.getChildAt(row), id);
    }
}
