/*
 * Checks the favourites and notes screens against the verse table. Each test starts a screen
 * empty, marks or annotates one verse with exec, starts the screen again, and expects a single row
 * that opens chapter Mateo 2. listAndOpen and edit act only on the first row of a ListView, so
 * each test seeds exactly one matching verse. The dialog test then drives the row dialog: colour
 * and save buttons write to the database and refresh the list in memory, cancel changes nothing,
 * and saving an empty note drops the row from the notes screen.
 */
package com.tordero.reinavalera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordero.reinavalera.activities.FavoritesActivity;
import com.tordero.reinavalera.activities.NotesActivity;
import com.tordero.reinavalera.activities.VersesActivity;

import org.junit.Test;

import app.verses.ui.FavoritesAdapter;

public class FavoritesNotesTest extends AppTest {

    /** Lists the screen's rows, then opens the chapter of the first one as a tap does. */
    static String listAndOpen(Activity screen, ListView list) {
        View first = row(list, 0);
        // The empty-state label has a different id on each screen, so it is chosen by the
        // activity's type; GONE means the list has rows.
        assertEquals(View.GONE, screen.findViewById(screen instanceof NotesActivity ? R.id.tv_no_notes : R.id.tv_no_favs).getVisibility());
        // Exactly one row is expected, which is why each caller seeds a single verse.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(first, 0, 0);
        // The intent the row click produced is started as VersesActivity, and its title must name
        // the verse's chapter.
        assertEquals("Mateo 2", title(start(VersesActivity.class, nextStarted(screen))));
        // Reference and note are joined with a space, so a favourite without a note gives a
        // trailing space, as in "Mateo 2:1 ".
        return ((TextView) first.findViewById(R.id.tv_reference)).getText() + " " + ((TextView) first.findViewById(R.id.tv_note)).getText();
    }

    @Test
    public void favouritesListTheFavouriteVersesAndOpenTheirChapter() {
        FavoritesActivity none = start(FavoritesActivity.class, new Intent());
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
        // The screen is started again after the update so that it rereads the table; verse 15 is
        // expected to read Mateo 2:1.
        exec("UPDATE Verses SET IS_FAV = 1 WHERE VERSE_ID = 15");
        FavoritesActivity favorites = start(FavoritesActivity.class, new Intent());
        assertEquals("Mateo 2:1 ", listAndOpen(favorites, favorites.listView));
    }

    @Test
    public void notesListTheNotedVersesAndOpenTheirChapter() {
        NotesActivity none = start(NotesActivity.class, new Intent());
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
        exec("UPDATE Verses SET VERSE_NOTE = ? WHERE VERSE_ID = 16", "Los magos");
        NotesActivity notes = start(NotesActivity.class, new Intent());
        assertEquals("Mateo 2:2 Los magos", listAndOpen(notes, notes.listView));
    }

    /** Opens the item dialog of the first row and clicks one of its buttons, after typing the note if one is given. */
    static void edit(ListView list, int button, String note) {
        row(list, 0).findViewById(R.id.btn_edit).performClick();
        // The dialog is read from the adapter's field after the click, so the edit button must
        // have created it by then.
        AlertDialog dialog = ((FavoritesAdapter) list.getAdapter()).dialog;
        if (note != null) {
            ((EditText) dialog.findViewById(R.id.et_note)).setText(note);
        }
        dialog.findViewById(button).performClick();
        // Every button passed here, cancel included, is expected to close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowDialogsWriteColourAndNoteAndRereadTheList() {
        exec("UPDATE Verses SET IS_FAV = 1, VERSE_NOTE = 'Nota' WHERE VERSE_ID = 15");
        FavoritesActivity favorites = start(FavoritesActivity.class, new Intent());
        edit(favorites.listView, R.id.btn_color_5, null);
        assertEquals(5, favorites.favorites.get(0).color);
        edit(favorites.listView, R.id.btn_save, "Nueva");
        // SQLite's || operator checks colour and note in one query: colour 5 from the first edit,
        // note Nueva from the save.
        assertEquals("5 Nueva", db("SELECT VERSE_COLOR || ' ' || VERSE_NOTE FROM Verses WHERE VERSE_ID = 15"));
        edit(favorites.listView, R.id.btn_cancel, "sin guardar");
        // Cancel discards the typed text, so the list in memory keeps Nueva.
        assertEquals("Nueva", favorites.favorites.get(0).note);

        NotesActivity notes = start(NotesActivity.class, new Intent());
        edit(notes.listView, R.id.btn_color_2, null);
        assertEquals("2", db("SELECT VERSE_COLOR FROM Verses WHERE VERSE_ID = 15"));
        edit(notes.listView, R.id.btn_cancel, "");
        assertEquals(1, notes.notes.size());
        // An empty note with cancel keeps the row, but with save it empties the list, shows the
        // empty view and stores NULL, not an empty string.
        edit(notes.listView, R.id.btn_save, "");
        assertEquals(0, notes.notes.size());
        assertEquals(View.VISIBLE, notes.emptyView.getVisibility());
        assertEquals(null, db("SELECT VERSE_NOTE FROM Verses WHERE VERSE_ID = 15"));
    }
}
