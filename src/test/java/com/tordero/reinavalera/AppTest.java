package com.tordero.reinavalera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tordero.reinavalera.activities.VersesActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database.DatabaseHelper;
import app.dialog.AppSettings;
import app.verses.ui.VerseDatabaseAdapter;

/** Shared set-up and helpers of the screen tests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTest {

    @Before
    public void resetSettings() {
        AppSettings.textSize = 18;
        AppSettings.notesHidden = false;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the home screen sends for a book. */
    public static Intent versesIntent(int bookId, String bookName, int position) {
        return new Intent(RuntimeEnvironment.getApplication(), VersesActivity.class)
                .putExtra("book_id", bookId).putExtra("book_name", bookName).putExtra("position", position);
    }

    public static VersesActivity openVerses(int bookId, String bookName, int position) {
        return start(VersesActivity.class, versesIntent(bookId, bookName, position));
    }

    public static String title(VersesActivity verses) {
        return verses.getSupportActionBar().getTitle().toString();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list as its adapter builds it. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The first view of the given type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Changes the app's database file, copying it from the assets first as the app does. */
    public static void exec(String sql, Object... args) {
        new VerseDatabaseAdapter(RuntimeEnvironment.getApplication()).create();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(DatabaseHelper.DB_PATH + "content.db", null, 0);
        database.execSQL(sql, args);
        database.close();
    }

    /** The first column of the first row that the app's own database file gives for the query. */
    public static String db(String sql, String... args) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(DatabaseHelper.DB_PATH + "content.db", null, 0);
        try (Cursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            database.close();
        }
    }
}
