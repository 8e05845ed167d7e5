/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears the result of a send in a media account's name. */
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public interface IMediaSendChatMsgListener {
    void onMediaSendChatMsgResult(int code, ChatMsg msg);
}
