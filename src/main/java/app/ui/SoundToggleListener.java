/*
 * Starts, resumes or pauses the chapter audio of the verses screen when the sound button is
 * tapped. Starting needs a network connection; a first start builds the audio URL and hands it to
 * AudioLoadTask, and later starts resume the existing media player. The soundOn flag chooses which
 * branch a tap takes, and the button icon and the keep-screen-on flag follow playback state.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tordero.reinavalera.R;
import com.tordero.reinavalera.activities.VersesActivity;

/**
 * Toggles chapter audio. soundOn marks playback as requested, and audioNotLoaded means no audio
 * is loaded yet.
 */
public class SoundToggleListener implements View.OnClickListener {

    public final VersesActivity activity;

    @Override
    public void onClick(View view) {
        // Sound is off here, so this tap tries to start playback.
        if (!this.activity.soundOn) {
            // "connectivity" is the ConnectivityManager service name.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.activity.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
            // Playback starts only when there is an active network that is connected or
            // connecting; otherwise the toast below is shown.
            if (!(activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting())) {
                VersesActivity versesActivity = this.activity;
                if (versesActivity.audioNotLoaded) {
                    // Fetch the chapter's audio before playing it.
                    VersesActivity taskOwner = this.activity;
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.activity.audioUrl);
                    sb.append("/");
                    // verses must not be empty. For example, bookId 1 and chapterNumber 3 give
                    // "<audioUrl>/1/3.mp3".
                    sb.append(this.activity.verses.get(0).bookId);
                    sb.append("/");
                    sb.append(this.activity.verses.get(0).chapterNumber);
                    sb.append(".mp3");
                    // A new AudioLoadTask bound to the verses activity receives the URL as its
                    // only argument.
                    taskOwner.new AudioLoadTask().execute(new String[]{sb.toString()});
                } else {
                    if (!versesActivity.mediaPlayer.isPlaying()) {
                        // It keeps the screen awake while audio plays.
                        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    // A paused player resumes from where it stopped.
                    this.activity.mediaPlayer.start();
                }
                // The icon and soundOn change at once, even while the audio is still loading.
                this.activity.playPauseButton.setBackgroundResource(R.drawable.ic_sound_on);
                this.activity.soundOn = true;
            } else {
                // With no connection soundOn stays false, so the next tap checks again.
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        } else {
            VersesActivity versesActivity = this.activity;
            // The player is paused and the icon reset only if it is playing.
            if (versesActivity.mediaPlayer.isPlaying()) {
                this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                this.activity.mediaPlayer.pause();
                this.activity.playPauseButton.setBackgroundResource(R.drawable.ic_sound_off);
            }
            // soundOn is cleared even when nothing was playing, so the next tap goes back to the
            // start branch.
            this.activity.soundOn = false;
        }
    }

    public SoundToggleListener(VersesActivity versesActivity) {
        this.activity = versesActivity;
    }
}
