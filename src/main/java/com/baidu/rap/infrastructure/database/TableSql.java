/*
 * Builds the CREATE TABLE statements for the key-value and index tables and holds their names,
 * which AppDatabaseHelper and KeyValueCache use to drop and query them.
 */
package com.baidu.rap.infrastructure.database;

import android.provider.BaseColumns;

public class TableSql {

    final static String TABLE_NAME_KEYVALUE_CACHE = "t_value";

    /** The table name indexs. */
    final static String TABLE_NAME_INDEXS = "t_index";

    static String createValueTableSql() {
        StringBuffer sb = new StringBuffer();

        // Gives _id as an autoincrement key, key as non-null TEXT unique per row, and value as
        // nullable TEXT, so the table holds at most one row per key.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME_KEYVALUE_CACHE)
                .append(" ( ").append(BaseColumns._ID)
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("key").append(" TEXT UNIQUE NOT NULL,")
                .append("value").append(" TEXT").append(")");

        return sb.toString();
    }

    static String createIndexTableSql() {
        StringBuffer sb = new StringBuffer();

        // Uniqueness is on the pair (page_type, key). For example, ("a","k") and ("b","k") can
        // both exist, but a second ("a","k") is rejected. style and isSeen default to 0 when not
        // given.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME_INDEXS)
                .append(" ( ").append(BaseColumns._ID)
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("page_type").append(" TEXT NOT NULL, ")
                .append("style").append(" INTEGER DEFAULT 0, ")
                .append("key").append(" TEXT NOT NULL, ")
                .append("time").append(" TEXT NOT NULL, ")
                .append("isSeen").append(" INTEGER DEFAULT 0, ")
                .append("content").append(" TEXT , ")
                .append(" UNIQUE ( page_type,key)")
                .append(")");

        return sb.toString();
    }
}
