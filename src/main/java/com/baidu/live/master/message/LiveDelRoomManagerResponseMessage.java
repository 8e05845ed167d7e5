/*
 * The answer to removing a room manager adds no decoding of its own, so only what the base class
 * reads is available.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * 取消房管: only the error is read.
 */
public class LiveDelRoomManagerResponseMessage extends JsonHttpResponsedMessage {

    public LiveDelRoomManagerResponseMessage() {
        super(LiveCommands.CMD_LIVE_DEL_ROOM_MANAGER);
    }
}
