/*
 * Names the database file, sets its schema version and creates the history and bookmark tables,
 * rebuilding them whenever the version changes.
 */
package com.lorlelix.multiscreenwebbrowser.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        // Raising this number makes onUpgrade run on devices that hold an older version.
        super(context, "History_DB_S", null, 49);
    }

    public void onCreate(SQLiteDatabase db) {
        try {
            String create_history_tb = "CREATE TABLE History_TB_S(" + "bid INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,name TEXT,type TEXT,date TEXT,image BLOB)";
            db.execSQL(create_history_tb);

            String create_book_tb = "CREATE TABLE BookMark_TB_S(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "burl TEXT," +
                    "bname TEXT," +
                    "btype TEXT" + ")";
            db.execSQL(create_book_tb);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any upgrade drops both tables and recreates them empty, so all saved history and bookmarks
     * are lost.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS History_TB_S");
        db.execSQL("DROP TABLE IF EXISTS BookMark_TB_S");
        onCreate(db);

    }
}
