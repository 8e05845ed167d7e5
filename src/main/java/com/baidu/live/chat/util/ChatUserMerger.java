/*
 * Builds a new list from a room state, with mic users first and then online users. A null state or
 * null or empty lists add nothing. A user present in both lists appears twice, because nothing is
 * de-duplicated.
 */
package com.baidu.live.chat.util;

import com.baidu.live.chat.model.AudioChatRoomState;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatUserMerger {

    public static List<LiveUserInfo> mergeUsers(AudioChatRoomState chatRoomState) {
        List<LiveUserInfo> result = new ArrayList<>();
        if (chatRoomState != null) {
            ArrayList<LiveUserInfo> mics = chatRoomState.getMicUsers();
            if (mics != null && mics.size() > 0) {
                result.addAll(mics);
            }
            ArrayList<LiveUserInfo> users = chatRoomState.getOnlineUsers();
            if (users != null && users.size() > 0) {
                result.addAll(users);
            }
        }
        return result;
    }
}
