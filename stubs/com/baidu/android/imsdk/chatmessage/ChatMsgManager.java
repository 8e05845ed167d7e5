/* Stand-in for the IM SDK (an outside SDK that no registry serves): the message store of this device (see ChatMsgManagerImpl):
 * messages saved or sent are kept with their conversation and fetched back (both ways of a
 * conversation); one draft per conversation. */
package com.baidu.android.imsdk.chatmessage;

import android.content.Context;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;

public final class ChatMsgManager {
    private ChatMsgManager() {
    }

    public static void saveMessage(Context context, ChatMsg msg) {
        ChatMsgManagerImpl.getInstance(context).saveMessage(msg);
    }

    public static void sendMessage(Context context, ChatMsg msg, ISendMessageListener listener) {
        ChatMsgManagerImpl.getInstance(context).sendMessage(msg, listener);
    }

    /** category 0 a user's conversation, 1 a group's */
    public static ChatMsg getDraftMsg(Context context, int category, long contacter) {
        return ChatMsgManagerImpl.getInstance(context).getDraft(category, contacter);
    }

    public static void saveAsDraftMsg(Context context, ChatMsg msg) {
        ChatMsgManagerImpl.getInstance(context).saveDraft(msg);
    }

    public static void deleteDraftMsg(Context context, int category, long contacter) {
        ChatMsgManagerImpl.getInstance(context).deleteDraft(category, contacter);
    }

    /**
     * Up to count messages of the signed-in user's conversation with contacter (both ways), older than lastMsg (the
     * newest when null), oldest first.
     */
    public static ArrayList<ChatMsg> fetchMessageSync(Context context, int category, long contacter, int count,
                                                      ChatMsg lastMsg) {
        return ChatMsgManagerImpl.getInstance(context).fetchMessages(contacter, count, lastMsg);
    }
}
