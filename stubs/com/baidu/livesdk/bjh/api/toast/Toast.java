/* Stand-in for the live SDK's toast contract (an outside SDK that no registry serves): how the
 * host shows the SDK's short messages. */
package com.baidu.livesdk.bjh.api.toast;

import android.content.Context;

public interface Toast {

    void showToast(Context context, String text);
}
