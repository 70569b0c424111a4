/*
 * Shows the favorite verses in a list, or a placeholder text when there are none. onCreate picks
 * the night or light theme from the "demo" preferences before super.onCreate, loads favorites
 * through VerseDatabaseAdapter and hands this activity to FavoritesAdapter. Of the
 * FavoriteListener callbacks only onChanged acts: it passes the given list to the store, reloads
 * from it and refills the adapter in place. onPause passes the current list back to the store, and
 * onDestroy closes the store's database helper.
 */
package com.tordero.reinavalera.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listener.FavoriteListener;
import app.model.Favorite;
import app.ui.BaseActivity;
import app.ui.FavoritesItemClickListener;
import app.verses.ui.FavoritesAdapter;
import app.verses.ui.VerseDatabaseAdapter;

import com.tordero.reinavalera.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity implements FavoriteListener {
    public SharedPreferences preferences;
    public ListView listView;
    public TextView emptyView;
    public FavoritesAdapter adapter;
    public VerseDatabaseAdapter favoritesStore;
    public List<Favorite> favorites = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate so the chosen theme applies to the views built
        // afterwards; only the stored string "1" selects night, and a missing key gives "" and
        // light.
        preferences = getSharedPreferences("demo", Context.MODE_PRIVATE);
        String night = preferences.getString("night", "");
        boolean nightmode = night.equals("1");
        setTheme(nightmode ? R.style.AppTheme_Base_Night : R.style.AppTheme_Base_Light);

        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.base_content);

        getLayoutInflater().inflate(R.layout.activity_favorites, frameLayout);

        favoritesStore = new VerseDatabaseAdapter(this);
        this.favoritesStore.create();
        this.favoritesStore.open();
        favorites = favoritesStore.getFavorites();

        Toolbar toolbar = (Toolbar)findViewById(R.id.fav_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.action_favorites));

        emptyView = (TextView) findViewById(R.id.tv_no_favs);
        listView = (ListView) findViewById(R.id.fav_list_view);

        // The adapter and item click listener are only set up when at least one favorite loaded;
        // otherwise just the empty text shows.
        if (favorites != null && favorites.size() > 0) {
            adapter = new FavoritesAdapter(this, favorites, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new FavoritesItemClickListener(this));
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the helper behind the store as the activity ends.
        favoritesStore.dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onLoaded(List<Favorite> allFavorites) {

    }

    @Override
    public void onInserted(List<Favorite> allFavorites) {

    }

    @Override
    public void onDeleted(List<Favorite> allFavorites) {

    }

    @Override
    public void onChanged(List<Favorite> allFavorites) {
        // Hands over the list from the adapter, then reloads so the view shows what the store now
        // returns.
        favoritesStore.updateVerses(allFavorites);
        favorites = favoritesStore.getFavorites();

        // Replace the adapter's contents with the reloaded favorites
        // Refilling adapter.favorites keeps the same adapter attached to the list view instead of
        // replacing it.
        adapter.favorites.clear();
        adapter.favorites.addAll(favorites);
        adapter.notifyDataSetChanged();
        // Repeats onCreate's visibility rule, so removing the last favorite swaps the list for the
        // empty text.
        if (favorites != null && favorites.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // Passes the in-memory list to updateVerses on each pause, which happens before onDestroy
        // closes the helper.
        favoritesStore.updateVerses(favorites);
        super.onPause();
    }
}
