package com.example.user_store;

import android.app.Application;

import com.example.dbflow.AppDataBase_Database;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.uzmap.pkg.uzcore.AppContextHolder;
import com.uzmap.pkg.web.BitmapFetcherSetup;

/**
 * The app's one Application: sets up, before any screen opens, what the screens need.
 */
public class StoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco must be initialized before any layout holding a SimpleDraweeView is inflated.
        Fresco.initialize(this);
        // The database is ready before any screen reads it.
        FlowManager.init(this, new AppDataBase_Database());
        // The page engine reads its context, screen metrics and resources through this holder.
        AppContextHolder.init(this);
        BitmapFetcherSetup.install(this);
    }
}
