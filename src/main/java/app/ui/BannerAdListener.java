package app.ui;

public class BannerAdListener extends c.c.b.d.a.d_2 {
    public final BaseActivity activity;

    public BannerAdListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    // Hides the banner when no ad could be loaded.
    @Override
    public void c(c.c.b.d.a.l error) {
        // 8 is View.GONE, so the banner also gives up its layout space.
        this.activity.bannerAdView.setVisibility(8);
    }

    @Override
    public void e() {
        // 0 is View.VISIBLE.
        this.activity.bannerAdView.setVisibility(0);
    }
}
