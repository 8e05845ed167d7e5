/*
 * Wraps the "news" table in three calls: a transactional upsert of message lists, a full read
 * filtered by user and catalog, and a cursor-based page read that fetches one extra row to find
 * out whether more rows remain. Rows are always returned newest id first, and rows flagged invalid
 * are filtered out.
 */
package com.baidu.rap.app.news.data;

import static com.baidu.rap.app.news.data.Database.COLUMN_CATALOG;
import static com.baidu.rap.app.news.data.Database.COLUMN_EXT;
import static com.baidu.rap.app.news.data.Database.COLUMN_ID;
import static com.baidu.rap.app.news.data.Database.COLUMN_INVALID;
import static com.baidu.rap.app.news.data.Database.COLUMN_UID;
import static com.baidu.rap.app.news.data.Database.TABLE_NEWS;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库的增改查操作
 *
 */
public class NewsDao {

    /**
     * Opened when the DAO is constructed, and each NewsDao builds its own helper.
     */
    private SQLiteDatabase database = new Database(Application.getApplicationInstance())
            .getWritableDatabase();

    /**
     * 向数据表中添加数据或者更新旧数据
     *
     * @param newsList 待写入数据表的新闻列表
     * @return true:插入数据成功
     */
    public boolean saveNews(List<NewsItem> newsList) {
        // All items share one transaction, so an exception on any item rolls back every write in
        // the list, and the method returns false. An empty list commits nothing and returns true.
        database.beginTransaction();

        try {
            for (int i = 0; i < newsList.size(); i++) {
                ContentValues values = new ContentValues();
                NewsItem entry = newsList.get(i);
                long key = entry.id;
                String uidKey = entry.uid;

                values.put(COLUMN_ID, key);
                values.put(COLUMN_UID, uidKey);
                values.put(COLUMN_CATALOG, entry.catalog);
                values.put(COLUMN_EXT, entry.ext.toString());
                // CONFLICT_IGNORE returns -1 when a row with the same (id, uid) already exists. In
                // that case catalog and ext are updated in place. The invalid column is never
                // written here, so new rows take the default 0 and existing rows keep their value.
                long result = database.insertWithOnConflict(TABLE_NEWS, null,
                        values, SQLiteDatabase.CONFLICT_IGNORE);
                if (result == -1) {
                    // The key columns are dropped from the values because they become the WHERE
                    // arguments of the update.
                    values.remove(COLUMN_ID);
                    values.remove(COLUMN_UID);
                    database.update(TABLE_NEWS, values, COLUMN_ID + " = ? AND "
                                    + COLUMN_UID + " = ?",
                            new String[]{String.valueOf(key), uidKey});
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error("DAO", e);
            return false;
        } finally {
            database.endTransaction();
        }

        return true;
    }

    @Nullable
    public List<NewsItem> queryNews(String uid, String catalog) {
        String selection = COLUMN_UID + "=? AND " + COLUMN_INVALID + "=0 AND " + COLUMN_CATALOG + "=?";
        String[] args = {uid, catalog};

        Cursor cursor = database.query(TABLE_NEWS, null, selection, args, null, null,
                COLUMN_ID + " DESC");

        List<NewsItem> result;
        try {
            result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(NewsItem.fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }

        return result;
    }

    @Nullable
    public NewsPage queryPage(FeedRequest request) {
        String selection;
        // A non-positive endCursor starts from the newest row. Otherwise id <= endCursor is
        // inclusive, so the row at the cursor is returned again.
        if (request.endCursor <= 0) {
            selection = COLUMN_UID + "=? AND " + COLUMN_INVALID + "=0 AND " + COLUMN_CATALOG + "=?";
        } else {
            selection = COLUMN_UID + "=? AND " + COLUMN_INVALID + "=0 AND "
                    + COLUMN_ID + "<=? AND " + COLUMN_CATALOG + "=?";
        }
        // The arguments must follow the placeholder order: uid, then cursor, then catalog.
        String[] args = request.endCursor <= 0
                ? new String[]{request.uid, request.catalog} :
                new String[]{request.uid, String.valueOf(request.endCursor), request.catalog};

        // Asking for count + 1 rows shows whether more exist. With count 20 and 21 rows returned,
        // hasMore is true, endCursor becomes the id of row 21 and row 21 is dropped; because the
        // filter is inclusive, the next page starts with that row.
        Cursor cursor = database.query(TABLE_NEWS, null, selection, args, null, null,
                COLUMN_ID + " DESC", String.valueOf(request.count + 1));

        NewsPage result;
        try {
            result = new NewsPage();
            while (cursor.moveToNext()) {
                result.hudongList.add(NewsItem.fromCursor(cursor));
            }
            result.hasMore = request.count < result.hudongList.size();
            int lastIndex = result.hudongList.size() - 1;
            // With 15 rows, hasMore is false and endCursor is the id of row 15; with no rows it is
            // 0.
            result.endCursor = lastIndex >= 0 ? result.hudongList.get(lastIndex).id : 0;
            if (result.hasMore) {
                // drop the last
                result.hudongList.remove(lastIndex);
            }
        } catch (Exception e) {
            return null;
        } finally {
            cursor.close();
        }
        return result;
    }
}
