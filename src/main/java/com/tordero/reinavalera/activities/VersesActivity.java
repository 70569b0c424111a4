/*
 * Shows the verses of one chapter of a book from a local database, with controls to step to a
 * neighbouring chapter, pick a chapter, change text size, toggle notes, search and play audio.
 * onCreate reads the book and chapter position from the launching intent, loads the book's chapter
 * list and then that chapter's verses, and binds them to a VersesAdapter. Changing chapter does
 * not reload in place: reloadChapter finishes this activity and starts a new one with the new
 * position as extras. Verses are written back to the database in onPause and onInserted.
 * AudioLoadTask prepares the shared mediaPlayer off the main thread, and the player is released in
 * onDestroy; text size, note visibility and chapter count are kept in static AppSettings fields.
 */
package com.tordero.reinavalera.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.tordero.reinavalera.R;

import app.ui.BaseActivity;
import app.ui.ChapterPickerListener;
import app.ui.EmptyItemClickListener;
import app.ui.EmptyValueChangeListener;
import app.ui.PlaybackCompletionListener;
import app.ui.SoundToggleListener;
import app.verses.ui.VerseDatabaseAdapter;
import app.verses.ui.SearchFilter;
import app.verses.ui.VersesAdapter;
import app.listener.FavoriteListener;
import app.model.Chapter;
import app.model.Favorite;
import app.dialog.AppSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the font, notes, previous, next and chapter-selector views, and
 * as the FavoriteListener for verse list changes.
 */
public class VersesActivity extends BaseActivity implements FavoriteListener, View.OnClickListener {

    /**
     * Cleared when an audio load fails, so the sound toggle shows off again.
     */
    public boolean soundOn;
    /**
     * onLoaded refills this same list object in place, while onInserted replaces it with a freshly
     * queried list.
     */
    public List<Favorite> verses = new ArrayList<>();
    public ListView verseListView;
    public VersesAdapter versesAdapter;

    public VerseDatabaseAdapter dbHelper;

    public String audioUrl = "http://wordproaudio.org/bibles/app/audio/6";
    /**
     * One player for the activity's lifetime: AudioLoadTask sets its data source and prepares it,
     * and onDestroy releases it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Set to false only after a successful prepare and start in AudioLoadTask.onPostExecute.
     */
    public boolean audioNotLoaded = true;
    public ImageView playPauseButton;
    /**
     * The activity itself, used to build the progress dialog and to inflate the font dialog
     * layout.
     */
    public Context context = this;

    /**
     * Taken from the "book_id" extra; stays 0 when the extra is missing.
     */
    public int bookId;
    public String chapterTitle;
    public String bookName;

    /**
     * The chapter's number column, used to query its verses. onCreate overwrites it from chapters,
     * so the "chapterID" extra is replaced.
     */
    public int chapterId;
    /**
     * Zero-based position in chapters; the title, the selector and the picker show it plus one.
     */
    public int chapterIndex;

    public ArrayList<Chapter> chapters = new ArrayList<>();
    public TextView chapterSelector;
    public ImageButton fontButton;
    public ImageView notesButton;
    public ImageView prevButton;
    public ImageView nextButton;
    /**
     * Size picked in the font dialog but not yet applied; it is copied to AppSettings.textSize
     * only when Set is pressed.
     */
    public float fontSize;
    public Intent reloadIntent;

    public SharedPreferences preferences;

    public void onCreate(Bundle savedInstanceState) {

        Context context = this.getApplicationContext();

        context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);

        // A missing "night" key falls back to an empty string, so any value other than "1" selects
        // the light theme.
        preferences = getSharedPreferences("demo", MODE_PRIVATE);

        String theme = preferences.getString("night", "");

        if (theme.equals("1")) {

            this.setTheme(R.style.AppTheme_Base_Night);

        } else {

            this.setTheme(R.style.AppTheme_Base_Light);
        }

        // setTheme runs before this call so the chosen theme applies to every view inflated
        // afterwards.
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = findViewById(R.id.base_content);
        // The verse layout is inflated into the base_content frame instead of being set as the
        // content view.
        getLayoutInflater().inflate(R.layout.activity_verses, frameLayout);

        // Each extra is read only when present; otherwise the field keeps its default of 0 or
        // null.
        if (getIntent().hasExtra("book_id")) {
            bookId = getIntent().getIntExtra("book_id", bookId);
        }

