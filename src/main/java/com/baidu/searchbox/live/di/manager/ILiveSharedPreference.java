/*
 * Declares typed put and get pairs for int, string and boolean settings, each getter taking a
 * fallback value from the caller.
 */
package com.baidu.searchbox.live.di.manager;

/**
 * Key-value settings of the live room.
 */
public interface ILiveSharedPreference {

    void putInt(String key, int value);

    int getInt(String key, int defValue);

    void putString(String key, String value);

    String getString(String key, String defValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defValue);
}
