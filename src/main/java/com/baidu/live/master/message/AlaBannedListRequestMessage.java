package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * 禁言列表: a page of the users the anchor has silenced, after the given cursor.
 */
public class AlaBannedListRequestMessage extends HttpMessage {

    /**
     * @param anchorId 主播id
     * @param pageIndex 页码（从1起）
     * @param pageSize 每页条数
     * @param lastId the cursor the previous page answered (0 for the first page)
     */
    public AlaBannedListRequestMessage(long anchorId, int pageIndex, int pageSize, int lastId) {
        super(1021200);
        addParam("anchor_id", anchorId);
        addParam("pn", pageIndex);
        addParam("ps", pageSize);
        addParam("last_id", lastId);
    }
}
