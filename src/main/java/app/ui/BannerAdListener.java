package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public final BaseActivity activity;

    public BannerAdListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    // Hides the banner when no ad could be loaded.
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE, so the banner also gives up its layout space.
        this.activity.bannerAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        this.activity.bannerAdView.setVisibility(View.VISIBLE);
    }
}
