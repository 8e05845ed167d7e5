package com.baidu.minivideo.player.foundation.plugin.protocol;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 插件把错误通知到外部的接口
 */
public interface OnPluginErrorListener {
    /**
     * @param mp            The ${@link IMediaPlayer} object.
     */
    void onError(IMediaPlayer mp, boolean isFromCache, int what, int extra, int innerInfoCode);
}
