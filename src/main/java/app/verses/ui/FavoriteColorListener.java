/*
 * Turns a click on one of a favourites dialog's colour buttons into four steps: a stored colour
 * number, a callback, a closed dialog and a toast. Everything goes through the item holder passed
 * in. Its adapter gives the favorites list, listener, dialog and context, and its position selects
 * the item in that list. applyColor makes the data change and the callback, and onClick adds the
 * dialog and toast steps around it.
 */
package app.verses.ui;

import android.view.View;
import android.widget.Toast;

import com.tordero.reinavalera.R;

import app.util.Strings;

/**
 * Handles the twelve colour buttons in a favourites item's dialog. Each button stores its number,
 * 1 to 12, in the item's color field and passes the whole list to the adapter's listener.
 */
public class FavoriteColorListener implements View.OnClickListener {
    /**
     * Holder of the item being coloured. Its position indexes adapter.favorites, so it must still
     * point at the same item when a button is clicked.
     */
    public final FavoritesAdapter.ItemHolder owner;

    /**
     * Sets the colour before calling onChanged, so the listener receives the list with the new
     * value already in place. Other items keep their colours.
     */
    public final void applyColor(int color) {
        owner.adapter.favorites.get(owner.position).color = color;
        owner.adapter.listener.onChanged(owner.adapter.favorites);
    }

    public FavoriteColorListener(FavoritesAdapter.ItemHolder boss) {
        this.owner = boss;
    }

    @Override
    public void onClick(View v) {
        // The button id picks the number, e.g. btn_color_5 gives 5. Each case closes the adapter's
        // shared dialog after the change.
        switch (v.getId()) {
            case R.id.btn_color_1:
                applyColor(1);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_2:
                applyColor(2);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_3:
                applyColor(3);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_4:
                applyColor(4);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_5:
                applyColor(5);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_6:
                applyColor(6);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_7:
                applyColor(7);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_8:
                applyColor(8);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_9:
                applyColor(9);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_10:
                applyColor(10);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_11:
                applyColor(11);
                owner.adapter.dialog.dismiss();
                break;
            case R.id.btn_color_12:
                applyColor(12);
                owner.adapter.dialog.dismiss();
                break;

        }
        // Runs after the switch on every click. A view whose id matches no case still shows the
        // highlighted message, with no colour stored.
        Strings.showToast(owner.adapter.context, R.string.verse_highlighted, owner.adapter.context, Toast.LENGTH_SHORT);
    }
}
