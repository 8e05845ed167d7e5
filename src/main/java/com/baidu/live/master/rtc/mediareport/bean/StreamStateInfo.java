package com.baidu.live.master.rtc.mediareport.bean;

import com.baidu.live.blmsdk.module.rtc.BLMStreamState;

/**
 * One change of the link-mic stream's state, with the state before it, for the lost-rate count.
 */
public class StreamStateInfo {
    public long timestamp;
    public BLMStreamState currentState;
    public BLMStreamState lastState;

    public String infoToString() {
        return "timestamp=" + timestamp + " currentState=" + currentState + " lastState=" + lastState;
    }
}
