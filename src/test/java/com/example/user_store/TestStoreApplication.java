package com.example.user_store;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric takes this in place of StoreApplication (its Test-prefix rule): the test runtime
 * gives no native library folder, so SoLoader is put in its test mode before the real start runs.
 */
public class TestStoreApplication extends StoreApplication {

    @Override
    public void onCreate() {
        // Must come before super.onCreate, which would otherwise look for the native library
        // folder that the test runtime does not give.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
