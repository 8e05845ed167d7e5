/*
 * Declares what the pager asks of each page's player: video path, first-frame, prepared and ad
 * state; playback control through startImmediately, pause and leaveRelease; reactions to scroll
 * and render changes of this and other pages; and registration of media-state and proxy-download
 * listeners.
 */
package com.baidu.minivideo.player.foundation.cases.pager;

import com.baidu.minivideo.player.foundation.cases.pager.protocol.OnMediaStateChangedListener;
import com.baidu.minivideo.player.foundation.cases.pager.protocol.OnProxyDownloadCompletedListener;

public interface IPagerStrategy {

    String getVideoPath();

    boolean isFirstFrameRendered();

    boolean isVideoPrepared();

    boolean isAd();

    void leaveRelease();

    void setOnProxyDownloadCompletedListener(
            OnProxyDownloadCompletedListener listener);

    void setOnMediaStateChangedListener(
            OnMediaStateChangedListener listener);

    // On current page state idle
    void onCurrentPageStateIdle();

    void startImmediately();

    void onOtherPageScrollStateIdle();

    void pause(boolean userAction);

    void onOtherPageRenderStart();

    void resetPageStateIdle();
}
