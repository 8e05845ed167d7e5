/*
 * Opens a group chat from a Context and URL; GroupChatTask passes it a scheme.
 */
package com.baidu.live.master.sdk.callback;

import android.content.Context;

public interface GroupChatOpener {
    void openGroupChat(Context context, String url);
}
