/*
 * Keeps id and title pairs in a local SQLite table and returns them as
 * DynamicTitleEntities.DataBean objects. The constructor opens the database through
 * DynamicTitleDbHelper, which creates the table on first open. insert appends one row, so
 * replacing the stored set means calling deleteAll before the inserts.
 */
package com.daldedex.doctor.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daldedex.doctor.entities.DynamicTitleEntities;

import java.util.ArrayList;

public class DynamicTitleCache {
    public SQLiteDatabase database;
    public DynamicTitleDbHelper dbHelper;

    public DynamicTitleCache(Context context) {
        this.dbHelper = new DynamicTitleDbHelper(context);
        this.database = this.dbHelper.getWritableDatabase();
    }

    public void insert(String title, String id) {
        database.execSQL("insert into d_title_cache ( title , id ) values (?,?)", new String[]{title, id});
    }

    public ArrayList<DynamicTitleEntities.DataBean> getAll() {
        Cursor cursor = this.database.rawQuery("select * from d_title_cache", null);
        // A new cursor already sits before the first row, so the first moveToNext lands on row 0.
        // An empty table yields an empty list.
        cursor.moveToPrevious();
        ArrayList<DynamicTitleEntities.DataBean> arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            String typeName = cursor.getString(cursor.getColumnIndex("title"));
            String typeId = cursor.getString(cursor.getColumnIndex("id"));
            // DataBean takes the id first, the reverse of insert's argument order.
            arrayList.add(new DynamicTitleEntities.DataBean(typeId,typeName));
        }
        cursor.close();
        return arrayList;
    }

    public void deleteAll() {
        this.database.execSQL("delete from d_title_cache");
    }
}
