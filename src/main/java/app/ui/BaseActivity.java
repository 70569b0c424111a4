/*
 * Base screen that shows a banner ad, requesting a fresh ad on each resume and keeping an "ads"
 * preferences handle.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.tordero.reinavalera.R;

public class BaseActivity extends AppCompatActivity {
    public AdView bannerAdView;
    public SharedPreferences adPrefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_base);
        // This lookup must follow setContentView, because the view exists only once the layout is
        // inflated.
        this.bannerAdView = findViewById(R.id.banner_ad_view3);
        this.adPrefs = getSharedPreferences("ads", MODE_PRIVATE);
        this.adPrefs.edit();
    }

    @Override
    public void onResume() {
        // Runs on every resume, not just once, so the SDK is initialized before the request below.
        MobileAds.initialize(getApplicationContext(), AdInitListener.INSTANCE);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        this.bannerAdView.loadAd(adRequest);
        // The listener shows the banner on load and hides it on failure.
        this.bannerAdView.setAdListener(new BannerAdListener(this));
        super.onResume();
    }
}