        if (getIntent().hasExtra("book_name")) {
            bookName = getIntent().getStringExtra("book_name");
        }

        if (getIntent().hasExtra("position")) {
            chapterIndex = getIntent().getIntExtra("position", 0);
        }

        if (getIntent().hasExtra("chapterID")) {
            chapterId = getIntent().getIntExtra("chapterID", 0);
        }

        dbHelper = new VerseDatabaseAdapter(this);
        dbHelper.create();
        dbHelper.open();

        // chapterIndex must be a valid position in this list, or get throws. For example, position
        // 2 selects the third chapter's number.
        chapters = dbHelper.getChapters(bookId);
        chapterId = chapters.get(chapterIndex).number;
        // The prev/next checks and the one-chapter
        // check below all compare against it.
        AppSettings.chapterCount = chapters.size();

        // The first connection is closed after the chapter query. A second adapter reopens it for
        // the verses, and that adapter stays in dbHelper for onPause, onInserted and onDestroy.
        dbHelper.database.close();

        // For example, chapterIndex 4 gives the title bookName followed by " 5".
        chapterTitle = bookName + " " + (chapterIndex + 1);

        dbHelper = new VerseDatabaseAdapter(this);
        dbHelper.create();
        dbHelper.open();
        verses = dbHelper.getVerses(chapterId);

