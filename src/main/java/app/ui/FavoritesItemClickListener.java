/*
 * Opens the verses screen for a tapped favorite, passing its chapter id, book name, book id and
 * position.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordero.reinavalera.activities.FavoritesActivity;
import com.tordero.reinavalera.activities.VersesActivity;

public class FavoritesItemClickListener implements AdapterView.OnItemClickListener {

    public final FavoritesActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Index i is used directly on activity.favorites, so that list must be in the same order
        // as the rows shown.
        Intent intent = new Intent(this.activity, VersesActivity.class);
        intent.putExtra("chapterID", activity.favorites.get(i).chapterId);
        intent.putExtra("book_name", activity.favorites.get(i).bookName);
        intent.putExtra("book_id", activity.favorites.get(i).bookId);
        // The verses screen expects a zero-based position, so chapter (CHAP_NO) 1 is sent as 0.
        intent.putExtra("position", activity.favorites.get(i).chapterNumber - 1);
        // Started from the favorites activity, so back navigation returns to the list.
        activity.startActivity(intent);
    }

    public FavoritesItemClickListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }
}
