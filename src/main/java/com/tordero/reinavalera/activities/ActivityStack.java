package com.tordero.reinavalera.activities;

import android.util.Log;

/**
 * Called as a screen closes through back; the screen finishes itself.
 */
public class ActivityStack {

    public static void handleBack() {
        Log.d("ActivityStack", "back");
    }
}
