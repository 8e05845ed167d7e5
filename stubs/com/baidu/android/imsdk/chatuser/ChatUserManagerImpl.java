/* Stand-in for the IM SDK (an outside SDK that no registry serves): refreshes users' identity (name, portrait) from
 * the profiles the IM knows (BIMManager.putUserProfile). */
package com.baidu.android.imsdk.chatuser;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;

import java.util.ArrayList;
import java.util.List;

public final class ChatUserManagerImpl {
    private static final ChatUserManagerImpl INSTANCE = new ChatUserManagerImpl();

    private ChatUserManagerImpl() {
    }

    public static ChatUserManagerImpl getInstance(Context context) {
        return INSTANCE;
    }

    public void updateUserIdentity(List<Long> buids, IGetUserIdentityListener listener) {
        List<ChatUser> users = new ArrayList<>();
        for (Long buid : buids) {
            users.add(BIMManager.getUserProfile(buid));
        }
        listener.onGetUserIdentityResult(0, users);
    }
}
