package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database. Its table "mystring" holds the twisters of the More list, one row
 * each, with favorite "yes" or "no".
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "tongue.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mystring (id INTEGER PRIMARY KEY AUTOINCREMENT, tongue TEXT, level TEXT,"
                + " favorite TEXT, doptranskript TEXT, sound TEXT, save1 TEXT, save2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema, so there is nothing to migrate.
    }
}
