package com.baidu.live.master.adp.framework.listener;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.msgframework.MessageRequest;

/**
 * Hears the answers (and broadcasts) of one command, on the main thread, in onMessage. Its tag names its owner,
 * who can unregister all its listeners by it. It is the live SDK's message listener (MessageRequest) of the anchor
 * side's bus, its unique id the tag.
 *
 * @param <T> the kind of answer it is for
 */
public abstract class MessageListener<T extends ResponsedMessage<?>> extends MessageRequest<ResponsedMessage<?>> {

    public MessageListener(int cmd) {
        super(cmd);
    }

    public BdUniqueId getTag() {
        return getUniqueId() instanceof BdUniqueId ? (BdUniqueId) getUniqueId() : null;
    }

    public void setTag(BdUniqueId tag) {
        setUniqueId(tag);
    }
}
