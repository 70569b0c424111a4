/*
 * Binds the home activity to an OldTopicsAdapter.OldTopicClickListener through a final field.
 */
package app.ui;

import app.verses.ui.OldTopicsAdapter;

import com.tordero.reinavalera.activities.HomeActivity;

public class HomeOldTopicListener implements OldTopicsAdapter.OldTopicClickListener {
    public final HomeActivity activity;

    public HomeOldTopicListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
