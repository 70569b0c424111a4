package app.verses.ui;

import android.view.View;

import b.b.c.g_2;

/**
 * Closes the dialog without changing any item; the holder argument is not kept.
 */
public class PopupCancelListener implements View.OnClickListener {
    public final g_2 dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

    public PopupCancelListener(VersesAdapter.ItemHolder boss, g_2 dialog) {
        this.dialog = dialog;
    }
}
