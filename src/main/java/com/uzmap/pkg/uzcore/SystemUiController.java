/*
 * Keeps one controller per Activity in a static weak map, so repeated getInstance calls share a
 * controller and a discarded Activity does not pin its entry. Keep-awake adds the keep-screen-on
 * flag and posts a runnable that clears the flag after the timeout.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import java.util.WeakHashMap;

/**
 * Screen orientation and keep-awake time of one Activity.
 */
public final class SystemUiController {

    private static final WeakHashMap<Activity, SystemUiController> controllers = new WeakHashMap<>();

    private final Activity activity;
    /**
     * Bound to the main looper, so the delayed clear runs on the UI thread whichever thread set
     * the timeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sleep = new Runnable() {
        @Override
        public void run() {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    private SystemUiController(Activity activity) {
        this.activity = activity;
    }

    public static synchronized SystemUiController getInstance(Activity activity) {
        SystemUiController controller = controllers.get(activity);
        if (controller == null) {
            controller = new SystemUiController(activity);
            controllers.put(activity, controller);
        }
        return controller;
    }

    /**
     * Page event 21 asks for portrait, 22 for landscape.
     */
    public void requestOrientation(int event) {
        // Any event other than 22, not only 21, gives portrait.
        activity.setRequestedOrientation(event == 22 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Keeps the screen on for the given ms; disabling lets it sleep again at once.
     */
    public void setTimeout(boolean enable, int ms) {
        // A pending clear is dropped first, so each call restarts the timer instead of stacking:
        // enabling for 5000 ms and then for 1000 ms ends after 1000 ms.
        handler.removeCallbacks(sleep);
        if (enable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            handler.postDelayed(sleep, ms);
        } else {
            sleep.run();
        }
    }
}
