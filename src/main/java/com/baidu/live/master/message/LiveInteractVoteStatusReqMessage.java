/*
 * Builds the request that changes a vote's state in a room, sending room id together with
 * live_vote_id and the new vote_status as ints.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

public class LiveInteractVoteStatusReqMessage extends HttpMessage {
    public LiveInteractVoteStatusReqMessage(String roomId, int liveVoteId, int voteStatus) {
        super(1021205);

        addParam("room_id", roomId);
        addParam("live_vote_id", liveVoteId);
        addParam("vote_status", voteStatus);
    }
}
