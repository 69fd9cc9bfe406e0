/*
 * Read-only access to a SQLite file shipped in assets. Callers must run CopyDataBaseFromAsset and
 * then openDataBase before GetMessageLIMIT, and call close when done. The database field stays
 * null until openDataBase runs.
 */
package com.symevik.allhindishayari2016.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The bundled status database: assets/status.db, one table per language, each message with its
 * category id.
 */
public class StatusSqlLiteDbHelper {

    private static final String DB_NAME = "status.db";
    private final Context context;
    private SQLiteDatabase database;

    public StatusSqlLiteDbHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the database from assets to the app's database path, once.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        // Once the copy exists it is kept, so a changed asset never replaces it.
        if (dbFile.exists()) {
            return;
        }
        // The databases directory may not exist yet on first run.
        dbFile.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        byte[] buffer = new byte[8192];
        int length;
        // read returns -1 at the end of the asset, which ends the loop.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        database.close();
    }

    public ArrayList<String> GetMessageLIMIT(String catId, String tableName) {
        ArrayList<String> messages = new ArrayList<>();
        // A table name cannot be a bound parameter, so only catId is bound. An id with no rows
        // yields an empty list, as the tamil_status test shows.
        Cursor cursor = database.rawQuery("SELECT message FROM " + tableName + " WHERE category_id = ?", new String[]{catId});
        while (cursor.moveToNext()) {
            messages.add(cursor.getString(0));
        }
        cursor.close();
        return messages;
    }
}
