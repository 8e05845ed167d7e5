/* Stand-in for the IM SDK (an outside SDK that no registry serves): the IM entry: login with the signed-in user's uid, logout, and the
 * profiles of users (the stand-in knows a user's name and picture once told them with putUserProfile; others are
 * answered with their ids only); the signed urls of the file store (BOS) that image and voice messages are uploaded
 * to, at the endpoint the host sets (setBosEndpoint); sends in a media account's name; the listeners of the studio's public-account
 * (B2C) messages and of the connection state (told on line at login, off line at logout). */
package com.baidu.android.imsdk;

import android.content.Context;

import com.baidu.android.imsdk.account.IConnectListener;
import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.android.imsdk.chatmessage.ChatMsgManagerImpl;
import com.baidu.android.imsdk.chatmessage.IChatRoomEnterListener;
import com.baidu.android.imsdk.chatmessage.IGenBosObjectUrlListener;
import com.baidu.android.imsdk.chatmessage.IMediaSendChatMsgListener;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IGetUsersProfileBatchListener;
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BIMManager {
    private static volatile long uid;
    private static volatile int loginType = -1;
    private static final Map<Long, ChatUser> PROFILES = new ConcurrentHashMap<>();
    /** the file store (BOS) that uploads go to; a setting, unset until the host names one */
    private static volatile String bosEndpoint;

    /** the version of this stand-in, which requests report */
    private static final String VERSION = "0.0.0-standin";

    /** listeners of the studio's public-account (B2C) messages and of the connection state */
    private static final List<ILiveMsgReceiveListener> PA_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<IConnectListener> CONNECT_LISTENERS = new CopyOnWriteArrayList<>();

    private BIMManager() {
    }

    public static void registerStudioUsePaReceiveMsg(Context context, ILiveMsgReceiveListener listener) {
        PA_LISTENERS.add(listener);
    }

    public static void unregisterStudioUsePaReceiveMsg(Context context, ILiveMsgReceiveListener listener) {
        PA_LISTENERS.remove(listener);
    }

    /** A listener added while signed in is told at once that the connection is on line. */
    public static void registerConnectListenerToList(IConnectListener listener) {
        CONNECT_LISTENERS.add(listener);
        if (uid != 0) {
            listener.onResult(0);
        }
    }

    public static void unregisterConnectListenerFromList(IConnectListener listener) {
        CONNECT_LISTENERS.remove(listener);
    }

    public static String getVersion() {
        return VERSION;
    }

    public static long currentUid() {
        return uid;
    }

    /** the signed-in uid as text, or null when nobody is signed in */
    public static String getLoginUser() {
        long id = uid;
        return id == 0 ? null : String.valueOf(id);
    }

    /** the device's id (the IM's device identity) */
    public static String getCuid(Context context) {
        return context == null ? null
                : android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Signs the IM in as the user (type 1) or as the device (type 0, uid the device's).
     */
    public static void login(Context context, String userId, String token, int type, ILoginListener listener) {
        long id;
        try {
            id = Long.parseLong(userId);
        } catch (RuntimeException e) {
            id = 0;
        }
        if (id == 0) {
            if (listener != null) {
                listener.onLoginResult(1001, "bad uid");
            }
            return;
        }
        uid = id;
        loginType = type;
        if (listener != null) {
            listener.onLoginResult(0, "");
        }
        for (IConnectListener l : CONNECT_LISTENERS) {
            l.onResult(0);
        }
    }

    public static void logout(ILoginListener listener) {
        uid = 0;
        loginType = -1;
        if (listener != null) {
            listener.onLogoutResult(0, "", 0);
        }
        for (IConnectListener l : CONNECT_LISTENERS) {
            l.onResult(1);
        }
    }

    /** 1 for a user's login, 0 for a device's, -1 when signed out. */
    public static int getLoginType(Context context) {
        return loginType;
    }

    public static void putUserProfile(long userId, String name, String iconUrl) {
        PROFILES.put(userId, new ChatUser(userId, userId, name, iconUrl));
    }

    /** The user as this device knows them; one it was never told of has the id only. */
    public static ChatUser getUserProfile(long userId) {
        ChatUser user = PROFILES.get(userId);
        return user == null ? new ChatUser(userId, userId, "", "") : user;
    }

    public static void getUsersProfiles(Context context, List<Long> uids, boolean fromCache,
                                        IGetUsersProfileBatchListener listener) {
        ArrayList<ChatUser> users = new ArrayList<>();
        for (Long id : uids) {
            ChatUser user = PROFILES.get(id);
            if (user == null) {
                user = new ChatUser(id, id, "", "");
            }
            users.add(user);
        }
        listener.onGetUsersProfileBatchResult(0, "", new ArrayList<>(uids), users);
    }

    /** A message to a chat room is sent and kept like any other (the room's members are not modelled here). */
    public static void sendMsgToChatRoom(Context context, long roomId, String extra, ChatMsg msg,
                                         IChatRoomEnterListener.UserInfo sender, ISendMessageListener listener) {
        ChatMsgManagerImpl.getInstance(context).sendMessage(msg, listener);
    }

    /** Points uploads at a file store (e.g. one on this machine): files go to endpoint + "/" + bosPath. */
    public static void setBosEndpoint(String endpoint) {
        bosEndpoint = endpoint;
    }

    /**
     * The signed urls to store a file under bosPath: "put_url" to upload it, "get_url" to fetch it ("thumb_url" the
     * same for an image). Fails with 1000 when no IM account is signed in and 1005 when no store is set.
     */
    public static void genBosObjectUrl(Context context, String filePath, String bosPath, String contentType,
                                       int category, int width, int height, IGenBosObjectUrlListener listener) {
        String endpoint = bosEndpoint;
        if (uid == 0 || endpoint == null) {
            listener.onGenBosObjectUrlListener(uid == 0 ? 1000 : 1005, uid == 0 ? "not login" : "no store", null,
                    null, null);
            return;
        }
        String url = endpoint + "/" + bosPath;
        Map<String, String> urls = new HashMap<>();
        urls.put("put_url", url);
        urls.put("get_url", url);
        urls.put("thumb_url", url);
        String date = String.valueOf(System.currentTimeMillis() / 1000);
        listener.onGenBosObjectUrlListener(0, "", "bce-auth-v1/" + uid + "/" + date, date, urls);
    }

    /** A media account's send: kept and answered like any other send. */
    public static void mediaSendChatMsg(Context context, long mediaUid, ChatMsg msg,
                                        final IMediaSendChatMsgListener listener) {
        ChatMsgManagerImpl.getInstance(context).sendMessage(msg, new ISendMessageListener() {
            @Override
            public void onSendMessageResult(int errorCode, ChatMsg sent) {
                listener.onMediaSendChatMsgResult(errorCode, sent);
            }
        });
    }
}
