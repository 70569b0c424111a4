/*
 * Builds the home screen from the books in the verse database and sends book openings to the
 * verses screen. onCreate picks the theme from the "night" setting, reads the "old" and "new" book
 * lists into fields, makes this activity the static click listener target of both topic adapters,
 * starts loading an interstitial and counts the launch. openBook builds versesIntent from a
 * position and testament and either starts it or, after enough openings with an ad held, shows the
 * ad and leaves the start to HomeInterstitialCallback. The menu opens favourites, notes and the
 * feed, or toggles night mode and rebuilds the screen.
 */
package com.tordero.reinavalera.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tordero.reinavalera.R;

import app.dialog.DontShowAgainListener;
import app.dialog.RemindLaterListener;
import app.model.BookInfo;
import app.ui.BaseActivity;
import app.ui.HomeOldTopicListener;
import app.ui.HomeInterstitialCallback;
import app.ui.HomeInterstitialLoadCallback;
import app.ui.HomeNewTopicListener;
import app.verses.ui.NewTopicsAdapter;
import app.verses.ui.OldTopicsAdapter;
import app.verses.ui.VerseDatabaseAdapter;

import java.util.List;

/**
 * Lists the books of both testaments; a tap opens the book's first chapter, every few openings
 * through an interstitial ad.
 */
public class HomeActivity extends BaseActivity {
    // Openings of a book that lead to showing a held interstitial.
    public static final int OPENINGS_PER_INTERSTITIAL = 3;
    // Launches after which the rating prompt shows.
    public static final long LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * Settings file "demo"; its "night" value is "1" for night and "0" for day.
     */
    public SharedPreferences preferences;
    /**
     * Kept after onCreate because openBook indexes these lists by the tapped position.
     */
    public List<BookInfo> oldBooks;
    public List<BookInfo> newBooks;
    public InterstitialAd interstitialAd;
    /**
     * Number of book openings since this activity was created; openBook raises it on each call and
     * does not lower it.
     */
    public int interstitialShowCount;
    public AdRequest adRequest;
    /**
     * Held in a field so HomeInterstitialCallback can start it after the ad closes.
     */
    public Intent versesIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the theme must be set before any view is inflated.
        preferences = getSharedPreferences("demo", MODE_PRIVATE);
        // As on the other screens, only "1" selects night mode.
        setTheme(preferences.getString("night", "").equals("1") ? R.style.AppTheme_Base_Night : R.style.AppTheme_Base_Light);
        super.onCreate(savedInstanceState);
        // The layout goes inside base_content, which is looked up only after super.onCreate.
        getLayoutInflater().inflate(R.layout.activity_home, findViewById(R.id.base_content));
        setSupportActionBar(findViewById(R.id.home_toolbar));

        VerseDatabaseAdapter booksStore = new VerseDatabaseAdapter(this);
        // create comes before open; the lists are used long after the close below, so getBooks'
        // result must not depend on the open database.
        booksStore.create();
        booksStore.open();
        oldBooks = booksStore.getBooks("old");
        newBooks = booksStore.getBooks("new");
        booksStore.database.close();

        // Set before the adapters are built; these static fields point at this instance, so a
        // rebuilt screen replaces them with its new one.
        OldTopicsAdapter.clickListener = new HomeOldTopicListener(this);
        NewTopicsAdapter.clickListener = new HomeNewTopicListener(this);
        RecyclerView oldList = findViewById(R.id.old_books_list);
        oldList.setLayoutManager(new LinearLayoutManager(this));
        oldList.setAdapter(new OldTopicsAdapter(this, oldBooks));
        RecyclerView newList = findViewById(R.id.new_books_list);
        newList.setLayoutManager(new LinearLayoutManager(this));
        newList.setAdapter(new NewTopicsAdapter(this, newBooks));

        adRequest = new AdRequest(new AdRequest.Builder());
        // openBook treats a null interstitialAd as no ad and starts the verses screen directly.
        InterstitialAd.load(this, adRequest, new HomeInterstitialLoadCallback(this));

        // A screen rebuilt after a theme change is not a new launch.
        if (savedInstanceState == null) {
            countLaunch();
        }
    }

    /**
     * Opens the book at the given position of the "old" or "new" list on its first chapter.
     */
    public static void openBook(HomeActivity activity, int position, String testament) {
        // "old" picks oldBooks; any other testament value picks newBooks.
        BookInfo book = (testament.equals("old") ? activity.oldBooks : activity.newBooks).get(position);
        activity.versesIntent = new Intent(activity, VersesActivity.class);
        activity.versesIntent.putExtra("book_id", book.number);
        activity.versesIntent.putExtra("book_name", book.name);
        activity.versesIntent.putExtra("position", 0);
        // Example: with an ad held, the first and second openings start the verses screen directly
        // and the third shows the ad; since the count is not reset here, each later opening also
        // shows the ad while interstitialAd is not null.
        activity.interstitialShowCount++;
        if (activity.interstitialAd != null && activity.interstitialShowCount >= OPENINGS_PER_INTERSTITIAL) {
            // HomeInterstitialCallback opens versesIntent once the ad is dismissed.
            activity.interstitialAd.setFullScreenContentCallback(new HomeInterstitialCallback(activity));
            activity.interstitialAd.show(activity);
        } else {
            activity.startActivity(activity.versesIntent);
        }
    }

    /**
     * Counts launches in the "rate_app" settings and shows the rating prompt once the count is
     * high enough; once dontShowAgain is true nothing is counted or shown.
     */
    public void countLaunch() {
        SharedPreferences ratePreferences = getSharedPreferences("rate_app", MODE_PRIVATE);
        if (ratePreferences.getBoolean("dontShowAgain", false)) {
            return;
        }
        SharedPreferences.Editor editor = ratePreferences.edit();
        // A missing count reads as 0, so the first launch stores 1; with LAUNCHES_UNTIL_PROMPT at
        // 3 the prompt appears on launch 3 and on every later launch that reaches this point.
        long launchCount = ratePreferences.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        editor.apply();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            // The same editor goes to the dialog's buttons, which write their choice through it.
            showRateDialog(editor);
        }
    }

    public void showRateDialog(SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.rate_now);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for this app's own package name through a market URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_remind_later).setOnClickListener(new RemindLaterListener(editor, dialog));
        dialog.findViewById(R.id.btn_dont_show).setOnClickListener(new DontShowAgainListener(editor, dialog));
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorites:
                startActivity(new Intent(this, FavoritesActivity.class));
                return true;
            case R.id.action_notes:
                startActivity(new Intent(this, NotesActivity.class));
                return true;
            case R.id.action_feed:
                startActivity(new Intent(this, RSSFeedActivity.class));
                return true;
            case R.id.action_night_mode:
                // The screens read this value as they start; this one is rebuilt at once.
                boolean night = preferences.getString("night", "").equals("1");
                // A missing value reads as day, so the first toggle stores "1".
                preferences.edit().putString("night", night ? "0" : "1").apply();
                recreate();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
