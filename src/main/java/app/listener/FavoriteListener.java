/*
 * Callbacks that each receive the full favorites list after a load, insert, delete or change.
 */
package app.listener;

import app.model.Favorite;

import java.util.List;

public interface FavoriteListener {

    void onLoaded(List<Favorite> allFavorites);

    void onInserted(List<Favorite> allFavorites);

    void onDeleted(List<Favorite> allFavorites);

    void onChanged(List<Favorite> allFavorites);
}
