package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * The goods of a video or live (feedId, liveId); setParams puts the fields set on the message into the request.
 * isShowGoodsToast stays with the message for whoever reads the answer.
 */
public class GetVideoGoodsListHttpRequestMessage extends HttpMessage {
    public String feedId;
    public long liveId;
    public boolean isShowGoodsToast;

    public GetVideoGoodsListHttpRequestMessage() {
        super(LiveCommands.CMD_LIVEGOODS_GETVIDEOGOODSLIST);
    }

    public void setParams() {
        addParam("feed_id", feedId);
        addParam("live_id", liveId);
    }
}
