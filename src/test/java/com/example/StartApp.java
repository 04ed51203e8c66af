package com.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start command of the README (not part of the test run): starts the shop server stand-in,
 * launches the app's launcher screen and prints what the screen shows once the server answered.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is found by class name from the launch intent, so the command follows
        // whichever screen the package marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = screen.findViewById(android.R.id.content);
        // The list is searched again on each poll, since it may appear only after the screen
        // loads; await gives up after 1000 rounds of 10 ms, even if no adapter arrives.
        ShopServerRule.await(() -> list(root) != null && list(root).getAdapter() != null);
        // Layout creates the rows so that print can see them.
        ShopServerRule.layout(root);
        System.out.println("Shop server stand-in at " + shop.server.url());
        System.out.println("Screen: " + screen.getClass().getName());
        print(root, "  ");
    }

    /**
     * Depth-first search, returning the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView rv = list(((ViewGroup) view).getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    /**
     * Text views print their text; list rows get numbered headers and a deeper indent; other
     * groups pass their indent through unchanged; and any other leaf prints its class name.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                System.out.println(indent + "row " + (i + 1) + ":");
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "]");
        }
    }
}
