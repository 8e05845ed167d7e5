/* Stand-in for the IM SDK (an outside SDK that no registry serves): a text message; its content is JSON with a "text" field. */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONObject;

public class TextMsg extends ChatMsg {
    public TextMsg() {
        setMsgType(0);
    }

    public TextMsg(String text) {
        this();
        setText(text);
    }

    public String getText() {
        try {
            return new JSONObject(getMsgContent()).optString("text");
        } catch (Exception e) {
            return getMsgContent();
        }
    }

    public void setText(String text) {
        try {
            setMsgContent(new JSONObject().put("text", text).toString());
        } catch (Exception e) {
            setMsgContent(text);
        }
    }
}
