package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 禁言列表: one page of the users banned in the anchor's room (after the page whose last id is lastId).
 */
public class AlaBannedListRequestMessage extends HttpMessage {

    public AlaBannedListRequestMessage(long anchorId, int pageIndex, int pageSize, int lastId) {
        super(LiveCommands.CMD_BJH_BANNED_LIST);
        addParam("anchor_id", anchorId);
        addParam("pn", pageIndex);
        addParam("ps", pageSize);
        addParam("last_id", lastId);
    }
}
