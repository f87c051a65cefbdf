/*
 * Holds the arguments of SQLiteDatabase query, update, delete and insert calls in four holder
 * classes with public fields, which DatabaseUtils reads field by field. Unset fields stay null,
 * and distinct stays false.
 */
package com.drabevik.tongxueyunxiao.model.db;

import android.content.ContentValues;

public class DatabaseParams {

    public static class Select {
        public boolean distinct;
        public String table;
        public String[] columns;
        /**
         * Each "?" here takes its value from selectionArgs, in order.
         */
        public String selection;
        public String[] selectionArgs;
        public String groupBy;
        public String having;
        public String orderBy;
        public String limit;
    }

    public static class Update {
        public String table;
        public ContentValues values;
        public String whereClause;
        public String[] whereArgs;
    }

    public static class Delete {
        public String table;
        public String whereClause;
        public String[] whereArgs;
    }

    public static class Insert {
        public String table;
        /**
         * Names a nullable column, so an insert with empty values still adds a row.
         */
        public String nullColumnHack;
        public ContentValues values;
    }
}
