/*
 * Shows the noted verses from the database in a list, with an empty message when there are none.
 * onCreate opens one VerseDatabaseAdapter, loads the noted verses and hands that list to a
 * NotesAdapter with this activity as its FavoriteListener; the store stays open until onDestroy
 * closes its helper. Dialog edits arrive in onChanged, which writes them, reloads the noted verses
 * and refills the adapter's list, and onPause writes the current list back.
 */
package com.tordero.reinavalera.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listener.FavoriteListener;
import app.model.Favorite;
import app.ui.BaseActivity;
import app.ui.NotesItemClickListener;
import app.verses.ui.NotesAdapter;
import app.verses.ui.VerseDatabaseAdapter;

import com.tordero.reinavalera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the verses that have a note, like FavoritesActivity does for favourites.
 */
public class NotesActivity extends BaseActivity implements FavoriteListener {
    public SharedPreferences preferences;
    public ListView listView;
    public TextView emptyView;
    public NotesAdapter adapter;
    public VerseDatabaseAdapter notesStore;
    /**
     * Replaced by the database's list in onCreate and again on each onChanged.
     */
    public List<Favorite> notes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("demo", Context.MODE_PRIVATE);
        setTheme(preferences.getString("night", "").equals("1") ? R.style.AppTheme_Base_Night : R.style.AppTheme_Base_Light);
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_notes, findViewById(R.id.base_content));

        notesStore = new VerseDatabaseAdapter(this);
        notesStore.create();
        notesStore.open();
        // This list object also becomes the adapter's notes, so the activity and the adapter share
        // it until onChanged replaces this field.
        notes = notesStore.getNotedVerses();

        Toolbar toolbar = findViewById(R.id.notes_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.action_notes));

        emptyView = findViewById(R.id.tv_no_notes);
        listView = findViewById(R.id.notes_list_view);
        adapter = new NotesAdapter(this, notes, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NotesItemClickListener(this));
        showList();
    }

    public void showList() {
        // A null list counts as empty, so the message shows instead of the list.
        boolean empty = notes == null || notes.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Closed here rather than after loading because onChanged and onPause still write through
        // notesStore.
        notesStore.dbHelper.close();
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
        // Written first, then reread: a note emptied and saved leaves the list.
        notesStore.updateVerses(allFavorites);
        notes = notesStore.getNotedVerses();
        // The adapter keeps its own list object, so it is cleared and refilled in place, which
        // also updates the inherited favorites field that points at the same list.
        adapter.notes.clear();
        adapter.notes.addAll(notes);
        adapter.notifyDataSetChanged();
        showList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // Writes the most recently loaded list as the screen leaves the foreground.
        notesStore.updateVerses(notes);
        super.onPause();
    }
}
