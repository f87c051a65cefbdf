/*
 * Passes each DatabaseParams holder to the matching SQLiteDatabase call, so callers fill one
 * object instead of a long argument list. The caller keeps ownership of the database and of any
 * returned Cursor, and must close that Cursor after use.
 */
package com.drabevik.tongxueyunxiao.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseUtils {
    public static Cursor select(SQLiteDatabase database, DatabaseParams.Select params) {
        return database.query(params.distinct, params.table, params.columns, params.selection,
                params.selectionArgs, params.groupBy, params.having, params.orderBy, params.limit);
    }

    /**
     * Returns the number of rows changed; a null whereClause updates every row in the table.
     */
    public static int update(SQLiteDatabase database, DatabaseParams.Update params) {
        return database.update(params.table, params.values, params.whereClause, params.whereArgs);
    }

    /**
     * Returns the number of rows removed; a null whereClause deletes every row.
     */
    public static int delete(SQLiteDatabase database, DatabaseParams.Delete params) {
        return database.delete(params.table, params.whereClause, params.whereArgs);
    }

    /**
     * Returns the new row id, or -1 if the insert failed.
     */
    public static long insert(SQLiteDatabase database, DatabaseParams.Insert params) {
        return database.insert(params.table, params.nullColumnHack, params.values);
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] args) {
        return db.rawQuery(sql, args);
    }
}
