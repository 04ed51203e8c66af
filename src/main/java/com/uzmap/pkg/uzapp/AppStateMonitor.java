/*
 * Counts started Activities through lifecycle callbacks that getInstance registers on the
 * Application once, together with creating the single instance. The count rising from 0 tells
 * listeners foreground true; falling to 0 tells them false. Lifecycle events other than start and
 * stop are ignored.
 */
package com.uzmap.pkg.uzapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Tells its listeners when the app comes to the foreground (its first started Activity) or goes
 * to the background (its last one stopped).
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onStateChanged(boolean foreground, JSONObject data);
    }

    private static AppStateMonitor instance;

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The monitor is first asked for by a page on screen, so its Activity has started already.
     */
    private int started = 1;

    public static synchronized AppStateMonitor getInstance(Context context) {
        // The Context passed on later calls is unused; registration happens only here.
        if (instance == null) {
            instance = new AppStateMonitor();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Each listener gets its own new empty JSONObject.
     */
    private void notifyState(boolean foreground) {
        for (Listener listener : listeners) {
            listener.onStateChanged(foreground, new JSONObject());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value. Example: started is 0 while the app is in the
        // background, so an Activity starting notifies true and the count becomes 1.
        if (started++ == 0) {
            notifyState(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value. Example: with one Activity started, stopping it
        // turns 1 into 0 and notifies false. Because the count begins at 1, the Activity already
        // on screen stopping first also reports background.
        if (--started == 0) {
            notifyState(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
