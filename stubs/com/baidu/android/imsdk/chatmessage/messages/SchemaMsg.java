/* Stand-in for the IM SDK (an outside SDK that no registry serves): a notice carrying a link; its content is JSON with a "text"
 * field. */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONObject;

public class SchemaMsg extends ChatMsg {
    public String getText() {
        try {
            return new JSONObject(getMsgContent()).optString("text");
        } catch (Exception e) {
            return getMsgContent();
        }
    }
}
