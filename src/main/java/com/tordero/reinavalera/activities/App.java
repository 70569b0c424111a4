package com.tordero.reinavalera.activities;

import android.app.Application;

import c.d.o3;
import app.sdk.NoOpListener;

public class App extends Application {
    public static App instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so instance is already set when the o3 calls below run.
        instance = this;

        // Enable verbose logging.
        o3.S(o3.r.VERBOSE, o3.r.NONE);

        o3.A(this);

        o3.Q("YOUR_APP_ID");
        o3.T(new NoOpListener());

    }
}
