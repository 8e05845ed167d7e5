/*
 * The host calls these methods to reach the plug-in's room and anchor entries and to ask about a
 * room's status and history. Each query answers through LiveStatusDataCallback, with onResult or
 * onError. Disk cleanup reports its size through its callback.
 */
package com.baidu.searchbox.live.interfaces;

import android.content.Context;

import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback;
import com.baidu.searchbox.live.interfaces.callback.ILiveFileSizeCallback;
import com.baidu.searchbox.live.interfaces.callback.LiveStatusDataCallback;
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;
import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry;
import com.baidu.searchbox.live.interfaces.entry.ILiveShowEntry;
import com.baidu.searchbox.live.interfaces.entry.ILiveShowMasterEntry;
import com.baidu.searchbox.live.interfaces.entry.ILiveYYCashierEntry;
import com.baidu.searchbox.live.interfaces.entry.ILiveYuYinEntry;
import com.baidu.searchbox.live.interfaces.yy.IYYLiveNPSPlugin;

import java.util.Map;

/**
 * The live plug-in as its host sees it: the room entries, the anchor entry, room status and
 * history checks, disk-cache cleanup and host events.
 */
public interface ILiveNPSPlugin {

    /**
     * Reports the size through the callback's getFileSize.
     */
    @Deprecated
    void getLiveResourceSize(Context packageContext, ILiveFileSizeCallback callback);

    @Deprecated
    void clearLiveResourceSize(Context packageContext);

    @Deprecated
    void getLiveSdkSize(Context packageContext, ILiveFileSizeCallback callback);

    /**
     * quota and the two states come from the host's disk-cleanup change; the callback is told the
     * size once cleanup ends.
     */
    void onDiskClearCacheChange(long quota, int oldState, int newState, ILiveDiskClearCacheCallback callback);

    IYYLiveNPSPlugin getYYLiveEntry();

    ILiveYYCashierEntry getYYCashierEntry();

    void dispatchHostEvent(Context context, String key, Map<String, Object> params);

    /**
     * Answers true or false through onResult, or the failure through onError.
     */
    void isInHistory(String roomId, LiveStatusDataCallback<Boolean> callback);

    /**
     * The room's status comes back as a string through onResult.
     */
    void getLiveRoomStatus(String roomId, LiveStatusDataCallback<String> callback);

    ILiveShowEntry getLiveShowEntry();

    void startMasterActivity(Context context, String params);

    /**
     * Same as the two-argument form, with the host's app version as well.
     */
    void startMasterActivity(Context context, String param, String appVersion);

    ILiveShowMasterEntry getLiveShowMasterEntry();

    ILiveMediaEntry getLiveMediaEntry();

    ILiveBjhEntry getLiveBjhEntry();

    ILiveYuYinEntry getLiveYuYinEntry();
}
