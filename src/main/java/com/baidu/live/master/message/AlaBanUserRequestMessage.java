package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 禁言: bans the user uid (of the given user type) in the anchor's room.
 */
public class AlaBanUserRequestMessage extends HttpMessage {
    public String uid;
    public int type;

    public AlaBanUserRequestMessage(long anchorId, String uid, int type, long roomId) {
        super(LiveCommands.CMD_BJH_BAN_USER);
        this.uid = uid;
        this.type = type;
        addParam("anchor_id", anchorId);
        addParam("ban_uid", uid);
        addParam("type", type);
        addParam("room_id", roomId);
    }
}
