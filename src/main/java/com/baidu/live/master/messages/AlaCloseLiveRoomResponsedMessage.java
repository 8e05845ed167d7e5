package com.baidu.live.master.messages;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;

/**
 * Tells the anchor's pages that the live room is to be closed (CMD_ALA_CLOSE_LIVE_ROOM).
 */
public class AlaCloseLiveRoomResponsedMessage extends CustomResponsedMessage<Object> {

    public AlaCloseLiveRoomResponsedMessage() {
        super(CommandIds.CMD_ALA_CLOSE_LIVE_ROOM);
    }
}
