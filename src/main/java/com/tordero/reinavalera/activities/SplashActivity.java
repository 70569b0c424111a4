/*
 * Shows the splash layout and schedules SplashTimerTask to run once, 1500 ms later, on a Timer.
 * The task runs on the timer's own thread, not the UI thread.
 */
package com.tordero.reinavalera.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tordero.reinavalera.R;

import app.ui.SplashTimerTask;

import java.util.Timer;

/**
 * The launcher screen: shows the app name, then SplashTimerTask opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static final long SPLASH_DELAY_MS = 1500;

    public Timer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashTimer = new Timer();
        splashTimer.schedule(new SplashTimerTask(this), SPLASH_DELAY_MS);
    }
}
