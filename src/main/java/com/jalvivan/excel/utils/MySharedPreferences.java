/*
 * Wraps one private SharedPreferences file and picks its typed getter or setter from the runtime
 * type of the value or default. Writes and reads must agree on type: a key written with an Integer
 * must be read with an Integer default, because SharedPreferences throws ClassCastException on a
 * mismatch.
 */
package com.jalvivan.excel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装：按值的类型存取
 */
public class MySharedPreferences {

    private SharedPreferences sp;

    public MySharedPreferences(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 按 value 的类型保存，value 为 null 时删除该 key
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its toString text and must be read
            // back with a String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public Object getValue(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else {
            // The default must be a String or null here; any other type makes the cast throw
            // ClassCastException.
            return sp.getString(key, (String) defaultObject);
        }
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
