package app.ui;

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
        // 8 is View.GONE, so the banner also gives up its layout space.
        this.activity.bannerAdView.setVisibility(8);
    }

    @Override
    public void onAdLoaded() {
        // 0 is View.VISIBLE.
        this.activity.bannerAdView.setVisibility(0);
    }
}
