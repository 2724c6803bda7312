/*
 * Stores and reads JSON strings keyed by URL in the SQLite cache table that CacheOpenHelper
 * defines, opening one writable database in the constructor and reusing it for every call.
 */
package com.bralenor.matecommon.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CacheManager {

    public CacheOpenHelper helper;
    public SQLiteDatabase database;

    public CacheManager(Context context) {
        helper = new CacheOpenHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * Always adds a new row, even when the url is already stored; updateJson replaces the text of
     * existing rows instead.
     */
    public void insertJson(String url, String json) {
        database.execSQL("insert into cache ( url , json ) values (?,?)", new String[]{url, json});
    }

    public String getJson(String url) {
        String json = null;
        Cursor cursor = database.rawQuery("select * from cache where url = ?", new String[]{url});
        // The cursor starts before the first row, so these moves leave it on the first match; with
        // no match getString throws and "" is returned.
        cursor.moveToPrevious();
        cursor.moveToNext();
        try {
            json = cursor.getString(cursor.getColumnIndex("json"));
        } catch (Exception e) {
            json = "";
        } finally {
            cursor.close();
            // Any other throwable is swallowed and the current value returned
            return json;
        }
    }

    public void updateJson(String url, String json) {
        database.execSQL("update cache set json = ? where url = ?", new String[]{json, url});
    }
}
