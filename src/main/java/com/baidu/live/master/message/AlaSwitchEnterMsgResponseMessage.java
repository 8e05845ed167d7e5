package com.baidu.live.master.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer of the enter-message switch.
 */
public class AlaSwitchEnterMsgResponseMessage extends JsonHttpResponsedMessage {

    public AlaSwitchEnterMsgResponseMessage() {
        super(1021182);
    }

    /**
     * @return the state the request asked for: true for on
     */
    public boolean switchOn() {
        return getOrginalMessage() instanceof AlaSwitchEnterMsgRequestMessage
                && ((AlaSwitchEnterMsgRequestMessage) getOrginalMessage()).getStatus() == 1;
    }
}
