/*
 * Opens a web URL from a Context; OpenWebTask forwards H5JumpData to it.
 */
package com.baidu.live.master.sdk.callback;

import android.content.Context;

public interface WebOpener {
    void openWeb(Context context, String url);
}
