/*
 * Stores string values by key in the t_value table through the shared AppDatabaseHelper, as a
 * lazily created singleton. putValue first reads the current value through getValue and uses the
 * result to choose between its two write paths. getValue reads the value column of the matching
 * row and returns null when there is no row or the query throws.
 */
package com.baidu.rap.infrastructure.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class KeyValueCache {

    private static final byte[] lock = new byte[0];
    private static KeyValueCache instance = null;

    public static final KeyValueCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new KeyValueCache();
            }
        }

        return instance;
    }

    private KeyValueCache() {

    }

    /**
     * Updates the existing row for the key when there is one and inserts otherwise. Returns
     * false when the insert gives no row id or the update matches no row.
     */
    public boolean putValue(Context content, String key, String value) {
        // A null here can mean there is no row, the row's value column is null, or the query
        // failed. That is why the branch below tries an update before it inserts.
        String oldValue = getValue(content, key);
        if (oldValue == null) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("key", key);
            initialValues.put("value", value);
            // If a row exists whose value is null, this update rewrites it and returns true. Only
            // a key with no row falls through to the insert.
            if (AppDatabaseHelper.getInstance().update(
                    "t_value", initialValues, "key=?", new String[]{key}) > 0) {
                return true;
            }
            // The key column is UNIQUE NOT NULL, so an insert for a key that already has a row
            // gives no valid id and the method returns false.
            long id = AppDatabaseHelper.getInstance().insert(
                    "t_value", null, initialValues);
            if (id <= 0) {
                return false;
            }
        } else {
            // The row already has a non-null value, so only the value column is rewritten. Zero
            // rows changed gives false.
            String where = "key=?";
            ContentValues values = new ContentValues();
            values.put("value", value);

            int ret = AppDatabaseHelper.getInstance().update(
                    "t_value", values, where, new String[]{key});
            if (ret <= 0) {
                return false;
            }
        }
        return true;
    }

    public String getValue(Context content, String key) {
        Cursor cursor = null;
        String result = null;
        try {
            String where = "key=?";

            cursor = AppDatabaseHelper.getInstance().query(
                    "t_value", null, where, new String[]{key}, null, null, null);
            // moveToFirst is false on an empty cursor, so a missing key leaves result null.
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    // Because key is UNIQUE, at most one row can match, and the first row is the
                    // only one.
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
