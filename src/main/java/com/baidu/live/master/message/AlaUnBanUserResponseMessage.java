package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * 解禁: the answer carries only the error (errno 8002: a ban set by a room manager cannot be lifted here).
 */
public class AlaUnBanUserResponseMessage extends JsonHttpResponsedMessage {

    public AlaUnBanUserResponseMessage() {
        super(LiveCommands.CMD_BJH_UN_BAN_USER);
    }
}
