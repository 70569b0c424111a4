/*
 * Binds the home activity to a NewTopicsAdapter.NewTopicClickListener through a final field.
 */
package app.ui;

import app.verses.ui.NewTopicsAdapter;

import com.tordero.reinavalera.activities.HomeActivity;

public class HomeNewTopicListener implements NewTopicsAdapter.NewTopicClickListener {
    public final HomeActivity activity;

    public HomeNewTopicListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
