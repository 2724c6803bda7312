package com.daldedex.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A list of strings kept in SharedPreferences as JSON, used as a search history.
 */
public class SpUtils {

    /**
     * Returns the stored list, empty when nothing is stored.
     */
    public static ArrayList<String> getList(Context context, String prefName, String key) {
        String json = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, null);
        ArrayList<String> list = json == null ? null
                : new Gson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Puts value first in the list, removing an earlier copy of it.
     */
    public static void addToHistory(Context context, String prefName, String key, String value) {
        ArrayList<String> list = getList(context, prefName, key);
        list.remove(value);
        list.add(0, value);
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
    }
}
