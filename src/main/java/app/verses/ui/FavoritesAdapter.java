/*
 * Binds the favourites list to rows and gives each row an edit button that opens an item dialog.
 * getView paints a row from the Favorite at its position. showDialog builds a fresh dialog, stores
 * it in the adapter's dialog field and lets bindDialog attach the colour, save and cancel
 * listeners, each holding an ItemHolder with the adapter and the row's position. Those listeners
 * change items of the shared favorites list and hand the list to the FavoriteListener.
 * NotesAdapter overrides only bindDialog to swap in its own listeners.
 */
package app.verses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordero.reinavalera.R;

import app.listener.FavoriteListener;
import app.model.Favorite;

import java.util.List;

/**
 * Lists favourite verses; each row's button opens the item dialog for its colour and note.
 */
public class FavoritesAdapter extends BaseAdapter {
    /**
     * The dialog listeners change items of this list in place through ItemHolder, so a position
     * taken at bind time must still index it when they run.
     */
    public List<Favorite> favorites;
    public FavoriteListener listener;
    /**
     * Only the most recently opened item dialog; the colour listener dismisses whatever this field
     * holds when it is clicked.
     */
    public AlertDialog dialog;
    public Context context;

    public FavoritesAdapter(Context context, List<Favorite> favorites, FavoriteListener listener) {
        this.context = context;
        this.favorites = favorites;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_favorite, parent, false);
        }
        Favorite verse = favorites.get(position);
        TextView referenceView = convertView.findViewById(R.id.tv_reference);
        TextView textView = convertView.findViewById(R.id.tv_text);
        TextView noteView = convertView.findViewById(R.id.tv_note);
        referenceView.setText(verse.bookName + " " + verse.chapterNumber + ":" + verse.verseNumber);
        textView.setText(verse.text);
        noteView.setText(verse.note);
        // Only a null note hides the line; an empty string still leaves it visible.
        noteView.setVisibility(verse.note == null ? View.GONE : View.VISIBLE);
        // paintRow keeps the reference view's first text colours in the row tag, so a recycled row
        // that drops back to colour 0 regains the theme's colours.
        VersesAdapter.paintRow(convertView, verse.color, referenceView, textView, noteView);
        // Set on every bind, since a recycled row would otherwise still open the dialog for the
        // position it showed before.
        convertView.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(position);
            }
        });
        return convertView;
    }

    public void showDialog(int position) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_verse, null);
        dialogView.findViewById(R.id.btn_favorite).setVisibility(View.GONE);
        // Created before bindDialog runs because the save and cancel listeners are given this
        // instance when they are built.
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        // A null note is shown as an empty field, and that same text is what the save listener
        // receives.
        String note = favorites.get(position).note == null ? "" : favorites.get(position).note;
        EditText noteField = dialogView.findViewById(R.id.et_note);
        noteField.setText(note);
        bindDialog(dialogView, position, noteField, note);
        dialog.show();
    }

    /**
     * Attaches the favourites screen's listeners to the item dialog.
     */
    public void bindDialog(View dialogView, int position, EditText noteField, String note) {
        ItemHolder holder = new ItemHolder(this, position);
        VersesAdapter.setColorListener(dialogView, new FavoriteColorListener(holder));
        dialogView.findViewById(R.id.btn_save).setOnClickListener(new NoteSaveListener(holder, noteField, note, dialog));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelListener(holder, dialog));
    }

    /**
     * Holds the index, not the Favorite, so each dialog button looks the item up again in
     * favorites when clicked.
     */
    public static class ItemHolder {
        public final FavoritesAdapter adapter;
        public final int position;

        public ItemHolder(FavoritesAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }
}
