package com.baidu.searchbox.live.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.di.LiveSdkRuntime;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stores an integer free time per room id in the live_free_time table. A lazily built singleton
 * shares the module-wide DbOpenHelper, so it opens the same database file that the helper's
 * onCreate filled. insertOrUpdateRecord calls isExist and then either updates or inserts;
 * getFreeTime reads back the stored value; delete removes the room's rows. Every public method
 * treats a null or empty room id as a no-op, returning false or 0 where it must return something.
 * The queries run synchronously on the calling thread.
 */
public class LiveFreeTimeDbControl extends LiveBaseDBControl {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile LiveFreeTimeDbControl sInstance;

    protected LiveFreeTimeDbControl(Executor executor, SQLiteOpenHelper openHelper) {
        super(executor, openHelper);
    }

    public static LiveFreeTimeDbControl getInstance() {
        if (sInstance == null) {
            synchronized (LiveFreeTimeDbControl.class) {
                if (sInstance == null) {
                    // Built once together with the singleton and passed to BaseDBControl.
                    Executor executor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                    SQLiteOpenHelper openHelper = DbOpenHelper.getInstance(LiveSdkRuntime.INSTANCE.getAppContext(),
                            LiveBaseDBControl.DB_NAME, LiveBaseDBControl.DB_VERSION);
                    sInstance = new LiveFreeTimeDbControl(executor, openHelper);
                }
            }
        }
        return sInstance;
    }

    //表字段及表名
    enum LiveFreeTimeTable {
        /**
         * Each constant is both a column name, through name(), and a fragment appended to SQL,
         * through the default toString, which returns the same text.
         */
        _id,
        roomId,
        freeTime,
        ext;

        public static final String TABLE_NAME = "live_free_time";
    }


    /**
     * Produces "CREATE TABLE IF NOT EXISTS live_free_time (_id INTEGER PRIMARY KEY,roomId
     * TEXT,freeTime INTEGER,ext TEXT);" and is run from DbOpenHelper.onCreate; roomId has no
     * unique constraint, so one row per room depends on insertOrUpdateRecord checking first.
     */
    protected String createLiveFreeTimeTableSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(LiveFreeTimeTable.TABLE_NAME).append(" (");
        builder.append(LiveFreeTimeTable._id).append(" INTEGER PRIMARY KEY,");
        builder.append(LiveFreeTimeTable.roomId).append(" TEXT,");
        builder.append(LiveFreeTimeTable.freeTime).append(" INTEGER,");
        builder.append(LiveFreeTimeTable.ext).append(" TEXT);");
        return builder.toString();
    }


    /**
     * Returns true when at least one row matches; an empty id, a null cursor or an SQLException
     * all give false, and the cursor is closed in every case.
     */
    public boolean isExist(@Nullable String roomId) {
        if(TextUtils.isEmpty(roomId)){
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = getCursorByRoomId(roomId);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (SQLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            closeSafely(cursor);
        }
        return false;
    }


    public void insertOrUpdateRecord(@Nullable String roomId, int freeTime) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // On update only freeTime changes, leaving roomId and ext as they were; on insert roomId
        // is added as well, and ext is never written here.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put(LiveFreeTimeTable.freeTime.name(), freeTime);
        if (isExist(roomId)) {
            // Updates every row with this roomId, with the id bound as a parameter rather than
            // concatenated.
            db.update(LiveFreeTimeTable.TABLE_NAME, values, LiveFreeTimeTable.roomId.name() + " =? ", new String[]{roomId});
        } else {
            values.put(LiveFreeTimeTable.roomId.name(), roomId);
            db.insert(LiveFreeTimeTable.TABLE_NAME, null, values);
        }
    }

    /**
     * Returns 0 for an empty id, no matching row, a missing column or an SQLException, so a stored
     * 0 reads the same as no record; for example, after insertOrUpdateRecord("r1", 30),
     * getFreeTime("r1") returns 30.
     */
    public int getFreeTime(@Nullable String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = getCursorByRoomId(roomId);
            if (cursor != null && cursor.getCount() > 0) {
                // The column index is the same for every row, so in practice this returns the
                // first matching row's value.
                while (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex(LiveFreeTimeTable.freeTime.name());
                    if (index != -1) {
                        return cursor.getInt(index);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeSafely(cursor);
        }
        return 0;
    }


    public void delete(@Nullable String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        try {
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            // Removes all rows for the room; when none match, nothing changes.
            db.delete(LiveFreeTimeTable.TABLE_NAME, LiveFreeTimeTable.roomId.name() + " =? ", new String[]{roomId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs "select * from live_free_time where roomId=?" with the id bound; an SQLException yields
     * null, which is why callers check the cursor for null.
     */
    @Nullable
    private Cursor getCursorByRoomId(@NonNull String roomId) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mOpenHelper.getReadableDatabase();
            StringBuilder builder = new StringBuilder();
            builder.append("select * ");
            builder.append(" from ").append(LiveFreeTimeTable.TABLE_NAME);
            builder.append(" where ").append(LiveFreeTimeTable.roomId.name()).append("=?");
            cursor = db.rawQuery(builder.toString(), new String[]{roomId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Closes the cursor only if it is open; exceptions from closing are printed, not thrown, so
     * cleanup in finally cannot replace the method's result.
     */
    private void closeSafely(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
