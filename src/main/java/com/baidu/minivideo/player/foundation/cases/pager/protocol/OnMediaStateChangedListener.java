/*
 * Callback through which a page reports that its media player was prepared.
 */
package com.baidu.minivideo.player.foundation.cases.pager.protocol;

public interface OnMediaStateChangedListener {

    void onMediaPlayerPrepared(int beginFrameRender);
}
