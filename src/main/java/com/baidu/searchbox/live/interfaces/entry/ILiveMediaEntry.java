package com.baidu.searchbox.live.interfaces.entry;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.live.interfaces.yy.YYStatInfo;

import java.util.Map;

/**
 * Entry to the audience rooms: opens the room list at a room, takes host events and launch
 * statistics.
 */
public interface ILiveMediaEntry {
    void enterLiveRoom(Context context, String roomId, String source, String params, Uri uri);

    void dispatchHostEvent(Context context, String key, Map<String, ?> params);

    void updateStatInfo(YYStatInfo statInfo);
}
