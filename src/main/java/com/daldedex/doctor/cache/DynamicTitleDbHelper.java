/*
 * Opens d_title_cache.db at schema version 1 and, on first creation, makes a table with text
 * columns id and title and no key, so the same pair can be stored twice.
 */
package com.daldedex.doctor.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DynamicTitleDbHelper extends SQLiteOpenHelper {
    public DynamicTitleDbHelper(Context context) {
        super(context, "d_title_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table d_title_cache ( id text , title text)");
    }

    /**
     * Runs only when the version passed to super rises, and changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