        Toolbar toolbar = findViewById(R.id.verse_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(chapterTitle);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        playPauseButton = findViewById(R.id.play_pause_btn);
        fontButton = findViewById(R.id.font_btn);
        notesButton = findViewById(R.id.notes_hide_show_btn);
        prevButton = findViewById(R.id.prev_btn);
        nextButton = findViewById(R.id.next_btn);
        verseListView = findViewById(R.id.verse_list_view);

        // The stream type is set while the player is still idle, before any data source is given.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        fontButton.setOnClickListener(this);
        notesButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        // On the first chapter the previous arrow is GONE and takes no space, while on the last
        // chapter the next arrow below is only INVISIBLE and keeps its place in the layout.
        if (chapterIndex == 0) {
            prevButton.setEnabled(false);
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setEnabled(true);
            prevButton.setVisibility(View.VISIBLE);
        }

        nextButton.setOnClickListener(this);

        // With 50 chapters, index 49 is the last one, so the next arrow is disabled.
        if (chapterIndex == AppSettings.chapterCount - 1) {
            nextButton.setEnabled(false);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setEnabled(true);
            nextButton.setVisibility(View.VISIBLE);
        }

        playPauseButton.setOnClickListener(new SoundToggleListener(this));

        versesAdapter = new VersesAdapter(this, verses, this);
        verseListView = findViewById(R.id.verse_list_view);
        verseListView.setAdapter(versesAdapter);
        verseListView.setOnItemClickListener(new EmptyItemClickListener(this));

        chapterSelector = findViewById(R.id.tv_select_chapter);
        // The selector shows the 1-based chapter number and opens the chapter picker when tapped.
        chapterSelector.setText((chapterIndex + 1) + "");
        chapterSelector.setOnClickListener(this);

        if (AppSettings.chapterCount == 1) {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.font_btn:
                showFontSizeDialog();
                break;
            case R.id.notes_hide_show_btn:

                // The flag is static, so it carries over into the new activity that a chapter
                // change starts.
                AppSettings.notesHidden = !AppSettings.notesHidden;
                if (AppSettings.notesHidden) {
                    notesButton.setBackgroundResource(R.drawable.ic_show_notes);
                    notesButton.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    notesButton.setBackgroundResource(R.drawable.ic_hide_notes);
                }
                // Passes the same verse list back to the adapter so the rows redraw with the new
                // notes setting.
                versesAdapter.onLoaded(verses);
                break;
            case R.id.prev_btn:
                // From index 3 this loads the chapter at position 2 using its number. At index 0
                // it only hides the arrow.
                if (chapterIndex != 0) {

                    prevButton.setVisibility(View.VISIBLE);
                    int previous = chapterIndex - 1;
                    int prevChapterId = chapters.get(previous).number;
                    reloadChapter(prevChapterId, previous);

                } else {
                    prevButton.setVisibility(View.GONE);
                }
                break;
            case R.id.next_btn:
                // The bound is the chapterCount stored in onCreate, so from the last index the
                // arrow is hidden and nothing is reloaded.
                if (chapterIndex < AppSettings.chapterCount - 1) {
                    nextButton.setVisibility(View.VISIBLE);
                    int next = chapterIndex + 1;
                    int nextChapterId = chapters.get(next).number;
                    reloadChapter(nextChapterId, next);
                } else {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_select_chapter:
                // The picker is 1-based: with 10 chapters and chapterIndex 3 it ranges from 1 to
                // 10 and starts at 4. The OK button hands the picker to ChapterPickerListener.
                NumberPicker numberPicker = new NumberPicker(this);
                numberPicker.setMinValue(1);
                numberPicker.setMaxValue(chapters.size());
                numberPicker.setValue(chapterIndex + 1);
                numberPicker.setOnValueChangedListener(new EmptyValueChangeListener(this));

                FrameLayout layout = new FrameLayout(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);

                layout.addView(numberPicker, params);

                AlertDialog.Builder numberPickerDialogBuilder = new AlertDialog.Builder(this);
                numberPickerDialogBuilder.setView(layout);
                numberPickerDialogBuilder.setTitle(getResources().getString(R.string.action_chapter_list));
                numberPickerDialogBuilder.setPositiveButton(android.R.string.ok, new ChapterPickerListener(this, numberPicker));
                // A null listener means Cancel just dismisses the dialog.
                numberPickerDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                Dialog numberPickerDialog = numberPickerDialogBuilder.create();

                numberPickerDialog.show();
                break;
        }
    }

    // Restarts this activity on the given chapter
    public final void reloadChapter(int chapterId, int chapterIndex) {

        chapterSelector.setText("" + (chapterIndex + 1));

        // The extras use the same keys onCreate reads, so the new instance opens on the requested
        // chapter of the same book.
        reloadIntent = new Intent(this, VersesActivity.class);
        reloadIntent.putExtra("book_id", bookId);
        reloadIntent.putExtra("book_name", bookName);
        reloadIntent.putExtra("position", chapterIndex);
        reloadIntent.putExtra("chapterID", chapterId);

        finish();
        startActivity(reloadIntent);
        // Turning off the transition animation makes the finish-and-restart look like an in-place
        // page change.
        overridePendingTransition(0, 0);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_verse_actions, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // Filtering runs only when a query is submitted, through a new SearchFilter around the
        // adapter. Returning false lets the SearchView keep its default submit handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                new SearchFilter(versesAdapter).filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Focus is cleared on every text change, and returning true marks the change as
                // handled.
                searchView.clearFocus();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    public void onLoaded(List<Favorite> results) {
        // Refilled in place so the list object passed to the adapter stays the same.
        verses.clear();
        verses.addAll(results);
        versesAdapter.onLoaded(verses);
    }

    public void onInserted(List<Favorite> results) {
        // Results are written first, and then the whole chapter is read back, so the adapter gets
        // the stored state rather than the raw results.
        dbHelper.updateVerses(results);
        verses = dbHelper.getVerses(chapterId);
        versesAdapter.onLoaded(verses);
    }

    @Override
    public void onChanged(List<Favorite> results) {
    }

    @Override
    public void onDeleted(List<Favorite> results) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_favorites:
                startActivity(new Intent(this, FavoritesActivity.class));
                return true;
            case R.id.action_notes:
                startActivity(new Intent(this, NotesActivity.class));
                return true;
            case R.id.action_text_size:
                showFontSizeDialog();
                return true;
            // Returns true because the SearchView in the action bar handles search itself.
            case R.id.action_search:
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Prepares the shared mediaPlayer from the URL given to execute while a buffering dialog is
     * shown, then starts playback on the main thread or resets the player if preparation failed.
     */
    public class AudioLoadTask extends AsyncTask<String, Integer, Boolean> {

        public ProgressDialog progressDialog;
        public final VersesActivity outer = VersesActivity.this;

        public AudioLoadTask() {
            // Built in the constructor, on the thread that creates the task, using the activity as
            // its context.
            this.progressDialog = new ProgressDialog(context);
        }

        @Override
        public Boolean doInBackground(String... sUrl) {
            // Stays false unless setting the source, the listener and prepare all succeed. Each
            // caught exception is logged and leaves it false.
            Boolean sPrepared = false;

            try {
                mediaPlayer.setDataSource(sUrl[0]);
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                // prepare blocks until the stream is ready, which is why it runs in
                // doInBackground.
                mediaPlayer.prepare();
                sPrepared = true;
            } catch (IllegalArgumentException e) {
                Log.d("IllegarArgument", e.getMessage());
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return sPrepared;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            Log.d("Prepared", "//" + result);
            // Only a prepared player is started. A failed load returns the player to idle and the
            // toggle to off, so the next tap loads the audio again.
            if (!result) {
                mediaPlayer.reset();
                soundOn = false;
                playPauseButton.setBackgroundResource(R.drawable.ic_sound_off);
                return;
            }
            // Keeps the screen on during playback.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playPauseButton.setColorFilter(ContextCompat.getColor(VersesActivity.this, android.R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            mediaPlayer.start();
            audioNotLoaded = false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.buffering));
            progressDialog.show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onBackPressed() {
        // Called before finish.
        ActivityStack.handleBack();
        finish();
    }

    public void onDestroy() {
        // Closes the database opened by the second adapter in onCreate.
        dbHelper.database.close();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // After release the player cannot be used again, so this comes only as the activity is
            // destroyed.
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    public void onPause() {
        // Saves verse state each time the activity leaves the foreground, including when
        // reloadChapter finishes it.
        dbHelper.updateVerses(verses);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    public final void showFontSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The pending size starts at the stored one, so Set without a drag keeps it.
        fontSize = AppSettings.textSize;

        View dialogView = View.inflate(context, R.layout.dialog_font_size, null);

        final String setText = getString(R.string.set);
        builder.setPositiveButton(setText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The activity is recreated only when the size changed, so it is rebuilt with the
                // new AppSettings.textSize.
                if (fontSize != AppSettings.textSize) {
                    AppSettings.textSize = fontSize;
                    dialog.dismiss();
                    recreate();//refresh activity
                }
            }
        });

        final String cancelText = getString(R.string.cancel);
        builder.setNeutralButton(cancelText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Discards the pending size so it matches the stored one again.
                fontSize = AppSettings.textSize;
                dialog.dismiss();
            }
        });

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        final SeekBar seekBar = dialogView.findViewById(R.id.seek_bar);
        final TextView sampleText = dialogView.findViewById(R.id.sample_text);
        // The preview starts at the stored size in sp.
        sampleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);

