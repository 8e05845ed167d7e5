/*
 * Supplies the app's one SQLite helper, built lazily on the application context under a static
 * lock, and gives the base helper its file name and schema version. When the base helper asks for
 * tables, the two CREATE statements from TableSql run; the drop hook removes both tables, and the
 * upgrade hook does nothing.
 */
package com.baidu.rap.infrastructure.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.hao123.framework.database.BaseDataBaseHelper;
import com.baidu.rap.Application;

public class AppDatabaseHelper extends BaseDataBaseHelper {
    /**
     * A zero-length array serves only as the monitor for getInstance.
     */
    private static final byte[] lock = new byte[0];
    private static AppDatabaseHelper instance = null;

    /**
     * Instantiates a new app database helper.
     *
     * @param context the application context
     */
    private AppDatabaseHelper(Context context) {
        super(context);
    }

    /**
     * Gets the single instance of AppDatabaseHelper.
     *
     * @return single instance of AppDatabaseHelper
     */
    public static AppDatabaseHelper getInstance() {
        // The null check and construction both run inside the lock, so concurrent first calls
        // build a single helper; every later call still takes the lock.
        synchronized (lock) {
            if (instance == null) {
                instance = new AppDatabaseHelper(Application.getApplicationInstance());
            }
        }
        return instance;
    }

    @Override
    protected void createTables(SQLiteDatabase db) {
        // Both statements use CREATE TABLE IF NOT EXISTS, so running them against a database that
        // already holds the tables leaves them in place.
        db.execSQL(TableSql.createValueTableSql());
        db.execSQL(TableSql.createIndexTableSql());
    }

    @Override
    protected void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    protected void dropTables(SQLiteDatabase db) {
        // Uses the same two table names that createTables builds.
        for (String table : new String[]{TableSql.TABLE_NAME_KEYVALUE_CACHE, TableSql.TABLE_NAME_INDEXS}) {
            dropTable(db, table);
        }
    }

    @Override // com.baidu.hao123.framework.database.BaseDataBaseHelper
    protected String getDatabaseFileName() {
        return "database.db";
    }

    @Override // com.baidu.hao123.framework.database.BaseDataBaseHelper
    protected int getDatabaseVersion() {
        return 6;
    }
}
