/*
 * Builds the highlights-list request for one room, sending the room id and the second argument as
 * the room_id and uid parameters.
 */
package com.baidu.live.master.replay.data.model.highlights;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

public class LiveHighlightsRequestMessage extends HttpMessage {
    public LiveHighlightsRequestMessage(String roomId, String uid) {
        super(LiveCommands.CMD_LIVE_HIGHLIGHTS_LIST);
        addParam("room_id", roomId);
        addParam("uid", uid);
    }


}
