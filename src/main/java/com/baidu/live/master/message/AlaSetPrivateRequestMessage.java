package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Sets one of the anchor's private switches: switch type 1 is the sound (private type 1: heard, 2: muted).
 */
public class AlaSetPrivateRequestMessage extends HttpMessage {

    private final int switchType;
    private final int privateType;

    public AlaSetPrivateRequestMessage(int switchType, int privateType) {
        super(1021047);
        this.switchType = switchType;
        this.privateType = privateType;
        addParam("switch_type", switchType);
        addParam("private_type", privateType);
    }

    public int getSwitchType() {
        return switchType;
    }

    public int getPrivateType() {
        return privateType;
    }
}
