/*
 * Persists a few app flags and arbitrary typed values in one key-value store, chosen by the id
 * below. Every getter and putter looks the store up again through getKvStoreEngine, so no engine
 * instance is kept in this class. Each named flag pair reads and writes one key with a false
 * default. The Java type of the default or value picks the getAnyByKey or putAnyCommit overload,
 * so a literal 0 goes to the int slot and 0L to the long slot.
 */
package com.baidu.rap.app.clubhouse.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;

import java.util.Set;

public class CommonKVUtils {

    /**
     * Store id passed to KVStore.selectMMKV; every key in this class lives in this one store.
     */
    private static final String KV_STORE_ID_APP = "kv_store_id_app";

    private static final String KEY_ORDER_SHOWED_SUCCESS = "order_showed_success";
    private static final String KEY_PUSH_CLICK_NEXT_TIME = "push_click_next_time";
    private static final String KEY_IS_SHOW_IMPORT_SUBSCRIBE = "is_show_import_subscribe";

    public static void setShowedOrderToast() {
        putAnyCommit(KEY_ORDER_SHOWED_SUCCESS, true);
    }

    /**
     * Returns false until setShowedOrderToast has run once; no method here sets the flag back to
     * false.
     */
    public static boolean isShowedOrderToast() {
        return getAnyByKey(KEY_ORDER_SHOWED_SUCCESS, false);
    }

    public static void setClickNextTime() {
        putAnyCommit(KEY_PUSH_CLICK_NEXT_TIME, true);
    }

    public static boolean isClickNextTime() {
        return getAnyByKey(KEY_PUSH_CLICK_NEXT_TIME, false);
    }

    /**
     * Unlike the other two flags, this one can be written back to false.
     */
    public static void setIfShowImportSubscribe(boolean isShow) {
        putAnyCommit(KEY_IS_SHOW_IMPORT_SUBSCRIBE, isShow);
    }

    public static boolean isShowImportSubscribe() {
        return getAnyByKey(KEY_IS_SHOW_IMPORT_SUBSCRIBE, false);
    }

    /**
     * Each overload forwards to the matching typed read, and defValue comes back when the key
     * holds nothing.
     */
    public static boolean getAnyByKey(String key, boolean defValue) {
        return getKvStoreEngine().getBoolean(key, defValue);
    }

    public static float getAnyByKey(String key, float defValue) {
        return getKvStoreEngine().getFloat(key, defValue);
    }

    public static long getAnyByKey(String key, long defValue) {
        return getKvStoreEngine().getLong(key, defValue);
    }

    public static int getAnyByKey(String key, int defValue) {
        return getKvStoreEngine().getInt(key, defValue);
    }

    public static String getAnyByKey(String key, @Nullable String defValue) {
        return getKvStoreEngine().getString(key, defValue);
    }

    public static Set<String> getAnyByKey(String key, Set<String> defValue) {
        return getKvStoreEngine().getStringSet(key, defValue);
    }

    public static void putAnyCommit(String key, boolean value) {
        getKvStoreEngine().put(key, value);
    }

    public static void putAnyCommit(String key, float value) {
        getKvStoreEngine().put(key, value);
    }

    public static void putAnyCommit(String key, int value) {
        getKvStoreEngine().put(key, value);
    }

    public static void putAnyCommit(String key, long value) {
        getKvStoreEngine().put(key, value);
    }

    public static void putAnyCommit(String key, Set<String> value) {
        getKvStoreEngine().put(key, value);
    }

    /**
     * A null or empty key or value is dropped without writing, so passing "" does not clear an
     * earlier string; the stored one stays.
     */
    public static void putAnyCommit(String key, @Nullable String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            getKvStoreEngine().put(key, value);
        }
    }

    /**
     * The store is resolved from the application context, so callers need no Context, but
     * Application.getInstance() must already return the app.
     */
    private static MMKVStoreEngine getKvStoreEngine() {
        return KVStore.selectMMKV(Application.getInstance().getApplicationContext(), KV_STORE_ID_APP);
    }
}
