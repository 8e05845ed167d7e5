/*
 * Response type for the link-mic close request (command 1003015); it reads no fields of its own,
 * so callers rely only on the base class's error code and success flag.
 */
package com.baidu.live.master.rtc.linkmic.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LinkMicCloseHttpResponseMessage extends JsonHttpResponsedMessage {

    public LinkMicCloseHttpResponseMessage() {
        super(1003015);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json != null && cmd == 1003015) {


        }
    }
}
