/*
 * Callback through which a page reports a completed proxy download, with a position.
 */
package com.baidu.minivideo.player.foundation.cases.pager.protocol;

public interface OnProxyDownloadCompletedListener {

    void onProxyCompleted(int position);
}
