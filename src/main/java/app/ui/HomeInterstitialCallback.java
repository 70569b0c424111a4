package app.ui;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tordero.reinavalera.activities.HomeActivity;

public class HomeInterstitialCallback extends FullScreenContentCallback {
    public final HomeActivity activity;

    public HomeInterstitialCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // Called when the interstitial is dismissed: resets the counter and opens the pending screen.
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("Jordan TAG", "The ad was dismissed.");
        try {
            HomeActivity homeActivity = this.activity;
            // Resets the counter whether or not a new request is built.
            homeActivity.interstitialShowCount = 0;
            // A new request is stored only while an ad is still held;
            // onAdShowedFullScreenContent has already cleared it if it ran first.
            if (homeActivity.interstitialAd != null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                this.activity.adRequest = new AdRequest(builder);
            }
            HomeActivity owner = this.activity;
            Intent intent = owner.versesIntent;
            // When no intent is pending, dismissal just leaves the home screen in place.
            if (intent != null) {
                owner.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("Jordan TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // From here on the activity holds no interstitial until another is stored.
        this.activity.interstitialAd = null;
        Log.d("Jordan TAG", "The ad was shown.");
    }
}
