package com.baidu.live.master.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer of the room-wide ban switch.
 */
public class AlaSwitchForbidMsgResponseMessage extends JsonHttpResponsedMessage {

    public AlaSwitchForbidMsgResponseMessage() {
        super(1021184);
    }

    /**
     * @return the status the request asked for (-1 when the answer has no such request)
     */
    public int getStatus() {
        return getOrginalMessage() instanceof AlaSwitchForbidMsgRequestMessage
                ? ((AlaSwitchForbidMsgRequestMessage) getOrginalMessage()).getStatus() : -1;
    }
}
