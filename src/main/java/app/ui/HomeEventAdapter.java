package app.ui;

import app.verses.ui.OldTopicsAdapter;

import com.tordero.reinavalera.activities.HomeActivity;

/**
 * Keeps the home activity it was created with and stores nothing else.
 */
public class HomeEventAdapter implements OldTopicsAdapter.OldTopicClickListener {
    public final HomeActivity activity;

    public HomeEventAdapter(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
