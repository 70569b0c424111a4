/*
 * Follows the app from the splash screen to the home screen. The splash hands the application
 * context and an app id to the push library, waits its delay, then starts HomeActivity and
 * finishes itself. shown turns a book RecyclerView's attached rows into a bracketed,
 * comma-separated list, and HomeActivityTest uses it too.
 */
package com.tordero.reinavalera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordero.reinavalera.activities.App;
import com.tordero.reinavalera.activities.HomeActivity;
import com.tordero.reinavalera.activities.SplashActivity;

import org.junit.Test;

import com.onesignal.OneSignal;

public class StartTest extends AppTest {

    /** Launcher to home screen, as the README's start command shows it. */
    @Test
    public void splashOpensHomeScreen() throws Exception {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(App.instance, OneSignal.context);
        assertEquals("YOUR_APP_ID", OneSignal.appId);

        // Sleeps 500 ms past the splash delay, then calls idle() so the delayed start is processed
        // before the next intent is read.
        Thread.sleep(SplashActivity.SPLASH_DELAY_MS + 500);
        idle();
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = start(HomeActivity.class, next);
        System.out.println("Antiguo Testamento: " + shown(home.findViewById(R.id.old_books_list)));
        System.out.println("Nuevo Testamento: " + shown(home.findViewById(R.id.new_books_list)));
        assertEquals("[Mateo, Juan]", shown(home.findViewById(R.id.new_books_list)));
    }

    /** The texts of a book list's rows, as shown. */
    public static String shown(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read, and each must be a TextView; rows Mateo and Juan
            // give "[Mateo, Juan]".
            names.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i)).getText());
        }
        return "[" + names + "]";
    }
}
