/*
 * Exercises the chapter screen opened by openVerses(book id, book name, chapter index), where the
 * index counts from 0, so index 1 of Génesis is titled Génesis 2. The tests cover titles and verse
 * rows, the next and previous buttons, the chapter picker, and the per-verse popup that writes
 * colour, note and favourite to the Verses table. They also cover search filtering, toggling note
 * rows, the text-size dialog stored in AppSettings, and the play/pause button that drives a
 * MediaPlayer. popup and verseRow act on rows of verse_list_view, and awaitCount polls the adapter
 * because the filter's results arrive later.
 */
package com.tordero.reinavalera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.tordero.reinavalera.activities.VersesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.dialog.AppSettings;
import app.verses.ui.SearchFilter;

public class VersesActivityTest extends AppTest {

    static View verseRow(VersesActivity verses, int i) {
        return row((ListView) verses.findViewById(R.id.verse_list_view), i);
    }

    /** Opens the popup of verse i and clicks one of its buttons, after typing the note if one is given. */
    static void popup(VersesActivity verses, int i, int button, String note) {
        // A click on the verse row itself opens the popup, unlike the favourites screen, where an
        // edit button does.
        verseRow(verses, i).performClick();
        if (note != null) {
            ((EditText) verses.versesAdapter.dialog.findViewById(R.id.et_note)).setText(note);
        }
        verses.versesAdapter.dialog.findViewById(button).performClick();
        assertFalse(verses.versesAdapter.dialog.isShowing());
    }

    @Test
    public void showsTheChaptersVersesUnderItsTitle() {
        VersesActivity verses = openVerses(1, "Génesis", 1);
        assertEquals("Génesis 2", title(verses));
        assertEquals(3, verses.versesAdapter.getCount());
        // The row text starts with the verse number and a space, while the Verse object's text,
        // checked in the next test, does not.
        assertEquals("1 Y fueron acabados los cielos y la tierra, y todo su ornamento.",
                ((TextView) verseRow(verses, 0).findViewById(R.id.tv_verse)).getText().toString());
    }

    @Test
    public void nextPreviousAndPickerOpenTheRightChapter() {
        VersesActivity first = openVerses(1, "Génesis", 0);
        // On the first chapter the previous button is GONE, but on the last chapter the next
        // button is INVISIBLE and keeps its space.
        assertEquals(View.GONE, first.prevButton.getVisibility());
        first.nextButton.performClick();
        // Changing chapter finishes this screen and starts a new one instead of reloading in
        // place.
        assertTrue(first.isFinishing());
        VersesActivity second = start(VersesActivity.class, nextStarted(first));
        assertEquals("Génesis 2", title(second));
        assertEquals("Y fueron acabados los cielos y la tierra, y todo su ornamento.", second.verses.get(0).text);
        second.prevButton.performClick();
        assertEquals("Génesis 1", title(start(VersesActivity.class, nextStarted(second))));

        VersesActivity last = openVerses(1, "Génesis", 2);
        assertEquals(View.INVISIBLE, last.nextButton.getVisibility());
        last.chapterSelector.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker holds chapter numbers counted from 1: value 2 opens Génesis 2, whose verses
        // carry chapterNumber 2.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        VersesActivity picked = start(VersesActivity.class, nextStarted(last));
        assertEquals("Génesis 2", title(picked));
        assertEquals(2, picked.verses.get(0).chapterNumber);
    }

    @Test
    public void popupColourNoteAndFavouriteReachTheDatabase() {
        // Book 43 is Juan, and its first verse is VERSE_ID 17 in the test data.
        VersesActivity verses = openVerses(43, "Juan", 0);
        popup(verses, 0, R.id.btn_color_3, null);
        assertEquals("3", db("SELECT VERSE_COLOR FROM Verses WHERE VERSE_ID = 17"));
        popup(verses, 0, R.id.btn_save, "El Verbo");
        assertEquals("El Verbo", db("SELECT VERSE_NOTE FROM Verses WHERE VERSE_ID = 17"));
        // Saving an empty note stores NULL, not an empty string.
        popup(verses, 0, R.id.btn_save, "");
        assertEquals(null, db("SELECT VERSE_NOTE FROM Verses WHERE VERSE_ID = 17"));
        popup(verses, 0, R.id.btn_favorite, null);
        assertEquals("1", db("SELECT IS_FAV FROM Verses WHERE VERSE_ID = 17"));
        // Cancel drops the typed text, so the note column stays NULL.
        popup(verses, 0, R.id.btn_cancel, "sin guardar");
        assertEquals(null, db("SELECT VERSE_NOTE FROM Verses WHERE VERSE_ID = 17"));
    }

