/* Stand-in for the IM SDK (an outside SDK that no registry serves): a message of a type this version cannot show (type
 * 10000); its text tells the user so. */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONObject;

public class UnSupportedMsg extends ChatMsg {
    public UnSupportedMsg() {
        setMsgType(10000);
    }

    public String getText() {
        try {
            return new JSONObject(getMsgContent()).optString("text");
        } catch (Exception e) {
            return getMsgContent();
        }
    }
}
