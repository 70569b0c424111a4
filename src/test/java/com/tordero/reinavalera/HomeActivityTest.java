/*
 * Drives the home screen. Two RecyclerViews list the old and new testament books, and tapping a
 * row starts the chapter screen. The third opening goes through an interstitial ad before the book
 * starts. A rating dialog appears on the third launch. A menu item switches the theme that later
 * screens use. home() starts a fresh HomeActivity on each call, so tests that count launches call
 * it repeatedly and read state kept in shared preferences or in the activity's fields.
 */
package com.tordero.reinavalera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordero.reinavalera.activities.FavoritesActivity;
import com.tordero.reinavalera.activities.HomeActivity;
import com.tordero.reinavalera.activities.VersesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {

    static HomeActivity home() {
        return start(HomeActivity.class, new Intent());
    }

    /**
     * Clicks the row-th attached child view, so row counts visible children, not adapter
     * positions.
     */
    static void tap(HomeActivity home, int list, int row) {
        ((RecyclerView) home.findViewById(list)).getChildAt(row).performClick();
    }

    @Test
    public void listsTheBooksOfBothTestaments() {
        HomeActivity home = home();
        assertEquals("[Génesis, Éxodo, 1Samuel]", StartTest.shown(home.findViewById(R.id.old_books_list)));
        assertEquals("[Mateo, Juan]", StartTest.shown(home.findViewById(R.id.new_books_list)));
    }

    @Test
    public void tappingABookOpensItsFirstChapter() {
        HomeActivity home = home();
        // Child 1 of the new testament list is Juan, whose first chapter holds 3 verses.
        tap(home, R.id.new_books_list, 1);
        VersesActivity verses = start(VersesActivity.class, nextStarted(home));
        assertEquals("Juan 1", title(verses));
        assertEquals(3, verses.verses.size());
        tap(home, R.id.old_books_list, 2);
        // The extra carries "1 Samuel" with a space, while the list shows "1Samuel".
        assertEquals("1 Samuel", nextStarted(home).getStringExtra("book_name"));
    }

    @Test
    public void thirdOpeningShowsTheInterstitialThenTheBook() {
        HomeActivity home = home();
        // An interstitial must already be loaded, or the third opening would have no ad to show.
        assertNotNull(home.interstitialAd);
        tap(home, R.id.old_books_list, 0);
        tap(home, R.id.old_books_list, 0);
        assertEquals(2, home.interstitialShowCount);
        tap(home, R.id.old_books_list, 1);
        // shown: the ad is used up; dismissed: the count restarts and the book opens
        assertNull(home.interstitialAd);
        // The ad is cleared once shown, and dismissing it resets the count to 0 before the book
        // starts.
        assertEquals(0, home.interstitialShowCount);
        Intent intent = nextStarted(home);
        // book_id 2 matches Éxodo, child 1 of the old list, and position 0 is its first chapter.
        assertEquals(2, intent.getIntExtra("book_id", 0));
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    @Test
    public void bannerShowsOnceLoaded() {
        assertEquals(View.VISIBLE, home().bannerAdView.getVisibility());
    }

    @Test
    public void ratingPromptAtTheThirdLaunchAndItsButtons() {
        // The rating prompt keeps its counter and flag in this preferences file, so the test reads
        // and edits it directly.
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", 0);
        home();
        home();
        assertNull(ShadowDialog.getLatestDialog());
        home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_remind_later).performClick();
        assertFalse(prompt.isShowing());
        // Remind later resets launch_count to 0 rather than removing it, so the -1 default must
        // not come back.
        assertEquals(0, rate.getLong("launch_count", -1));

        // Setting the count to 2 makes the next home() the third launch without repeating two
        // more.
        rate.edit().putLong("launch_count", 2).commit();
        HomeActivity home = home();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_rate).performClick();
        // Rate starts a view intent for the app's own package on the store.
        assertEquals("market://details?id=com.tordero.reinavalera", nextStarted(home).getDataString());
        home();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_dont_show).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(rate.getBoolean("dontShowAgain", false));
        home();
        // After dontShowAgain no dialog is created, so the latest one is still the prompt
        // dismissed above.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void nightModeSwitchesTheThemeOfTheScreens() {
        // The theme choice outlives the activity: screens started later read it, and a second
        // click turns it back to light.
        shadowOf(home()).clickMenuItem(R.id.action_night_mode);
        assertEquals(R.style.AppTheme_Base_Night, home().getThemeResId());
        assertEquals(R.style.AppTheme_Base_Night, openVerses(1, "Génesis", 0).getThemeResId());
        assertEquals(R.style.AppTheme_Base_Night, start(FavoritesActivity.class, new Intent()).getThemeResId());
        shadowOf(home()).clickMenuItem(R.id.action_night_mode);
        assertEquals(R.style.AppTheme_Base_Light, openVerses(1, "Génesis", 0).getThemeResId());
    }
}
