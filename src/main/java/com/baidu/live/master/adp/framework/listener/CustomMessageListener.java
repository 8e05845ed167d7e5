package com.baidu.live.master.adp.framework.listener;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;

/**
 * Hears the answers and broadcasts of an in-process command.
 */
public abstract class CustomMessageListener extends MessageListener<CustomResponsedMessage<?>> {

    public CustomMessageListener(int cmd) {
        super(cmd);
    }
}
