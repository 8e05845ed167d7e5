/* Stand-in for the IM SDK (an outside SDK that no registry serves): the message store of this device: a sent message gets an id and the
 * time, is kept with its conversation and is answered as sent (0). */
package com.baidu.android.imsdk.chatmessage;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ChatMsgManagerImpl {
    private static final ChatMsgManagerImpl INSTANCE = new ChatMsgManagerImpl();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, List<ChatMsg>> conversations = new LinkedHashMap<>();

    public static ChatMsgManagerImpl getInstance(Context context) {
        return INSTANCE;
    }

    /** Fails with 1000 when no IM account is signed in. */
    public void sendMessage(ChatMsg msg, ISendMessageListener listener) {
        if (BIMManager.currentUid() == 0) {
            msg.setStatus(2);
            if (listener != null) {
                listener.onSendMessageResult(1000, msg);
            }
            return;
        }
        msg.setMsgId(nextId.getAndIncrement());
        if (msg.getMsgTime() == 0) {
            msg.setMsgTime(System.currentTimeMillis() / 1000);
        }
        msg.setStatus(0);
        synchronized (conversations) {
            List<ChatMsg> list = conversations.get(msg.getContacter());
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(msg.getContacter(), list);
            }
            list.add(msg);
        }
        if (listener != null) {
            listener.onSendMessageResult(0, msg);
        }
    }

    /** The messages of the conversation with a contacter, oldest first. */
    public List<ChatMsg> getMessages(long contacter) {
        synchronized (conversations) {
            List<ChatMsg> list = conversations.get(contacter);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }
}
