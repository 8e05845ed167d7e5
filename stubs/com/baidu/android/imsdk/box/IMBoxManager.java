/* Stand-in for the IM SDK (an outside SDK that no registry serves): the IM's local box: the users it knows (see
 * BIMManager.putUserProfile) and the shield (do-not-disturb) state of each conversation, set by the signed-in account, and the service classes of conversations. */
package com.baidu.android.imsdk.box;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IStatusListener;
import com.baidu.android.imsdk.shield.IGetShieldAndTopListener;
import com.baidu.android.imsdk.shield.model.GetShieldAndTopResult;

import com.baidu.android.imsdk.chatmessage.SessionClass;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.notification.IFetchNotificationDataListener;
import com.baidu.android.imsdk.notification.NotificationMsgData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMBoxManager {
    private static final Map<Long, Integer> SHIELDS = new ConcurrentHashMap<>();
    /** The notification messages (interaction notices, service messages) the box holds, as the IM server delivered them. */
    private static final List<ChatMsg> NOTIFICATIONS = new CopyOnWriteArrayList<>();

    /** The service classes of conversations the IM server has told the box of. */
    private static final List<SessionClass> CLASS_TYPES = new CopyOnWriteArrayList<>();

    private IMBoxManager() {
    }

    /** The IM server tells the box of a service class (replacing the one of the same type). */
    public static void putClassType(SessionClass sessionClass) {
        for (SessionClass known : CLASS_TYPES) {
            if (known.getType() == sessionClass.getType()) {
                CLASS_TYPES.remove(known);
            }
        }
        CLASS_TYPES.add(sessionClass);
    }

    public static List<SessionClass> getAllClassType(Context context) {
        return new ArrayList<>(CLASS_TYPES);
    }

    /** The user as this device knows them; a user it was never told of has the id only. */
    public static ChatUser getChatUserSync(Context context, long uid) {
        return BIMManager.getUserProfile(uid);
    }

    /** Sets the shield of a conversation (type 0 a user's); fails with 1000 when no IM account is signed in. */
    public static void setShield(Context context, long uid, int type, int shield, IStatusListener listener) {
        if (BIMManager.currentUid() == 0) {
            listener.onResult(1000, "not login", getShieldState(uid), uid);
            return;
        }
        SHIELDS.put(uid, shield);
        listener.onResult(0, "", shield, uid);
    }

    public static void getShield(Context context, long uid, IGetShieldAndTopListener listener) {
        listener.onResult(new GetShieldAndTopResult(getShieldState(uid)));
    }

    private static int getShieldState(long uid) {
        Integer state = SHIELDS.get(uid);
        return state == null ? 0 : state;
    }

    /** The IM server's delivery of a notification message into the box. */
    public static void deliverNotification(ChatMsg msg) {
        NOTIFICATIONS.add(msg);
    }

    /**
     * One page, newest first, of the notification messages of the chat types: those older than beginMsgId (0: from
     * the newest), at most count of them; hasMore tells whether older ones remain.
     */
    public static void getPaMsgByChatTypeAndPaidList(Context context, List<Integer> chatTypes, List<Long> paids,
                                                      long beginMsgId, int count,
                                                      IFetchNotificationDataListener listener) {
        List<ChatMsg> matching = new ArrayList<>();
        for (ChatMsg msg : NOTIFICATIONS) {
            if (chatTypes.contains(msg.getMsgType()) && (beginMsgId <= 0 || msg.getMsgId() < beginMsgId)) {
                matching.add(msg);
            }
        }
        matching.sort((a, b) -> Long.compare(b.getMsgId(), a.getMsgId()));
        List<NotificationMsgData> page = new ArrayList<>();
        for (int i = 0; i < Math.min(count, matching.size()); i++) {
            page.add(new NotificationMsgData(matching.get(i)));
        }
        listener.onFetchNotificationResult(page, matching.size() > count);
    }

    /** Marks the notification messages of the chat types read, up to and including msgId. */
    public static void setMsgReadByChatTypes(Context context, List<Integer> chatTypes, long msgId) {
        for (ChatMsg msg : NOTIFICATIONS) {
            if (chatTypes.contains(msg.getMsgType()) && msg.getMsgId() <= msgId) {
                msg.setMsgReaded(true);
            }
        }
    }

    /** Sets the status of an interaction notice (e.g. its sender followed back). */
    public static void setInterActiveMsgStatus(Context context, long msgId, long toUid, int category, int status) {
        for (ChatMsg msg : NOTIFICATIONS) {
            if (msg.getMsgId() == msgId) {
                msg.setStatus(status);
            }
        }
    }
}
