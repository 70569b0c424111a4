/*
 * Number picker listener for the verses screen that takes no action.
 */
package app.ui;

import android.widget.NumberPicker;

import com.tordero.reinavalera.activities.VersesActivity;

public class EmptyValueChangeListener implements NumberPicker.OnValueChangeListener {
    public EmptyValueChangeListener(VersesActivity versesActivity) {
    }

    /**
     * Value changes are ignored; neither value is read.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
    }
}
