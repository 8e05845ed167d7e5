package com.im.impush.im.ui.input.listener;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

/**
 * What the input bar hands to the chat screen that owns it: a message to send, and changes of the bar.
 */
public interface MessageListener {
    void sendMessage(ChatMsg msg);

    void onInputModeChanged();

    void onAudioPressed();
}
