/*
 * Reuses FavoritesAdapter's rows and dialog for the notes screen and changes only which listeners
 * the dialog gets. notes and the inherited favorites field refer to the same list object, so
 * clearing and refilling notes also changes what getCount and getView see.
 */
package app.verses.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.tordero.reinavalera.R;

import app.listener.FavoriteListener;
import app.model.Favorite;

import java.util.List;

/**
 * Lists noted verses like FavoritesAdapter, with the notes screen's dialog listeners.
 */
public class NotesAdapter extends FavoritesAdapter {
    public List<Favorite> notes;

    public NotesAdapter(Context context, List<Favorite> notes, FavoriteListener listener) {
        super(context, notes, listener);
        this.notes = notes;
    }

    @Override
    public void bindDialog(View dialogView, int position, EditText noteField, String note) {
        // Inside this class ItemHolder names the nested NotesAdapter.ItemHolder, which keeps the
        // adapter typed as NotesAdapter for the notes listeners.
        ItemHolder holder = new ItemHolder(this, position);
        VersesAdapter.setColorListener(dialogView, new HighlightColorListener(holder));
        dialogView.findViewById(R.id.btn_save).setOnClickListener(new HighlightNoteSaveListener(holder, noteField, note, dialog));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new HighlightCancelListener(holder, dialog));
    }

    public static class ItemHolder {
        public final NotesAdapter adapter;
        public final int position;

        public ItemHolder(NotesAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }
}
