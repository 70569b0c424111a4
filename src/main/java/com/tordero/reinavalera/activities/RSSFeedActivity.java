/*
 * Fetches an RSS document on a background task, turns each item element into a map from child tag
 * name to text, and hands the result to the screen. doInBackground downloads and parses, publishes
 * the rows in feedRows only when the whole parse succeeds, and returns whether any item was found.
 * onPostExecute then runs FeedLinkLoader, which receives the task, or shows a toast when nothing
 * was read.
 */
package com.tordero.reinavalera.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.webkit.WebView;
import android.widget.Toast;

import com.tordero.reinavalera.R;

import org.xmlpull.v1.XmlPullParser;

import app.ui.BaseActivity;
import app.ui.FeedLinkLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the feed named by the feed_url setting and opens its first entry in a web view.
 */
public class RSSFeedActivity extends BaseActivity {
    public WebView feedWebView;
    /**
     * Replaced as a whole by the task, never appended to; stays empty until a parse completes.
     */
    public List<Map<String, String>> feedRows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_rss_feed, findViewById(R.id.base_content));
        feedWebView = findViewById(R.id.feed_web_view);
        // Only the URL is read here; the network work runs in doInBackground.
        new FeedLoadTask().execute(getString(R.string.feed_url));
    }

    /**
     * Downloads the RSS document and parses each item into feedRows ("title", "link", ...).
     */
    public class FeedLoadTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Lets FeedLinkLoader, which is given the task, reach the activity.
         */
        public final RSSFeedActivity outer = RSSFeedActivity.this;

        @Override
        public Boolean doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Each timeout is 10 seconds; a timed-out connect or read throws and ends in the
                // catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                List<Map<String, String>> rows = new ArrayList<>();
                try (InputStream input = connection.getInputStream()) {
                    XmlPullParser parser = Xml.newPullParser();
                    // A null encoding lets the parser take it from the document itself.
                    parser.setInput(input, null);
                    Map<String, String> row = null;
                    // Tags outside any item are skipped because row is null there; for example
                    // <item><title> A </title><link>u</link></item> gives {"title": "A", "link":
                    // "u"}, and a tag repeated in one item keeps its last value.
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                            row = new HashMap<>();
                        } else if (event == XmlPullParser.START_TAG && row != null) {
                            // nextText reads a text-only element and moves to its end tag, so the
                            // check below meets only the item's own end tag; a child with nested
                            // elements makes it throw and the catch reports the feed as not read.
                            row.put(parser.getName(), parser.nextText().trim());
                        } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                            rows.add(row);
                            row = null;
                        }
                    }
                } finally {
                    // Runs whether parsing finished or threw.
                    connection.disconnect();
                }
                // Reached only after a complete parse, so a failure never leaves partial rows in
                // feedRows.
                outer.feedRows = rows;
                return !rows.isEmpty();
            } catch (Exception e) {
                // Any failure, such as a bad URL, a network error or malformed XML, ends here with
                // false.
                Log.e("RSSFeedActivity", "feed not read", e);
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean loaded) {
            if (loaded) {
                // onPostExecute already runs on the UI thread, where runOnUiThread runs the loader
                // at once.
                outer.runOnUiThread(new FeedLinkLoader(this));
            } else {
                // Also shown for a feed that was read but had no items, since that returns false
                // as well.
                Toast.makeText(outer, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            }
        }
    }
}
