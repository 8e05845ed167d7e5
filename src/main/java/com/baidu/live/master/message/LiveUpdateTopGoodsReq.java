/*
 * Builds the top-goods update request: sessionId is sent as gid, along with room_id, feed_id and
 * an int status.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

public class LiveUpdateTopGoodsReq extends HttpMessage {

    public LiveUpdateTopGoodsReq(String roomId, String sessionId, String feedId, int status) {
        super(LiveCommands.CMD_UPDATE_INTRO_GOODS);
        addParam("room_id", roomId);
        addParam("gid", sessionId);
        addParam("feed_id", feedId);
        addParam("status", status);
    }
}
