package com.briritor.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application class. It keeps the application context so models, services and
 * receivers can reach preferences and resources without a screen.
 */
public class MrClipper extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
