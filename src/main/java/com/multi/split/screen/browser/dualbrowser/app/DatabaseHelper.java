/*
 * Stores the app's bookmarks and history in a SQLite database named "MY_DB" with four tables.
 * There is a bookmark table (id, title, URL) and a history table (id, URL) for the dual browser,
 * and the same pair for the single browser. Each save method opens a writable connection, inserts
 * one row and closes it. Each get method reads every row of one table and joins its columns into a
 * newline-separated string, id first, which the list screens split apart. The delete methods take
 * that id string back to remove one row.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The get methods read columns by index, so the column order in onCreate decides which index
     * holds the id, the title and the URL.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "URL_TITLE";
    private static final String KEY_URL = "URL_ADDRESS";
    private static final String KEY_SINGLE_ID = "Sid";
    private static final String KEY_SINGLE_TITLE = "SURL_TITLE";
    private static final String KEY_SINGLE_URL = "SURL_ADDRESS";
    private static final String DB_TABLE = "DB_TABLE_BROWSER"; // db table for bookmark of dual browser
    private static final String DB_SINGLE_TABLE = "SDB_TABLE_BROWSER"; // db table for bookmark of single browser
    private static final String DB_HISTORY_SINGLE_TABLE = "DB_HISTORY"; // db table for history of single browser
    private static final String DB_HISTORY_DOUBLE_TABLE = "DUB_HISTORY"; // db table for history of dual browser
    private static final String KEY_HISTORY_SINGLE_ID = "hid";
    private static final String KEY_HISTORY_SINGLE_URL = "URL_HISTORY";
    private static final String KEY_HISTORY_DOUBLE_ID = "Did";
    private static final String KEY_HISTORY_DOUBLE_URL = "DURL_HISTORY";

    /**
     * Version 1 of "MY_DB". Raising the version number makes SQLiteOpenHelper call onUpgrade on
     * existing installs.
     */
    public DatabaseHelper(Context context) {
        super(context, "MY_DB", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_TABLE = "CREATE TABLE " + DB_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_TITLE + " TEXT,"
                + KEY_URL + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);

        String CREATE_TABLE1 = "CREATE TABLE " + DB_SINGLE_TABLE + "("
                + KEY_SINGLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_SINGLE_TITLE + " TEXT,"
                + KEY_SINGLE_URL + " TEXT" + ")";
        db.execSQL(CREATE_TABLE1);
        String CREATE_TABLE2 = "CREATE TABLE " + DB_HISTORY_SINGLE_TABLE + "("
                + KEY_HISTORY_SINGLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_HISTORY_SINGLE_URL + " TEXT" + ")";
        db.execSQL(CREATE_TABLE2);
        String CREATE_TABLE3 = "CREATE TABLE " + DB_HISTORY_DOUBLE_TABLE + "("
                + KEY_HISTORY_DOUBLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_HISTORY_DOUBLE_URL + " TEXT" + ")";
        db.execSQL(CREATE_TABLE3);

        Log.d("DatabaseHelper", "Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DB_SINGLE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DB_HISTORY_SINGLE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DB_HISTORY_DOUBLE_TABLE);
        Log.d("DatabaseHelper", "upgrade");
        onCreate(db);
    }

    /**
     * insertOrThrow raises SQLException when the insert fails, instead of returning -1 as insert
     * does. The id column is filled in by SQLite.
     */
    public void saveBookmarks(String title, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, title); // title
        values.put(KEY_URL, url); // url


        // Inserting Row
        db.insertOrThrow(DB_TABLE, null, values);
        db.close(); // Closing database connection
    }
    /**
     * Stores only the URL, and the hid column is assigned automatically. Duplicate URLs become
     * separate rows, because nothing here checks for an existing entry.
     */
    public void saveSingleHistory(String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HISTORY_SINGLE_URL, url); // url


        // Inserting Row
        db.insertOrThrow(DB_HISTORY_SINGLE_TABLE, null, values);
        db.close(); // Closing database connection
    }
    /**
     * Same pattern as saveSingleHistory, but writes to the dual-browser history table.
     */
    public void saveDoubleHistory(String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HISTORY_DOUBLE_URL, url); // url


        // Inserting Row
        db.insertOrThrow(DB_HISTORY_DOUBLE_TABLE, null, values);
        db.close(); // Closing database connection
    }
    public void saveSingleBookmarks(String title, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_SINGLE_TITLE, title); // title
        values.put(KEY_SINGLE_URL, url); // url


        // Inserting Row
        db.insertOrThrow(DB_SINGLE_TABLE, null, values);
        db.close(); // Closing database connection
    }
    /**
     * Returns "id\nurl" per row, for example "12\n" followed by the URL. It returns an empty list,
     * not null, when the table is empty. The query has no ORDER BY, so row order is left to
     * SQLite.
     */
    public ArrayList<String> getHistorySingle() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from " + DB_HISTORY_SINGLE_TABLE, new String[]{});
        ArrayList<String> listThings = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                listThings.add(cursor.getString(0) + "\n" + cursor.getString(1));
            }
            // The cursor is closed before the database, and the list holds only copied strings, so
            // it stays valid after both are closed.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        db.close();
        return listThings;
    }
    public ArrayList<String> getHistoryDouble() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from " + DB_HISTORY_DOUBLE_TABLE, new String[]{});
        ArrayList<String> listThings = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                listThings.add(cursor.getString(0) + "\n" + cursor.getString(1));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        db.close();
        return listThings;
    }
    /**
     * Returns "id\ntitle\nurl" per row. A row with id 5, title "News" and a NULL URL becomes
     * "5\nNews\nnull", because string concatenation turns a null from getString into the text
     * "null".
     */
    public ArrayList<String> getBookmarks() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from " + DB_TABLE, new String[]{});
        ArrayList<String> listThings = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                listThings.add(cursor.getString(0) + "\n" + cursor.getString(1) + "\n" + cursor.getString(2));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        db.close();
        return listThings;
    }


    /**
     * Same format as getBookmarks, read from the single-browser bookmark table whose first column
     * is Sid.
     */
    public ArrayList<String> getSingleBookmarks() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from " + DB_SINGLE_TABLE, new String[]{});
        ArrayList<String> listThings1 = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                listThings1.add(cursor.getString(0) + "\n" + cursor.getString(1) + "\n" + cursor.getString(2));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        db.close();
        return listThings1;
    }

    /**
     * The id is bound as a selection argument rather than pasted into the SQL. An id that matches
     * no row deletes nothing, and unlike the save methods this one leaves the connection open.
     */
    public void deleteBookmarks(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_TABLE, KEY_ID + " = ?   ", new String[]{id});
    }

    /**
     * Removes one single-browser bookmark by its Sid value, passed as the string taken from the
     * joined row.
     */
    public void deleteSingleBookmarks(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_SINGLE_TABLE, KEY_SINGLE_ID + " = ?   ", new String[]{id});
    }

    /**
     * Removes one single-browser history row by its hid value, which is the first part of a
     * getHistorySingle entry.
     */
    public void deleteSingleHistory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_HISTORY_SINGLE_TABLE, KEY_HISTORY_SINGLE_ID + " = ?   ", new String[]{id});
    }

    /**
     * Removes one dual-browser history row by its Did value, which is the first part of a
     * getHistoryDouble entry.
     */
    public void deleteDoubleHistory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_HISTORY_DOUBLE_TABLE, KEY_HISTORY_DOUBLE_ID + " = ?   ", new String[]{id});
    }
}