    @Test
    public void searchShowsOnlyMatchingVerses() throws Exception {
        VersesActivity verses = openVerses(43, "Juan", 0);
        Toolbar toolbar = verses.findViewById(R.id.verse_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("verbo", true);
        awaitCount(verses, 1);
        assertEquals(1, verses.versesAdapter.verses.get(0).verseNumber);
        // An empty filter string brings back all 3 verses.
        new SearchFilter(verses.versesAdapter).filter("");
        awaitCount(verses, 3);
    }

    /**
     * Polls up to 200 times at 10 ms, about 2 s, calling idle() each time so that results posted
     * to the main thread arrive; the final assert fails if the count never matches.
     */
    static void awaitCount(VersesActivity verses, int count) throws InterruptedException {
        for (int i = 0; i < 200 && verses.versesAdapter.getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, verses.versesAdapter.getCount());
    }

    @Test
    public void notesButtonHidesAndShowsNoteRows() {
        VersesActivity verses = openVerses(43, "Juan", 0);
        popup(verses, 1, R.id.btn_save, "Con Dios");
        // Only the verse with a note shows its note layout, and notesButton toggles that layout
        // off and on.
        assertEquals(View.VISIBLE, verseRow(verses, 1).findViewById(R.id.note_layout).getVisibility());
        assertEquals(View.GONE, verseRow(verses, 0).findViewById(R.id.note_layout).getVisibility());
        verses.notesButton.performClick();
        assertEquals(View.GONE, verseRow(verses, 1).findViewById(R.id.note_layout).getVisibility());
        verses.notesButton.performClick();
        assertEquals(View.VISIBLE, verseRow(verses, 1).findViewById(R.id.note_layout).getVisibility());
    }

    @Test
    public void textSizeDialogChangesTheVerseTextSize() {
        VersesActivity verses = openVerses(43, "Juan", 0);
        verses.fontButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the dialog unchanged gives 18, and the seek bar then reads progress 1.
        assertEquals(18, AppSettings.textSize, 0);
        verses.fontButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar seekBar = dialog.findViewById(R.id.seek_bar);
        assertEquals(1, seekBar.getProgress());
        // Calls the listener directly with fromUser true, as a user drag would. Progress 5 gives
        // 34, which fits 14 + 4 × progress along with 1 → 18.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 5, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(34, AppSettings.textSize, 0);
        // A newly opened screen reads AppSettings.textSize, so the size outlasts the screen whose
        // dialog set it.
        TextView verse = verseRow(openVerses(43, "Juan", 0), 0).findViewById(R.id.tv_verse);
        // The setting is in sp, so the expected pixel size is converted with the display metrics
        // before comparing.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 34, verse.getResources().getDisplayMetrics()),
                verse.getTextSize(), 0.01);
    }

    @Test
    public void soundButtonLoadsPlaysPausesAndLoadsAgainAfterCompletionOrAFailedLoad() {
        VersesActivity verses = openVerses(40, "Mateo", 1);
        // Book 40 at chapter index 1 is expected at audioUrl/40/2.mp3, with the chapter again
        // counted from 1.
        String url = verses.audioUrl + "/40/2.mp3";
        // AsyncTasks run synchronously, so loading completes within the click and idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MediaPlayer player = verses.mediaPlayer;
        verses.playPauseButton.performClick();
        idle();
        // With no media info registered the load fails: not playing, soundOn false and
        // audioNotLoaded still true.
        assertFalse(player.isPlaying() || verses.soundOn || !verses.audioNotLoaded);
        // Registers a duration of 1234 ms and no preparation delay for the URL, so the next load
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1234, 0));
        verses.playPauseButton.performClick();
        idle();
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        verses.playPauseButton.performClick();
        assertFalse(player.isPlaying());

        // Completion marks the audio as not loaded, so the next click loads it and plays again.
        shadowOf(player).getOnCompletionListener().onCompletion(player);
        assertTrue(verses.audioNotLoaded);
        verses.playPauseButton.performClick();
        idle();
        assertTrue(player.isPlaying());

        // Pauses playback first, then removes the active network, so the next click must not play
        // and shows the no-connection toast instead.
        verses.playPauseButton.performClick();
        ConnectivityManager connectivity = (ConnectivityManager) verses.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        verses.playPauseButton.performClick();
        assertFalse(player.isPlaying());
        assertEquals(verses.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheScreen() {
        VersesActivity verses = openVerses(43, "Juan", 0);
        // onBackPressed is called directly and must finish the activity.
        verses.onBackPressed();
        assertTrue(verses.isFinishing());
    }
}
