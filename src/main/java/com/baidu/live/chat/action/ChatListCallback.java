/*
 * Receives a chat list load result: heartbeat info and an error code.
 */
package com.baidu.live.chat.action;

import com.baidu.live.chat.model.HeartBeatInfo;

public interface ChatListCallback {
    void onChatListLoaded(HeartBeatInfo heartBeatInfo, int error);
}
