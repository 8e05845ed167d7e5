package com.baidu.fortune.live;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.live.interfaces.ILiveNPSPlugin;
import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry;

/**
 * The host's door to the live rooms: it hands the room to the live plug-in's media entry
 * (ILiveNPSPlugin.getLiveMediaEntry), which opens the room list at that room. The host knows the
 * plug-in only by its contract, so the plug-in is created by its class name, once; while it is
 * not there, no room opens.
 */
public class LiveRoomManager {
    private static final String TAG = "LiveRoomManager";
    static final String PLUGIN_IMPL_NAME = "com.baidu.searchbox.live.LiveNPSPluginImpl";

    private static ILiveNPSPlugin plugin;

    /**
     * Enters the room with the params of the link that asked for it.
     */
    public static void enterRoom(Context context, String roomId, String source, String params) {
        ILiveMediaEntry entry = getMediaEntry();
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

    private static synchronized ILiveMediaEntry getMediaEntry() {
        if (plugin == null) {
            try {
                plugin = (ILiveNPSPlugin) Class.forName(PLUGIN_IMPL_NAME).newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "live plug-in not loaded: " + e);
                return null;
            }
        }
        return plugin.getLiveMediaEntry();
    }
}
