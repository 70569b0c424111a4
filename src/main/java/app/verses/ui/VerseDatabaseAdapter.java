/*
 * Reads and writes the verse database for the verse screens. It returns books by testament,
 * chapters of a book, and verses by chapter, by note or by favourite flag, each as a new list. A
 * caller builds it with a context, may call create to have the helper set up the database, and
 * must call open before any query, since every query uses the database field that open sets. The
 * three verse queries map columns to Favorite in the same order, and updateVerses writes colour,
 * note and favourite back by VERSE_ID.
 */
package app.verses.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util.Strings;

import app.database.DatabaseHelper;
import app.model.BookInfo;
import app.model.Chapter;
import app.model.Favorite;

import java.util.ArrayList;
import java.util.List;

public class VerseDatabaseAdapter {

    /**
     * Helper built from the constructor's context. create and open both act through it.
     */
    public DatabaseHelper dbHelper;
    /**
     * Null until open succeeds. Every query and updateVerses call methods on it, so calling them
     * before open throws a NullPointerException.
     */
    public SQLiteDatabase database;

    public VerseDatabaseAdapter(Context _context) {
        dbHelper = new DatabaseHelper(_context);
    }

    /**
     * Returns this so calls chain, e.g. new VerseDatabaseAdapter(context).create().open().
     */
    public VerseDatabaseAdapter create() {
        dbHelper.createDatabase();
        return this;
    }

    /**
     * Opens content.db under DatabaseHelper.DB_PATH, creating the file if absent, and stores that
     * handle on the helper. It then closes the helper and uses the helper's writable database as
     * this adapter's database. A SQLException is logged under the DataBaseAdapter tag and
     * rethrown, so the caller sees the failure and database is not assigned.
     */
    public VerseDatabaseAdapter open() {
        try {
            dbHelper.database = SQLiteDatabase.openDatabase(DatabaseHelper.DB_PATH + "content.db", null,
                    SQLiteDatabase.CREATE_IF_NECESSARY);
            dbHelper.close();
            database = dbHelper.getWritableDatabase();
        } catch (SQLException sqle) {
            Log.e("DataBaseAdapter", Strings.builder("open >>").append(sqle.toString()).toString());
            throw sqle;
        }
        return this;
    }


