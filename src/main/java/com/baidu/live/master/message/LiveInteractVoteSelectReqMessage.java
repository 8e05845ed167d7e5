/*
 * Builds the vote-list query for a room, asking for vote_status 0, 1 and 2 in one comma-separated
 * string.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

public class LiveInteractVoteSelectReqMessage extends HttpMessage {
    public LiveInteractVoteSelectReqMessage(String roomId){
        super(1021197);
        addParam("room_id", roomId);
        addParam("vote_status", "0,1,2");
    }
}
