package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.data.BannedUserInfo;

/**
 * 解禁: lets a silenced user speak again; the row's data goes with the request.
 */
public class AlaUnBanUserRequestMessage extends HttpMessage {

    public final String uid;
    public final BannedUserInfo data;

    public AlaUnBanUserRequestMessage(long anchorId, String uid, BannedUserInfo data) {
        super(1021202);
        this.uid = uid;
        this.data = data;
        addParam("anchor_id", anchorId);
        addParam("uid", uid);
    }
}
