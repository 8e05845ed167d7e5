package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.BannedUserInfo;

/**
 * 解禁: lifts the ban of the user uid in the anchor's room; data is the list's row, which the answer updates.
 */
public class AlaUnBanUserRequestMessage extends HttpMessage {
    public BannedUserInfo data;

    public AlaUnBanUserRequestMessage(long anchorId, String uid, BannedUserInfo data) {
        super(LiveCommands.CMD_BJH_UN_BAN_USER);
        this.data = data;
        addParam("anchor_id", anchorId);
        addParam("ban_uid", uid);
    }
}
