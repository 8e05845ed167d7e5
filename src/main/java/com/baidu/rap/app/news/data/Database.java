/*
 * Creates and upgrades the SQLite "news" table that caches messages. The table is keyed by message
 * id and user id, and it has an invalid flag that defaults to 0, a JSON text column "ext" and a
 * "catalog" column added by the version-2 change.
 */
package com.baidu.rap.app.news.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
    public static String NAME = "news";
    public static int VERSION = 2;
    public static final String TABLE_NEWS = "news";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_INVALID = "invalid";
    public static final String COLUMN_EXT = "ext";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_CATALOG = "catalog";
    /**
     * The composite key (id, uid) lets the same message id be stored once for each user, and
     * readers keep only rows whose invalid value is 0.
     */
    public static final String SQL_CREATE_1 = String.format("CREATE TABLE %s(" +
                    "%s INTEGER, %s TEXT, %s INTEGER DEFAULT 0, %s TEXT, PRIMARY KEY(%s, %s));",
            TABLE_NEWS, COLUMN_ID, COLUMN_UID, COLUMN_INVALID, COLUMN_EXT, COLUMN_ID, COLUMN_UID);

    public static final String SQL_ALTER_2 = String.format("ALTER TABLE %s ADD %s TEXT",
            TABLE_NEWS, COLUMN_CATALOG);

    public Database(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install runs the version-1 create and then the version-2 alter, so new and
        // upgraded databases end up with the same columns.
        db.execSQL(SQL_CREATE_1);
        db.execSQL(SQL_ALTER_2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the 1 to 2 step is handled; any other pair of versions runs no SQL.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(SQL_ALTER_2);
        }
    }

}