    /**
     * Builds one Chapter per row of the given book from columns 1 to 3; column 0 is not read. The
     * id is appended to the SQL as a number. No rows give an empty list.
     */
    public ArrayList<Chapter> getChapters(int BookId) {
        Chapter chapterInformation;
        ArrayList<Chapter> chapters = new ArrayList<>();
        String selectQuery = Strings.concat("SELECT * FROM Chapters WHERE BOOK_ID = ", BookId);
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor != null && (cursor.getCount() > 0)) {
            if (cursor.moveToFirst()) {
                do {
                    chapterInformation =
                            new Chapter(
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3));
                    chapters.add(chapterInformation);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return chapters;
    }

    /**
     * Returns the books of one testament ("old" or "new"), built from columns 0 to 2 of each row.
     * No matching rows give an empty list, never null.
     */
    public ArrayList<BookInfo> getBooks(String testament) {
        ArrayList<BookInfo> books = new ArrayList<>();
        // The testament is passed as a bound argument instead of being appended to the SQL text.
        Cursor cursor = database.rawQuery("SELECT * FROM Books WHERE TESTAMENT = ?", new String[]{testament});
        if (cursor != null && (cursor.getCount() > 0)) {
            if (cursor.moveToFirst()) {
                do {
                    books.add(new BookInfo(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return books;
    }

    /**
     * Returns verses whose note column is not null. The Favorite constructor takes column 11
     * (BOOK_NO) before column 10 (BOOK_ID). getVerses and getFavorites use the same mapping, so a
     * change to one must be made in all three.
     */
    public ArrayList<Favorite> getNotedVerses() {
        Favorite verseOfTheDay;
        ArrayList<Favorite> verses = new ArrayList<>();
        // Rows with an empty-string note still match here. updateVerses writes empty and
        // single-space notes as NULL, so those verses drop out once saved.
        String selectQuery = "SELECT * FROM Verses WHERE VERSE_NOTE IS NOT NULL ";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor != null && (cursor.getCount() > 0)) {
            if (cursor.moveToFirst()) {
                do {
                    verseOfTheDay =
                            new Favorite(
                                    cursor.getInt(0),
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getInt(4),
                                    cursor.getString(5),
                                    cursor.getString(6),
                                    cursor.getString(7),
                                    cursor.getString(8),
                                    cursor.getInt(9),
                                    cursor.getInt(11),
                                    cursor.getInt(10));
                    verses.add(verseOfTheDay);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return verses;
    }

    /**
     * Returns every verse of one chapter, mapped as in getNotedVerses. The id is appended to the
     * SQL as a number. No rows give an empty list.
     */
    public ArrayList<Favorite> getVerses(int ChapterId) {
        Favorite verseOfTheDay;
        ArrayList<Favorite> verses = new ArrayList<>();
        String selectQuery = Strings.concat("SELECT * FROM Verses WHERE CHAP_ID = ", ChapterId);
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor != null && (cursor.getCount() > 0)) {
            if (cursor.moveToFirst()) {
                do {
                    verseOfTheDay =
                            new Favorite(
                                    cursor.getInt(0),
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getInt(4),
                                    cursor.getString(5),
                                    cursor.getString(6),
                                    cursor.getString(7),
                                    cursor.getString(8),
                                    cursor.getInt(9),
                                    cursor.getInt(11),
                                    cursor.getInt(10));
                    verses.add(verseOfTheDay);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return verses;
    }

    /**
     * Returns verses whose IS_FAV is exactly 1, the value updateVerses writes for a favourite
     * item. Any other stored value is left out.
     */
    public ArrayList<Favorite> getFavorites() {
        Favorite verseOfTheDay;
        ArrayList<Favorite> verses = new ArrayList<>();
        String selectQuery = "SELECT * FROM Verses WHERE IS_FAV = 1";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor != null && (cursor.getCount() > 0)) {
            if (cursor.moveToFirst()) {
                do {
                    verseOfTheDay =
                            new Favorite(
                                    cursor.getInt(0),
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getInt(4),
                                    cursor.getString(5),
                                    cursor.getString(6),
                                    cursor.getString(7),
                                    cursor.getString(8),
                                    cursor.getInt(9),
                                    cursor.getInt(11),
                                    cursor.getInt(10));
                    verses.add(verseOfTheDay);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return verses;
    }


    /**
     * Writes back the colour, note and favourite flag of each item, matched on VERSE_ID through
     * the item's verseId field. Items with no matching row are skipped. Every other column is
     * copied from the stored row, so only those three values change.
     */
    public void updateVerses(List<Favorite> favorites) {
        // Stored value for a favourite. getFavorites selects IS_FAV = 1, so the two must stay
        // equal.
        int mFav = 1;
        // Each item costs one SELECT and, when its row exists, one UPDATE. They are not wrapped in
        // a transaction, so an exception part-way leaves the earlier items already written.
        for (int i = 0; i < favorites.size(); i++) {
            String selectQuery = Strings.builder("SELECT * FROM Verses WHERE VERSE_ID = '")
                    .append(favorites.get(i).verseId).append("'").toString();
            Cursor cursor = database.rawQuery(selectQuery, null);
            ContentValues cv = new ContentValues();
            // No row for this verseId leaves cv unused and skips the update for that item.
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                cv.put("VERSE_ID", cursor.getInt(0));
                cv.put("VERSE_NO", cursor.getInt(1));
                cv.put("VERSE_COLOR", favorites.get(i).color);
                cv.put("CHAP_ID", cursor.getInt(3));
                cv.put("CHAP_NO", cursor.getInt(4));
                cv.put("VERSE_TEXT", cursor.getString(5));
                // A note of "" or " " is written as NULL, so getNotedVerses stops returning the
                // verse. A null note takes the else branch and is stored as null. "  " (two
                // spaces) or any other text is stored as it is.
                if (favorites.get(i).note != null && (favorites.get(i).note.equals("") || favorites.get(i).note.equals(" ")))
                    cv.putNull("VERSE_NOTE");
                else cv.put("VERSE_NOTE", favorites.get(i).note);
                cv.put("BOOK_NAME", cursor.getString(7));
                cv.put("VERSE_NORMAL", cursor.getString(8));
                // A favorite item is stored as 1, the value getFavorites selects on.
                cv.put("IS_FAV", (favorites.get(i).favorite) ? mFav : 0);
                cv.put("BOOK_ID", cursor.getInt(10));
                cv.put("BOOK_NO", cursor.getInt(11));
                // Uses the same quoted VERSE_ID text as the SELECT above, so the row written is
                // the row just read.
                database.update("Verses", cv, Strings.builder("VERSE_ID = '")
                        .append(favorites.get(i).verseId).append("'").toString(), null);
            }
            // Closed on both paths, whether or not a row was found.
            cursor.close();
        }

    }
}
