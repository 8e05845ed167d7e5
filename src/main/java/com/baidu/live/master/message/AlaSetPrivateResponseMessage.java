package com.baidu.live.master.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer of a private switch, read with the request it answers.
 */
public class AlaSetPrivateResponseMessage extends JsonHttpResponsedMessage {

    public AlaSetPrivateResponseMessage() {
        super(1021047);
    }

    private AlaSetPrivateRequestMessage request() {
        return getOrginalMessage() instanceof AlaSetPrivateRequestMessage
                ? (AlaSetPrivateRequestMessage) getOrginalMessage() : null;
    }

    /**
     * @return true when the request set the sound
     */
    public boolean isAudioOperation() {
        return request() != null && request().getSwitchType() == 1;
    }

    /**
     * @return true when the request turned the switch on (for the sound: muted)
     */
    public boolean isSwitchOpen() {
        return request() != null && request().getPrivateType() == 2;
    }
}
