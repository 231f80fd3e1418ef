package com.melrelix.android;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import unnamed.AdSettings;
import unnamed.AdsInitializer;
import unnamed.CrashKitInitializer;
import unnamed.SessionManager;

public class App extends Application {
    public static App instance;
    public SessionManager sessionManager;

    public static AdSettings adSettings = null;

    public static String inAppPackage = "com.melrelix.android.inapp";

    public static App getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls create only one SessionManager, built on the
     * application context.
     */
    public synchronized SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(this.getApplicationContext());
        }

        return sessionManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, so nothing may call it before onCreate.
        instance = this;

        CrashKitInitializer.init(this, new Crashlytics());
        AdsInitializer.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }
}
