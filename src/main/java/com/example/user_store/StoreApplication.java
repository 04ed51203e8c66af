package com.example.user_store;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's one Application: sets up, before any screen opens, what the screens need.
 */
public class StoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        com.raizlabs.android.dbflow.config.FlowManager.init(this, new com.example.dbflow.AppDataBase_Database());
    }
}
