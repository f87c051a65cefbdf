/*
 * Opens the SQLite database "tongxue" at schema version 2 through SQLiteOpenHelper. onCreate
 * creates no tables, and onUpgrade only calls onCreate, so neither hook adds or changes any table.
 */
package com.drabevik.tongxueyunxiao.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    // Database Name
    public static final String DATABASE_NAME = "tongxue";
    private Context mContext;

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on databases that were created with
     * a lower version.
     */
    public static final int DATABASE_VERSION = 2;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // On a move from version 1 to 2 this calls the empty onCreate, so existing tables and rows
        // stay as they were.
        if (newVersion > oldVersion) {
            onCreate(db);
        }
    }
}
