package app.ui;

import android.util.Log;

import com.tordero.reinavalera.activities.HomeActivity;

public class HomeInterstitialLoadCallback extends c.c.b.d.a.y.b_2 {
    public final HomeActivity activity;

    public HomeInterstitialLoadCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a(c.c.b.d.a.l error) {
        // Logs the given object's b field.
        Log.i("HomeActivity on error", error.b);
        // After this the activity holds no interstitial.
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        // Throws ClassCastException if obj is not a c.c.b.d.a.y.a_2.
        this.activity.interstitialAd = (c.c.b.d.a.y.a_2) obj;
        Log.i("HomeActivity", "onAdLoaded");
    }
}
