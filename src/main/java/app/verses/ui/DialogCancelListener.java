/*
 * Closes the dialog passed to the constructor when its view is clicked. The favourites item holder
 * passed in is not kept.
 */
package app.verses.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

    public DialogCancelListener(FavoritesAdapter.ItemHolder boss, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
