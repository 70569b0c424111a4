package com.tordero.reinavalera.activities;

import android.app.Application;

import com.onesignal.OneSignal;
import app.sdk.NoOpListener;

public class App extends Application {
    public static App instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so instance is already set when the OneSignal calls below run.
        instance = this;

        // Enable verbose logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_APP_ID");
        OneSignal.T(new NoOpListener());

    }
}
