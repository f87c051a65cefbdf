/*
 * Callback that is handed an open SQLiteDatabase and does its work on it in run.
 */
package com.drabevik.tongxueyunxiao.model.db;

import android.database.sqlite.SQLiteDatabase;

public interface QueryExecutor {
    void run(SQLiteDatabase database);
}
