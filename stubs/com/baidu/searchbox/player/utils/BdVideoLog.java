/*
 * Stand-in for the player kernel's BdVideoLog (an outside SDK that no registry serves): the player's debug log.
 */
package com.baidu.searchbox.player.utils;

import android.util.Log;

public final class BdVideoLog {
    private BdVideoLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
