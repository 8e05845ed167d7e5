/*
 * HTTP request for deleting one clip, sending room_id, cut_id and uid.
 */
package com.baidu.live.master.replay.data.model.delete;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

public class LiveHighlightsDeleteRequestMessage extends HttpMessage {
    /**
     * Kept as a field so the response handler can recover the clip id from the original message.
     */
    public String cutId;

    public LiveHighlightsDeleteRequestMessage(String liveId, String cutId, String uid) {
        super(LiveCommands.CMD_DELETE_HIGHLIGHTS);
        this.cutId = cutId;
        addParam("room_id", liveId);
        addParam("cut_id", cutId);
        addParam("uid", uid);
    }
}
