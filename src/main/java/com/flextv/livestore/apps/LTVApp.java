package com.flextv.livestore.apps;

import android.app.Application;

/**
 * The application. version is sent to the panel, apiIndex picks which of ApiSettings' three
 * addresses is used, and keySuffix ends the parental-control key.
 */
public class LTVApp extends Application {
    public static String version = "1.0";
    public static int apiIndex = 0;
    public static String keySuffix = "parent";
    public static LTVApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
