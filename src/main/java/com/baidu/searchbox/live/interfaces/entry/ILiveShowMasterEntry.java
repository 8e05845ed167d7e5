/*
 * Anchor-side calls for the show rooms: creating a room, the AR SDK, and the admin pages. Call
 * isArSdkLoaded to see whether loadArSdk is still needed.
 */
package com.baidu.searchbox.live.interfaces.entry;

import android.content.Context;

/**
 * Entry to the show rooms' anchor side.
 */
public interface ILiveShowMasterEntry {
    void createLiveRoom(Context context, String params);

    void loadArSdk(ArSdkLoadCallback callback);

    void openRealAuthPage(Context context, String userId, String certifyStatus);

    void openAdminListPage(Context context);

    void openForbiddenListPage(Context context);

    /**
     * Tells whether the AR SDK that loadArSdk loads is ready.
     */
    boolean isArSdkLoaded();

    /**
     * Handed to loadArSdk.
     */
    interface ArSdkLoadCallback {
    }
}
