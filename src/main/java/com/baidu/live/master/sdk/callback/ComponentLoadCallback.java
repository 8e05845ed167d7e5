/*
 * Receives a single success flag when a component load finishes.
 */
package com.baidu.live.master.sdk.callback;

public interface ComponentLoadCallback {
    void onResult(boolean success);
}
