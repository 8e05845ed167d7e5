/*
 * Wraps one SQLiteOpenHelper whose file name and version come from the subclass, and routes its
 * create, upgrade and downgrade callbacks to the subclass's table methods. The database opens
 * lazily on the first insert, update or query, so the table callbacks run then, not in the
 * constructor.
 */
package com.baidu.hao123.framework.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of an app database: a subclass names its file and version and makes, upgrades and drops its
 * tables; the reads and writes go to the one database this helper opens.
 */
public abstract class BaseDataBaseHelper {
    private final SQLiteOpenHelper openHelper;

    protected BaseDataBaseHelper(Context context) {
        // getDatabaseFileName and getDatabaseVersion run here, inside the base constructor, before
        // subclass fields are set, so they must not rely on those fields.
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), getDatabaseFileName(), null,
                getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                upgradeTables(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A downgrade discards all data: tables are dropped, then rebuilt by createTables.
                dropTables(db);
                createTables(db);
            }
        };
    }

    protected abstract void createTables(SQLiteDatabase db);

    protected abstract void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract void dropTables(SQLiteDatabase db);

    protected abstract String getDatabaseFileName();

    protected abstract int getDatabaseVersion();

    protected void dropTable(SQLiteDatabase db, String table) {
        // Doubling embedded quotes keeps the name one quoted identifier; a"b becomes "a""b".
        db.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when SQLite reports an error.
        return openHelper.getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return openHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        // The caller owns the returned Cursor and must close it.
        return openHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having,
                orderBy);
    }
}
