package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * 禁言: silences a user in the anchor's room (type 1 this live, 2 a week, 3 for ever).
 */
public class AlaBanUserRequestMessage extends HttpMessage {

    public final String uid;
    public final int type;

    public AlaBanUserRequestMessage(long anchorId, String uid, int type, long roomId) {
        super(1021201);
        this.uid = uid;
        this.type = type;
        addParam("anchor_id", anchorId);
        addParam("uid", uid);
        addParam("type", type);
        addParam("room_id", roomId);
    }
}
