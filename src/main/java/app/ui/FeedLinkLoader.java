package app.ui;

import com.tordero.reinavalera.activities.RSSFeedActivity;

public class FeedLinkLoader implements Runnable {
    public final RSSFeedActivity.FeedLoadTask holder;

    public FeedLinkLoader(RSSFeedActivity.FeedLoadTask feedLoadTask) {
        this.holder = feedLoadTask;
    }

    // Opens the link of the first feed entry in the web view.
    @Override
    public void run() {
        RSSFeedActivity activity = this.holder.outer;
        // feedRows must hold at least one row; an empty list throws IndexOutOfBoundsException.
        activity.feedWebView.loadUrl(activity.feedRows.get(0).get("link"));
    }
}
