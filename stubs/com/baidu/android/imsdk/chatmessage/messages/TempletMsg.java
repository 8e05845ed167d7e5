/* Stand-in for the IM SDK (an outside SDK that no registry serves): a notice laid out by a template (type 12); its content is JSON with a "title"
 * and a "cover" picture url. */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONObject;

public class TempletMsg extends ChatMsg {
    public TempletMsg() {
        setMsgType(12);
    }

    public String getTitle() {
        return field("title");
    }

    public String getCover() {
        return field("cover");
    }

    private String field(String name) {
        try {
            return new JSONObject(getMsgContent()).optString(name);
        } catch (Exception e) {
            return "";
        }
    }
}
