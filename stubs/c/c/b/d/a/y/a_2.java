// Stand-in for the mobile ads SDK's interstitial ad: load reports a new ad to its callback on
// the main thread; show reports shown, then dismissed, to the full-screen callback.
package c.c.b.d.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import c.c.b.d.a.k;

public class a_2 {
    private k callback;

    public static void load(Context context, AdRequest adRequest, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a_2());
            }
        });
    }

    public void setFullScreenContentCallback(k callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
