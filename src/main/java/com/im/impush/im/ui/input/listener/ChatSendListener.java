package com.im.impush.im.ui.input.listener;

import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.List;

/**
 * Extends the SDK send callback with hooks for refresh, send and resend start, and message list
 * changes.
 */
public interface ChatSendListener extends ISendMessageListener {
    void onRefresh();

    void onSendStart();


    void onResendStart();

    /**
     * @param msg 发送失败的消息
     */
    void onSendFailed(ChatMsg msg);

    /**
     * @param msgs 更新之后的消息列表
     */
    void onMessagesUpdated(List<ChatMsg> msgs);

    /**
     * @param msg 更新之后的消息
     */
    void onMessageUpdated(ChatMsg msg);


    /**
     * @param msgsIds 删除的消息id
     */
    void onMessagesDeleted(List<Long> msgsIds);

    /**
     * @param msg 添加之后的消息
     */
    void onMessageAdded(ChatMsg msg);



}
