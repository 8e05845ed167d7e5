/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears the users whose identity was refreshed. */
package com.baidu.android.imsdk.chatuser;

import java.util.List;

public interface IGetUserIdentityListener {
    void onGetUserIdentityResult(int responseCode, List<ChatUser> userList);
}
