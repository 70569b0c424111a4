/*
 * Reloads the verses screen at the chapter chosen in a number picker when the dialog button is
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.tordero.reinavalera.activities.VersesActivity;

public final class ChapterPickerListener implements DialogInterface.OnClickListener {

    public final VersesActivity activity;
    public final NumberPicker picker;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VersesActivity activity = this.activity;
        NumberPicker numberPicker = this.picker;
        // The picker is one-based, so value 3 reads chapters.get(2) and passes its number along
        // with position 2.
        activity.reloadChapter(activity.chapters.get(numberPicker.getValue() - 1).number, numberPicker.getValue() - 1);
    }

    public ChapterPickerListener(VersesActivity versesActivity, NumberPicker numberPicker) {
        this.activity = versesActivity;
        this.picker = numberPicker;
    }
}
