package com.baidu.live.msgframework;

import com.baidu.live.msgframework.message.ParsedMessage;

/**
 * Listens for a custom (in-process) command.
 */
public abstract class MessageCallback extends MessageRequest<ParsedMessage<?>> {

    public MessageCallback(int cmd) {
        super(cmd);
    }
}
