package com.baidu.fortune.live;

import android.content.Context;

import com.baidu.searchbox.live.LiveNPSPluginImpl;
import com.baidu.searchbox.live.interfaces.ILiveNPSPlugin;
import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry;

/**
 * The host's door to the live rooms: it hands the room to the live plug-in's media entry
 * (ILiveNPSPlugin.getLiveMediaEntry), which opens the room list at that room; while the plug-in
 * has no media entry, no room opens.
 */
public class LiveRoomManager {

    private static final ILiveNPSPlugin PLUGIN = new LiveNPSPluginImpl();

    /**
     * Enters the room with the params of the link that asked for it.
     */
    public static void enterRoom(Context context, String roomId, String source, String params) {
        ILiveMediaEntry entry = PLUGIN.getLiveMediaEntry();
        if (entry != null) {
            entry.enterLiveRoom(context, roomId, source, params, null);
        }
    }

    /**
     * Enters the room without params.
     */
    public static void joinRoom(Context context, String roomId, String source) {
        enterRoom(context, roomId, source, null);
    }
}
