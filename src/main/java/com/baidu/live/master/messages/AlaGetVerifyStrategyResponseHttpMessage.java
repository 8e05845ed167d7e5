package com.baidu.live.master.messages;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer to the anchor's verification check before a live starts; the room model shows its verify dialog for
 * it.
 */
public class AlaGetVerifyStrategyResponseHttpMessage extends JsonHttpResponsedMessage {

    public AlaGetVerifyStrategyResponseHttpMessage() {
        super(LiveCommands.CMD_ALA_VERIFY_INFO);
    }
}
