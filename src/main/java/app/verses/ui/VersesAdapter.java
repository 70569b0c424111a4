/*
 * Binds a chapter's verses to rows and opens a popup for a tapped verse. getView writes the verse
 * number and text at AppSettings.textSize, shows the note layout only when the note has visible
 * text and notes are not hidden, and paints the row's colour. The static helpers setColorListener
 * and paintRow are also used by the favourites and notes adapters. The popup's colour, save,
 * cancel and favourite buttons act on the verse at the holder's position in verses and report the
 * whole list to the FavoriteListener; dialog holds the last popup opened.
 */
package app.verses.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tordero.reinavalera.R;

import app.dialog.AppSettings;
import app.listener.FavoriteListener;
import app.model.Favorite;

import java.util.List;

/**
 * Lists the verses of a chapter with their colour and note; a tap on a row opens the verse popup.
 */
public class VersesAdapter extends BaseAdapter {
    // The item dialog's colour buttons, for colours 1 to 12.
    public static final int[] COLOR_BUTTONS = {R.id.btn_color_1, R.id.btn_color_2, R.id.btn_color_3,
            R.id.btn_color_4, R.id.btn_color_5, R.id.btn_color_6, R.id.btn_color_7, R.id.btn_color_8,
            R.id.btn_color_9, R.id.btn_color_10, R.id.btn_color_11, R.id.btn_color_12};
    // The row colours 1 to 12; 0 is none.
    public static final int[] COLORS = {R.color.verse_color_1, R.color.verse_color_2, R.color.verse_color_3,
            R.color.verse_color_4, R.color.verse_color_5, R.color.verse_color_6, R.color.verse_color_7,
            R.color.verse_color_8, R.color.verse_color_9, R.color.verse_color_10, R.color.verse_color_11,
            R.color.verse_color_12};

    /**
     * The list currently shown; onLoaded replaces it with a new list.
     */
    public List<Favorite> verses;
    public List<Favorite> allVerses;
    public FavoriteListener listener;
    public AlertDialog dialog;
    public Context context;

    public VersesAdapter(Context context, List<Favorite> verses, FavoriteListener listener) {
        this.context = context;
        this.verses = verses;
        this.listener = listener;
    }

    /**
     * Shows the given list; a later search filters this list.
     */
    public void onLoaded(List<Favorite> verses) {
        // After this swap an open popup still reads its holder's position against the new list.
        this.verses = verses;
        this.allVerses = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return verses.size();
    }

    @Override
    public Object getItem(int position) {
        return verses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_verse, parent, false);
        }
        Favorite verse = verses.get(position);
        // A new holder on each bind keeps the position current for a recycled row; the tap
        // listener below captures this holder.
        final ItemHolder holder = new ItemHolder(this, position, convertView.findViewById(R.id.note_layout));
        TextView verseView = convertView.findViewById(R.id.tv_verse);
        TextView noteView = convertView.findViewById(R.id.tv_note);
        verseView.setText(verse.verseNumber + " " + verse.text);
        // Read on every bind, so a changed text size shows as rows are rebuilt.
        verseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);
        noteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);
        noteView.setText(verse.note);
        // Null, empty and blank notes all count as none: "  " trims to "" and hides the note
        // layout, and notesHidden hides it for any note.
        boolean hasNote = verse.note != null && !verse.note.trim().isEmpty();
        holder.noteLayout.setVisibility(hasNote && !AppSettings.notesHidden ? View.VISIBLE : View.GONE);
        paintRow(convertView, verse.color, verseView, noteView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(holder);
            }
        });
        return convertView;
    }

    public void showPopup(final ItemHolder holder) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_verse, null);
        // Created before the listeners below because the save and cancel listeners are handed this
        // instance.
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        setColorListener(dialogView, new PopupColorListener(holder));
        // A null note becomes an empty field, and the same text is passed to the save listener.
        String note = verses.get(holder.position).note == null ? "" : verses.get(holder.position).note;
        EditText noteField = dialogView.findViewById(R.id.et_note);
        noteField.setText(note);
        dialogView.findViewById(R.id.btn_save).setOnClickListener(new PopupNoteSaveListener(holder, noteField, note, dialog));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new PopupCancelListener(holder, dialog));
        dialogView.findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // favorite is stored as IS_FAV, which the favourites screen lists.
                verses.get(holder.position).favorite = !verses.get(holder.position).favorite;
                // The whole list is reported, not the single verse, so the listener receives every
                // item including the one just flipped.
                listener.onInserted(verses);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * One listener serves all twelve buttons and tells them apart by view id; dialogView must
     * contain every id in COLOR_BUTTONS, since a missing one gives null here and the call throws.
     */
    public static void setColorListener(View dialogView, View.OnClickListener colorListener) {
        for (int id : COLOR_BUTTONS) {
            dialogView.findViewById(id).setOnClickListener(colorListener);
        }
    }

    /**
     * Gives the row its verse colour (1 to 12) with dark text, or no colour (0) with the theme's text.
     */
    public static void paintRow(View row, int color, TextView... texts) {
        // The tag is taken once, from the first text view before any colour is applied, so it
        // keeps the theme's colours for later repaints of a recycled row; the row's tag is
        // reserved for this.
        if (row.getTag() == null) {
            row.setTag(texts[0].getTextColors());
        }
        // Colour 3, for example, passes the range check and picks COLORS[2]; 0 or 13 fails and
        // leaves the row transparent.
        boolean colored = color >= 1 && color <= COLORS.length;
        row.setBackgroundColor(colored ? ContextCompat.getColor(row.getContext(), COLORS[color - 1]) : Color.TRANSPARENT);
        for (TextView text : texts) {
            text.setTextColor(colored ? ColorStateList.valueOf(Color.BLACK) : (ColorStateList) row.getTag());
        }
    }

    /**
     * The position is an index into verses that the popup's buttons look up again when clicked.
     */
    public static class ItemHolder {
        public final VersesAdapter adapter;
        public final int position;
        public final View noteLayout;

        public ItemHolder(VersesAdapter adapter, int position, View noteLayout) {
            this.adapter = adapter;
            this.position = position;
            this.noteLayout = noteLayout;
        }
    }
}
