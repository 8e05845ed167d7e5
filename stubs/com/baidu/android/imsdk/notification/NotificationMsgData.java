/* Stand-in for the IM SDK (an outside SDK that no registry serves): one notification message of the IM box. */
package com.baidu.android.imsdk.notification;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public class NotificationMsgData {
    private final ChatMsg msg;

    public NotificationMsgData(ChatMsg msg) {
        this.msg = msg;
    }

    public ChatMsg getMsg() {
        return msg;
    }
}
