/*
 * Stores a loaded interstitial on the home screen, or clears the stored one when loading fails.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tordero.reinavalera.activities.HomeActivity;

public class HomeInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final HomeActivity activity;

    public HomeInterstitialLoadCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("HomeActivity on error", error.getMessage());
        // Clearing it keeps the home screen from holding an ad that did not load.
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The home screen keeps this ad until it is shown, when HomeInterstitialCallback clears
        // it.
        this.activity.interstitialAd = interstitialAd;
        Log.i("HomeActivity", "onAdLoaded");
    }
}
