package com.im.impush.im.ui.panel.listener;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

/**
 * Told when a message being sent changes (e.g. its upload progress).
 */
public interface MessageUpdateListener {
    void onMessageUpdated(ChatMsg msg);
}
