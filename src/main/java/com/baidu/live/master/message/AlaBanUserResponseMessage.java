package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * 禁言: the answer carries only the error (errno 4: a room manager cannot be banned).
 */
public class AlaBanUserResponseMessage extends JsonHttpResponsedMessage {

    public AlaBanUserResponseMessage() {
        super(LiveCommands.CMD_BJH_BAN_USER);
    }
}
