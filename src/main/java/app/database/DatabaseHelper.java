package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "content.db";
    private static final int DATABASE_VERSION = 1;

    public static String DB_PATH = "";

    public SQLiteDatabase database;
    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        // DB_PATH is static and is overwritten by every constructor call; the copy and existence
        // check build the file path from it.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
    }

    /**
     * Left empty because the schema and rows come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public void createDatabase() {
        // Copy the bundled database only when it is not on disk yet
        if (!new File(DB_PATH + DB_NAME).exists()) {
            // Opening and closing creates the databases directory and an empty file, so
            // FileOutputStream can then open the target path.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabase();
                Log.e("DataBaseHelper", "createDatabase database created");
            } catch (IOException mIOException) {
                // The IOException becomes an unchecked Error, which a catch of Exception does not
                // intercept.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public final void copyDatabase() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DatabaseHelper.DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream; both streams are closed when the copy ends or fails
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();

    }

}
