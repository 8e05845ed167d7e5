package com.baidu.rap.app.news.data;

import android.database.Cursor;

import com.baidu.rap.app.login.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one cached message: its id, owner uid, catalog and raw JSON, built either from a database
 * row or from a server item.
 */
public class NewsItem {
    public long id;
    public String uid;
    public String catalog;
    public JSONObject ext = new JSONObject();

    /**
     * Needs the id, uid, catalog and ext columns, and ext must hold valid JSON or a JSONException
     * is thrown.
     */
    public static NewsItem fromCursor(Cursor cursor) throws JSONException {
        NewsItem item = new NewsItem();

        item.id = cursor.getLong(cursor.getColumnIndex(Database.COLUMN_ID));
        item.uid = cursor.getString(cursor.getColumnIndex(Database.COLUMN_UID));
        item.catalog = cursor.getString(cursor.getColumnIndex(Database.COLUMN_CATALOG));
        item.ext = new JSONObject(cursor.getString(cursor.getColumnIndex(Database.COLUMN_EXT)));
        return item;
    }

    /**
     * Requires "msg_id", since getLong throws when it is absent. It keeps the whole item as ext
     * and fills uid from the current user, but leaves catalog null for the caller to set.
     */
    public static NewsItem fromJson(JSONObject json) throws JSONException {
        NewsItem item = new NewsItem();

        item.id = json.getLong("msg_id");
        item.uid = UserEntity.get().uid;
        item.ext = json;
        return item;
    }

}
