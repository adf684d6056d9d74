/*
 * Keeps typed values in one private SharedPreferences file. put picks the editor method from the
 * value's runtime type and getData picks the getter from the default's type, so a key must be read
 * with a default of the type it was written as, or Android's getter throws ClassCastException.
 */
package com.dorrobex.xinMap.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrobex.xinMap.bases.BaseApplication;

/**
 * The application's SharedPreferences: put stores a String, Integer, Boolean, Float or Long;
 * getData reads the value back as the type of its default.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return BaseApplication.instance.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Anything else, null included, goes through String.valueOf, so null is stored as the text
        // "null".
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes to disk asynchronously, yet getData sees the new value at once.
        editor.apply();
    }

    public static Object getData(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        // A null default stays null here rather than turning into "null" as it would in put.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
