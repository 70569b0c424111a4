/*
 * When the splash timer fires, it opens the home screen on the UI thread, stops the timer and
 * closes the splash screen.
 */
package app.ui;

import android.content.Intent;

import com.tordero.reinavalera.activities.HomeActivity;
import com.tordero.reinavalera.activities.SplashActivity;

import java.util.TimerTask;

public class SplashTimerTask extends TimerTask {

    public final SplashActivity activity;

    @Override
    public void run() {
        // TimerTask runs on the timer's thread, and starting activities has to be done on the UI
        // thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SplashActivity splashActivity = activity;
                    // The timer is cancelled so that it does not fire again.
                    splashActivity.splashTimer.cancel();
                    splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
                    // Finishing the splash screen keeps back navigation from the home screen out
                    // of it.
                    splashActivity.finish();
                } catch (Exception e) {
                    // On failure the same steps are tried once more; an exception thrown here is
                    // not caught.
                    e.printStackTrace();
                    SplashActivity splashActivity = activity;
                    splashActivity.splashTimer.cancel();
                    splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
                    splashActivity.finish();
                }
            }
        });
    }

    public SplashTimerTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
