/* Stand-in for the IM SDK (an outside SDK that no registry serves): an interaction notice (likes, comments, follows); its content is
 * JSON whose "template" field names the layout it is shown with. */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONObject;

public class InterActiveMsg extends ChatMsg {
    public InterActiveMsg() {
        setMsgType(19);
    }

    public int getTemplate() {
        try {
            return new JSONObject(getMsgContent()).optInt("template");
        } catch (Exception e) {
            return 0;
        }
    }
}
