/* Stand-in for the host's data channel (com.baidu.searchbox.datachannel, an outside SDK that no registry
 * serves): a message on a channel goes out as an app broadcast of that action, the message under "data". */
package com.baidu.searchbox.datachannel;

import android.content.Context;
import android.content.Intent;

public final class Sender {
    private Sender() {
    }

    public static void sendBroadcast(Context context, String action, String data) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("data", data);
        context.sendBroadcast(intent);
    }
}
