package com.im.impush.im.ui.panel.listener;

import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;

/**
 * Told of an image message's preparation progress (kept on the message).
 */
public interface UploadListener {
    void onProgress(ImageMsg msg);
}
