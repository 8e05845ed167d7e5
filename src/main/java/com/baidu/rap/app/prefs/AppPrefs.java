/*
 * Reads and writes app-wide boolean flags in a key-value store, for push tips, first activation
 * and the first visit to an appointment room.
 */
package com.baidu.rap.app.prefs;

import android.content.Context;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;

public class AppPrefs {
    public static boolean isShowedPushTips() {
        return getBoolean4("isShowedPushTips", false);
    }
    public static void setShowedPushTips(boolean isShowed) {
        putBoolean("isShowedPushTips", isShowed);
    }
    public static void markPushClickNextTime() {
        putBoolean("push_click_next_time", true);
    }
    public static boolean isPushClickNextTime() {
        return getBoolean4("push_click_next_time", false);
    }
    public static boolean isFirstActive() {
        // Stays true until setFirstActive(false) is called.
        return getBoolean4("is_first_active", true);
    }
    public static boolean isAppointmentRoomFirst() {
        // Stays true until markAppointmentRoomNotFirst stores false under the same key.
        return getBoolean4("appointment_room_first", true);
    }
    public static void markAppointmentRoomNotFirst() {
        putBoolean("appointment_room_first", false);
    }
    public static void setFirstActive(boolean first) {
        putBoolean("is_first_active", first);
    }
    /**
     * Returns defaultValue when the key has never been written.
     */
    public static boolean getBoolean4(String name, boolean defaultValue) {
        MMKVStoreEngine mmkv = getMMKV();
        return mmkv.getBoolean(name, defaultValue);
    }
    public static void putBoolean(String name, boolean value) {
        MMKVStoreEngine mmkv = getMMKV();
        mmkv.put(name, value);
    }
    /**
     * The store is looked up on every call through the application context under the fixed id
     * "kv_store_id_app", so all of these keys share one store.
     */
    private static MMKVStoreEngine getMMKV() {
        Context appContext = Application.getApplicationInstance().getApplicationContext();
        return KVStore.selectMMKV(appContext, "kv_store_id_app");
    }
}
