/*
 * Saves the text of a verse item's edit field into the adapter's verses list when the popup's save
 * button is clicked. The text is compared with the note the popup opened with. Then the item at
 * the holder's position is written, the list is redrawn and a toast is shown. Whatever the text,
 * the list is then passed to onInserted and the dialog is closed.
 */
package app.verses.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordero.reinavalera.R;

import androidx.appcompat.app.AlertDialog;
import app.util.Strings;

public class PopupNoteSaveListener implements View.OnClickListener {
    public final VersesAdapter.ItemHolder owner;
    public final EditText noteField;
    /**
     * The note as it was when the popup opened. The field's text is compared with it to tell an
     * edit from no edit.
     */
    public final String originalNote;
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        String updated = noteField.getText().toString();
        // A changed note is stored as typed, and the note row stays visible. A note left empty or
        // as one space takes the deleted branch, which hides the row.
        if (updated.equals("") || updated.equals(" ")) {
            owner.adapter.verses.get(owner.position).note = "";
            owner.adapter.notifyDataSetChanged();
            Strings.showToast(owner.adapter.context, R.string.note_deleted, owner.adapter.context, Toast.LENGTH_SHORT);
            owner.noteLayout.setVisibility(View.GONE);
        } else if (!updated.equals(originalNote)) {
            owner.adapter.verses.get(owner.position).note = updated;
            owner.adapter.notifyDataSetChanged();
            Strings.showToast(owner.adapter.context, R.string.note_saved, owner.adapter.context, Toast.LENGTH_SHORT);
        }
        // Reached on every path. This includes text equal to originalNote, which stores nothing,
        // shows no toast and leaves noteLayout's visibility unchanged. Two spaces count as a
        // change and are stored as typed.
        owner.adapter.listener.onInserted(owner.adapter.verses);
        dialog.dismiss();
    }

    public PopupNoteSaveListener(VersesAdapter.ItemHolder boss, EditText noteField, String originalNote, AlertDialog dialog) {
        this.owner = boss;
        this.noteField = noteField;
        this.originalNote = originalNote;
        this.dialog = dialog;
    }
}
