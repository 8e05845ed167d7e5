/* Stand-in for the IM SDK (an outside SDK that no registry serves): the result of setting a user's shield (do-not-disturb) state. */
package com.baidu.android.imsdk.chatuser;

public interface IStatusListener {
    void onResult(int errorno, String errmsg, int shieldState, long uid);
}
