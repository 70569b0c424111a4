/*
 * Item click listener for the verses screen that takes no action.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tordero.reinavalera.activities.VersesActivity;

public class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    public EmptyItemClickListener(VersesActivity versesActivity) {
    }

    /**
     * Clicks are ignored; none of the arguments is read.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
    }
}
