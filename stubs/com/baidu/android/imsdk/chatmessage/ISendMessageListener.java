/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears the result of a send. */
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public interface ISendMessageListener {
    void onSendMessageResult(int errorCode, ChatMsg msg);
}
