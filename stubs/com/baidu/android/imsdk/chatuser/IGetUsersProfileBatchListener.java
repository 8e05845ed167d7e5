/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears the profiles asked for. */
package com.baidu.android.imsdk.chatuser;

import java.util.ArrayList;

public interface IGetUsersProfileBatchListener {
    void onGetUsersProfileBatchResult(int resultCode, String errorMsg, ArrayList<Long> uidList, ArrayList<ChatUser> result);
}
