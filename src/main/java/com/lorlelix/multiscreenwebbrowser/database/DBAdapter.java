/*
 * Stores browsing history and bookmarks in SQLite, with each row tagged by a type string that the
 * query and bulk-delete methods filter on. openDB must run first, because it sets the shared db
 * handle that the add, query, single-delete and existence methods use. close releases that handle
 * through the helper. Before a URL is stored, or matched for bookmark deletion, it is
 * percent-decoded and stripped of spaces, so callers may pass encoded or raw forms. The two
 * type-wide delete methods open their own helper instead of using the shared handle.
 */
package com.lorlelix.multiscreenwebbrowser.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DBAdapter {
    Context context;
    DBHelper helper;
    /**
     * Null until openDB succeeds, and every method that reads it depends on that call.
     */
    SQLiteDatabase db;

    public DBAdapter(Context cxt) {
        context = cxt;
        helper = new DBHelper(context);
    }

    /**
     * If opening fails, the error is only printed and db keeps its earlier value; this adapter is
     * still returned for chaining.
     */
    public DBAdapter openDB() {
        try {
            db = helper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void close() {
        try {
            helper.close();
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the new row id from insert, which gives -1 when SQLite rejects the row; 0 comes back
     * only when an SQLException escapes.
     */
    public long add_bookmark(String url, String name, String type) {
        String decodedURL = url;
        try {
            decodedURL = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // For example, "a%20b.com/x+y" decodes to "a b.com/x y" and is stored as "ab.com/xy". A
        // malformed escape such as "%zz" throws, so the raw url is kept and only its spaces are
        // removed.
        String replacement = decodedURL.replace(" ", "");
        try {
            ContentValues args = new ContentValues();
            args.put("burl", replacement);
            args.put("bname", name);
            args.put("btype", type);

            return db.insert("BookMark_TB_S", "bid", args);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Stores one history row using the same URL cleanup as add_bookmark; date and image are stored
     * as given.
     */
    public long add(String url, String name, String type, String date, byte[] _image) {

        String decodedURL = url;
        try {
            decodedURL = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        String replacement = decodedURL.replace(" ", "");

        try {
            ContentValues args = new ContentValues();
            args.put("url", replacement);
            args.put("name", name);
            args.put("type", type);
            args.put("date", date);
            args.put("image", _image);

            return db.insert("History_TB_S", "id", args);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getAllHistory(String type) {
        Cursor cursor = db.rawQuery("select * from History_TB_S where type=?", new String[]{String.valueOf(type)});
        return cursor;

    }

    public Cursor getAllBookMark(String btype) {
        Cursor cursor = db.rawQuery("select * from BookMark_TB_S where btype=?", new String[]{String.valueOf(btype)});
        return cursor;

    }

    /**
     * Removes every history row whose stored url equals the argument exactly, with no decoding,
     * and returns the number of rows removed.
     */
    public long Delete(String url) {
        try {

            long a = db.delete("History_TB_S",
                    "url =?",
                    new String[]{String.valueOf(url)});

            return a;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;

    }

    public long DeleteBookMark(int id) {
        try {

            long a = db.delete("BookMark_TB_S",
                    "id =?",
                    new String[]{String.valueOf(id)});

            return a;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;

    }


    /**
     * Cleans the url the same way add_bookmark does, so an encoded form still matches the stored
     * one.
     */
    public long DeleteBookMarkLink(String url) {
        String replacement = url;
        try {
            replacement = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        replacement = replacement.replace(" ", "");

        long a = db.delete("BookMark_TB_S",
                "burl =?",
                new String[]{String.valueOf(replacement)});
        return a;
    }

    public void deleteAll(String type) {
        // Uses a fresh helper rather than the shared db, so it works without openDB.
        DBHelper dbh = new DBHelper(context);
        SQLiteDatabase db = dbh.getReadableDatabase();
        try {
            db.execSQL("DELETE  FROM History_TB_S where type=?", new Object[]{String.valueOf(type)});
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        dbh.close();
    }

    public void deleteAllBookmark(String btype) {
        DBHelper dbh = new DBHelper(context);
        SQLiteDatabase db = dbh.getReadableDatabase();

        try {
            db.execSQL("DELETE  FROM BookMark_TB_S where btype=?", new Object[]{String.valueOf(btype)});
        } catch (SQLiteException e) {
            e.printStackTrace();

        }
        dbh.close();
    }


    /**
     * The url is compared without decoding, so it matches only rows whose stored url equals it
     * exactly.
     */
    public boolean BookmarkExists(String url, String btype) {
        boolean oExists = false;

        Cursor cursor = db.rawQuery("SELECT * FROM BookMark_TB_S WHERE burl =? AND btype=?", new String[]{url, btype});
        if (cursor.moveToFirst()) {
            // walk through the remaining rows
            while (cursor.moveToNext()) {
            }
            oExists = true;
        }

        cursor.close();
        // This closes the shared handle, so any later call on this adapter needs openDB first.
        db.close();
        return oExists;
    }
}
