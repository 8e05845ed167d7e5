/*
 * Sends outgoing chat messages through the IM SDK and routes each result back to the input-panel
 * listener registered under the task id. send stores the message first, then picks a path by
 * message type. Text goes straight to the SDK, either to a chat room or one-to-one, while image
 * and audio messages are handed to the upload manager. Image messages are kept by row id until
 * their result or failure is handled, so syncImageProgress can copy upload progress onto another
 * instance of the same message.
 */
package com.im.impush.im.message;

import android.content.Context;
import android.util.LongSparseArray;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.im.common.ChatInfo;
import com.im.impush.im.net.upload.AsyncUploadManager;
import com.im.impush.im.ui.input.listener.ChatSendListener;
import com.im.impush.im.ui.input.listener.PanelListenerManager;

public class MessageSender {

    private static final String TAG = "do";

    private static MessageSender instance;

    private Context context;

    /**
     * Pending image messages by row id; sendImageMsg fills this, and handleSendResult or
     * handleSendFailure removes entries.
     */
    private LongSparseArray<ImageMsg> imageMsgs = new LongSparseArray<>();

    private MessageSender(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Lazy creation under a class lock; only the application context is kept.
     */
    public static MessageSender getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageSender.class) {
                if (instance == null) {
                    instance = new MessageSender(context);
                }
            }
        }
        return instance;
    }

    public void send(ChatMsg msg, String taskId) {
        ChatMsgManager.saveMessage(context, msg);
        // Type 0 is text, 1 image and 2 audio. Any other type was still saved above, and is only
        // logged.
        switch (msg.getMsgType()) {
            case 0:
                sendTextMsg(msg, taskId);
                break;
            case 1:
                sendImageMsg(msg, taskId);
                break;
            case 2:
                sendAudioMsg(msg, taskId);
                break;
            default:
                sendUnknownMsg(msg);
                break;
        }
    }

    private void sendAudioMsg(ChatMsg msg, String taskId) {
        if (msg instanceof AudioMsg) {
            AsyncUploadManager.getInstance(context)
                    .upload(msg, taskId);
        } else {
            LogUtils.e(TAG, "sendAudioChatMsg msg error");
        }
    }

    private void sendImageMsg(ChatMsg msg, String taskId) {
        if (msg instanceof ImageMsg) {
            imageMsgs.append(msg.getRowId(), (ImageMsg) msg);
            AsyncUploadManager.getInstance(context).upload(msg, taskId);
        } else {
            LogUtils.e(TAG, "sendImgChatMsg msg error");
        }
    }

    private void sendTextMsg(ChatMsg msg, final String taskId) {
        if (msg instanceof TextMsg) {
            if (ChatInfo.mIsChatRoom) {
                // In a chat room, the shared room user info is overwritten with the current
                // display name and portrait before each send.
                ChatInfo.mChatRoomInfo.userInfo.name = ChatInfo.displayname;
                ChatInfo.mChatRoomInfo.userInfo.portrait = ChatInfo.mMyHead;
                BIMManager.sendMsgToChatRoom(context, ChatInfo.mChatRoomInfo.roomId, "", msg,
                        ChatInfo.mChatRoomInfo.userInfo, new ISendMessageListener() {

                            @Override
                            public void onSendMessageResult(int errorCode, ChatMsg msg) {
                                LogUtils.d(TAG, "Mcast SendMessage errorCode :"
                                        + errorCode + ", msg :" + msg.toString());
                                handleSendResult(errorCode, msg, taskId);
                            }
                        });
            } else {
                // One-to-one results arrive through SendResultListener, which also ends in
                // handleSendResult.
                ChatMsgManager.sendMessage(context, msg, new SendResultListener(taskId));
            }
        } else {
            LogUtils.e(TAG, "sendTextChatMsg msg error");
        }
    }

    private class SendResultListener implements ISendMessageListener {

        private String taskId;

        private SendResultListener(String taskId) {
            this.taskId = taskId;
        }

        @Override
        public void onSendMessageResult(int errorCode, ChatMsg msg) {
            MessageSender.getInstance(context)
                    .handleSendResult(errorCode, msg, taskId);
        }
    }

    private void sendUnknownMsg(ChatMsg msg) {
        LogUtils.e(TAG, "sendUnknownChatMsg " + msg);
    }

    /**
     * 将同一 rowid 的待发送图片消息的进度同步到 msg 上，找不到时标记为发送失败
     */
    public void syncImageProgress(ImageMsg msg) {

        if (imageMsgs == null) {
            return;
        }

        // Copies the progress of the pending entry. With no pending entry, status 2 is set, the
        // same value handleSendFailure uses.
        if (imageMsgs.get(msg.getRowId()) != null) {
            msg.setProgress(imageMsgs.get(msg.getRowId()).getProgress());
        } else {
            msg.setStatus(2);
        }
    }

    /**
     * 执行异步发送任务过程中发成系统故障；
     */
    public void handleSendFailure(ChatMsg msg, String taskId) {
        LogUtils.d(TAG, "onSendMsgFailed: " + msg);
        if (msg != null) {
            // The failed status is set and the panel told before the message is saved again and
            // its pending image entry dropped.
            msg.setStatus(2);
            ChatSendListener chatPanelListener = PanelListenerManager.getInstance().getSendListener(taskId);
            if (chatPanelListener != null) {
                chatPanelListener.onSendFailed(msg);
            }
            ChatMsgManager.saveMessage(context, msg);
            if (msg.getMsgType() == 1) {
                imageMsgs.remove(msg.getRowId());
            }
        }
    }

    /**
     * 处理发送结果；
     */
    public void handleSendResult(int code, ChatMsg msg, String taskId) {
        LogUtils.d(TAG, "发送消息结果回调:" + code);

        // The listener can be absent for the task id; the pending image entry is removed either
        // way.
        ChatSendListener listener = PanelListenerManager.getInstance().getSendListener(taskId);
        if (listener != null) {
            listener.onSendMessageResult(code, msg);
        }
        if (msg.getMsgType() == 1) {
            imageMsgs.remove(msg.getRowId());
        }
    }

}
