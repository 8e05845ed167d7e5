/* Stand-in for the IM SDK (an outside SDK that no registry serves): the IM's local box: the users it knows (see
 * BIMManager.putUserProfile) and the shield (do-not-disturb) state of each conversation, set by the signed-in account. */
package com.baidu.android.imsdk.box;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IStatusListener;
import com.baidu.android.imsdk.shield.IGetShieldAndTopListener;
import com.baidu.android.imsdk.shield.model.GetShieldAndTopResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMBoxManager {
    private static final Map<Long, Integer> SHIELDS = new ConcurrentHashMap<>();

    private IMBoxManager() {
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
}
