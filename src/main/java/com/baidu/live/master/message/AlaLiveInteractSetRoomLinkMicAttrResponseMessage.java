package com.baidu.live.master.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer of the link-mic switch; its server message is shown for some errors.
 */
public class AlaLiveInteractSetRoomLinkMicAttrResponseMessage extends JsonHttpResponsedMessage {

    public AlaLiveInteractSetRoomLinkMicAttrResponseMessage(int cmd) {
        super(cmd);
    }

    public String getErrMsg() {
        return getErrorString();
    }
}
