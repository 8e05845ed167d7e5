/*
 * Defines the database name and version and a process-wide SQLiteOpenHelper singleton for the live
 * module's database. When the database file is first created, the helper creates the free-time
 * table using SQL supplied by LiveFreeTimeDbControl. Subclasses hand an executor and this helper
 * to BaseDBControl.
 */
package com.baidu.searchbox.live.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.live.utils.BaseDBControl;

import java.util.concurrent.Executor;

public class LiveBaseDBControl extends BaseDBControl {
    /**
     * 日志标识
     */
    public static final String TAG = "LiveBaseDBControl";
    public static final int DB_VERSION = 1;
    /**
     * 默认数据库名字
     **/
    public static final String DB_NAME = "FeedLive.db";

    protected LiveBaseDBControl(Executor executor, SQLiteOpenHelper openHelper) {
        super(executor, openHelper);
    }

    static final class DbOpenHelper extends SQLiteOpenHelper {
        /**
         * Volatile so the double-checked locking in getInstance publishes a fully constructed
         * helper to other threads.
         */
        private static volatile DbOpenHelper mDbOpenHelper;

        private DbOpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        /**
         * Only the first call's context, name and version are used; later calls return that same
         * helper and ignore their arguments.
         */
        public static DbOpenHelper getInstance(Context context, String name, int version) {
            if (mDbOpenHelper == null) {
                synchronized (DbOpenHelper.class) {
                    if (mDbOpenHelper == null) {
                        mDbOpenHelper = new DbOpenHelper(context, name, version);
                    }
                }
            }
            return mDbOpenHelper;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper runs onCreate only when the database file does not yet exist; any
            // exception from creating the table is caught and not rethrown.
            try {
                createVideoDownloadTable(db);
            } catch (Exception e) {
            }
        }


        private void createVideoDownloadTable(SQLiteDatabase db) {
            db.execSQL(LiveFreeTimeDbControl.getInstance().createLiveFreeTimeTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }
}
