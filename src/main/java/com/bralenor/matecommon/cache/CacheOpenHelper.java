/*
 * Opens "cache.db" at version 1 and, on first creation, makes the cache table with an
 * autoincrement id plus url and json text columns that CacheManager reads and writes.
 */
package com.bralenor.matecommon.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheOpenHelper extends SQLiteOpenHelper {
    public CacheOpenHelper(Context context) {
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table cache ( _id INTEGER PRIMARY KEY AUTOINCREMENT, url text, json text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
