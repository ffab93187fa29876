/*
 * Thin wrappers that open the database on each call, writable for inserts and updates and readable
 * for queries, passing values and arguments straight to SQLiteDatabase; the shorter query
 * overloads fill orderBy and limit with null.
 */
package com.galvovex.font.ui.fontcool.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper with the table operations the font database uses; the values and the
 * selection arguments go to SQLite as parameters.
 */
public abstract class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public long insertOrReplace(String table, ContentValues values) {
        // CONFLICT_REPLACE deletes the row that clashes on a unique or primary key and inserts the
        // new one; the result is the new row id, or -1 on error.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertOrIgnore(String table, ContentValues values) {
        // CONFLICT_IGNORE leaves the existing row untouched, and the call then returns -1 instead
        // of a row id.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
        return query(table, columns, selection, selectionArgs, null, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return query(table, columns, selection, selectionArgs, orderBy, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        // groupBy and having are always null here; the caller owns the returned Cursor and closes
        // it.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }
}
