/*
 * Opens the verses screen for a tapped note, passing its chapter id, book name, book id and
 * position.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordero.reinavalera.activities.NotesActivity;
import com.tordero.reinavalera.activities.VersesActivity;

public class NotesItemClickListener implements AdapterView.OnItemClickListener {

    public final NotesActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Any exception, such as an index outside activity.notes, is printed and the tap is
        // dropped.
        try {
            Intent intent = new Intent(this.activity, VersesActivity.class);
            // Index i must match the row's position in activity.notes, so the list and the shown
            // rows share one order.
            intent.putExtra("chapterID", activity.notes.get(i).chapterId);
            intent.putExtra("book_name", activity.notes.get(i).bookName);
            intent.putExtra("book_id", activity.notes.get(i).bookId);
            // The verses screen expects a zero-based position; chapter (CHAP_NO) 1 becomes 0.
            intent.putExtra("position", activity.notes.get(i).chapterNumber - 1);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NotesItemClickListener(NotesActivity notesActivity) {
        this.activity = notesActivity;
    }
}
