package com.baidu.live.master.adp.framework.listener;

import com.baidu.live.master.adp.framework.message.ResponsedMessage;

/**
 * Hears one request's answers whichever way it went: its HTTP command, or its long-connection command (which
 * this program does not use: nothing answers it).
 */
public abstract class NetMessageListener extends MessageListener<ResponsedMessage<?>> {

    private final int socketCmd;

    public NetMessageListener(int httpCmd, int socketCmd) {
        super(httpCmd);
        this.socketCmd = socketCmd;
    }

    public int getHttpCmd() {
        return getCmd();
    }

    public int getSocketCmd() {
        return socketCmd;
    }
}
