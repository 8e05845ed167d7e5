package com.baidu.live.master.liveroom.config;

import android.content.Context;

import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.liveroom.tab.ChatTab;

/**
 * The request for a room's chat tab (2913040): the room it is for, and the tab made for it.
 */
public class LiveRoomConfig {

    /** The room the tab is for. */
    public static class ConfigData {
        public Context context;
        public LiveRoomData liveData;

        public ConfigData(Context context, LiveRoomData liveData) {
            this.context = context;
            this.liveData = liveData;
        }
    }

    public ConfigData configData;
    private ChatTab chatTab;

    public LiveRoomConfig(ConfigData configData) {
        this.configData = configData;
    }

    public void setChatTab(ChatTab chatTab) {
        this.chatTab = chatTab;
    }

    public ChatTab getChatTab() {
        return chatTab;
    }
}