        // Maps the stored size to a seek position in steps of 4 from 18 (position 1) to 46
        // (position 8), so 30 gives 4. Any other size, 14 included, leaves position 0.
        int choice = 0;
        switch ((int) AppSettings.textSize) {
            case 18:
                choice = 1;
                break;
            case 22:
                choice = 2;
                break;
            case 26:
                choice = 3;
                break;
            case 30:
                choice = 4;
                break;
            case 34:
                choice = 5;
                break;
            case 38:
                choice = 6;
                break;
            case 42:
                choice = 7;
                break;
            case 46:
                choice = 8;
                break;
        }

        seekBar.setProgress(choice);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the pending size; setProgress above reports fromUser as
                // false, so it does not overwrite the size.
                if (fromUser) {
                    // The inverse of the mapping above: size = 14 + 4 × progress, so progress 3
                    // gives 26.
                    switch (progress) {
                        case 0:
                            fontSize = 14;
                            break;
                        case 1:
                            fontSize = 18;
                            break;
                        case 2:
                            fontSize = 22;
                            break;
                        case 3:
                            fontSize = 26;
                            break;
                        case 4:
                            fontSize = 30;
                            break;
                        case 5:
                            fontSize = 34;
                            break;
                        case 6:
                            fontSize = 38;
                            break;
                        case 7:
                            fontSize = 42;
                            break;
                        case 8:
                            fontSize = 46;
                            break;
                    }
                    sampleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Window features must be requested before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Built now but applied only after show, to make the dialog full width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        // The dialog's buttons exist only after show, so they are looked up and laid out here.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        // Both buttons share this one params object, and weight 1 on each splits the button row
        // evenly.
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        positiveButton.setLayoutParams(layoutParams);
        neutralButton.setLayoutParams(layoutParams);
        dialog.getWindow().setAttributes(lp);
    }
}
