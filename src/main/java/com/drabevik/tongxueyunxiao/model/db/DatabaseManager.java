package com.drabevik.tongxueyunxiao.model.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The single holder of the app's DatabaseHelper: it is handed the helper once at start and gives
 * out the open database from then on.
 */
public class DatabaseManager {

    private static DatabaseManager sInstance;
    private final DatabaseHelper mDatabaseHelper;

    private DatabaseManager(DatabaseHelper helper) {
        mDatabaseHelper = helper;
    }

    public static synchronized void initializeInstance(DatabaseHelper helper) {
        if (sInstance == null) {
            sInstance = new DatabaseManager(helper);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        return mDatabaseHelper.getWritableDatabase();
    }
}
