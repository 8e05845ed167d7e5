/*
 * Builds one page of the manager-list request: the anchor id, the page index as "pn" and the page
 * size as "ps".
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 房管列表: one page of the anchor's room managers.
 */
public class LiveGetRoomManagerListRequestMessage extends HttpMessage {

    public LiveGetRoomManagerListRequestMessage(long anchorId, int pageIndex, int pageSize) {
        super(LiveCommands.CMD_LIVE_GET_ROOM_MANAGER_LIST);
        addParam("anchor_id", anchorId);
        addParam("pn", pageIndex);
        addParam("ps", pageSize);
    }
}
