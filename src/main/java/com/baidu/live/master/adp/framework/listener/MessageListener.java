package com.baidu.live.master.adp.framework.listener;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;

/**
 * Hears the answers (and broadcasts) of one command, on the main thread. Its tag names its owner, who can
 * unregister all its listeners by it.
 */
public abstract class MessageListener<T extends ResponsedMessage<?>> {

    private final int cmd;
    private BdUniqueId tag;

    public MessageListener(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public BdUniqueId getTag() {
        return tag;
    }

    public void setTag(BdUniqueId tag) {
        this.tag = tag;
    }

    public abstract void onMessage(T responsedMessage);
}
