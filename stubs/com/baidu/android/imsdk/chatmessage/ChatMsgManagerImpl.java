/* Stand-in for the IM SDK (an outside SDK that no registry serves): the message store of this device: a message saved gets a row
 * and is kept with its conversation; a sent message also gets an id and the time and is answered as sent (0); one draft
 * per conversation. */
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
    private final AtomicLong nextRow = new AtomicLong(1);
    private final Map<String, ChatMsg> drafts = new LinkedHashMap<>();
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
        saveMessage(msg);
        if (listener != null) {
            listener.onSendMessageResult(0, msg);
        }
    }

    /** Keeps the message with its conversation (once: a message saved again keeps its row). */
    public void saveMessage(ChatMsg msg) {
        synchronized (conversations) {
            if (msg.getRowId() == 0) {
                msg.setRowId(nextRow.getAndIncrement());
            }
            List<ChatMsg> list = conversations.get(msg.getContacter());
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(msg.getContacter(), list);
            }
            if (!list.contains(msg)) {
                list.add(msg);
            }
        }
    }

    public ChatMsg getDraft(int category, long contacter) {
        synchronized (drafts) {
            return drafts.get(category + ":" + contacter);
        }
    }

    public void saveDraft(ChatMsg msg) {
        synchronized (drafts) {
            drafts.put(msg.getCategory() + ":" + msg.getContacter(), msg);
        }
    }

    public void deleteDraft(int category, long contacter) {
        synchronized (drafts) {
            drafts.remove(category + ":" + contacter);
        }
    }

    /** The messages of the conversation with a contacter, oldest first. */
    public List<ChatMsg> getMessages(long contacter) {
        synchronized (conversations) {
            List<ChatMsg> list = conversations.get(contacter);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /** See ChatMsgManager.fetchMessageSync. */
    public ArrayList<ChatMsg> fetchMessages(long contacter, int count, ChatMsg lastMsg) {
        long me = BIMManager.currentUid();
        List<ChatMsg> all = new ArrayList<>();
        synchronized (conversations) {
            for (ChatMsg m : getMessages(contacter)) {
                if (m.getFromUser() == me || m.getFromUser() == 0) {
                    all.add(m);
                }
            }
            for (ChatMsg m : getMessages(me)) {
                if (m.getFromUser() == contacter) {
                    all.add(m);
                }
            }
        }
        java.util.Collections.sort(all, new java.util.Comparator<ChatMsg>() {
            @Override
            public int compare(ChatMsg a, ChatMsg b) {
                int byTime = Long.compare(a.getMsgTime(), b.getMsgTime());
                return byTime != 0 ? byTime : Long.compare(a.getRowId(), b.getRowId());
            }
        });
        int end = lastMsg == null ? all.size() : Math.max(0, all.indexOf(lastMsg));
        return new ArrayList<>(all.subList(Math.max(0, end - count), end));
    }
}
