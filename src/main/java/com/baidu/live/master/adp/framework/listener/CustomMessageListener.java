package com.baidu.live.master.adp.framework.listener;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;

/**
 * Hears the answers and broadcasts of an in-process command: a subclass overrides onMessage for any answer, or the
 * one taking CustomResponsedMessage.
 */
public abstract class CustomMessageListener extends MessageListener<CustomResponsedMessage<?>> {

    public CustomMessageListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        if (responsedMessage instanceof CustomResponsedMessage) {
            onMessage((CustomResponsedMessage<?>) responsedMessage);
        }
    }

    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
    }
}
