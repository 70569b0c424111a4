package app.ui;

import android.media.MediaPlayer;
import android.view.WindowManager;

import com.tordero.reinavalera.activities.VersesActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VersesActivity.AudioLoadTask holder;

    public PlaybackCompletionListener(VersesActivity.AudioLoadTask audioLoadTask) {
        this.holder = audioLoadTask;
    }

    // Resets the playback state so the next tap loads the audio again.
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        VersesActivity versesActivity = this.holder.outer;
        // Setting audioNotLoaded makes the next toggle go through AudioLoadTask.
        versesActivity.audioNotLoaded = true;
        versesActivity.soundOn = false;
        // Drops the keep-screen-on flag that the toggle added.
        versesActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mediaPlayer.stop();
        // reset returns the player to idle, so it needs a new data source before playing again.
        mediaPlayer.reset();
    }
}
