// Stand-in for the mobile ads SDK's banner listener base: onAdFailedToLoad when no ad could be
// loaded, onAdLoaded when one was.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
