package com.baidu.minivideo.player.foundation.plugin.protocol;

/**
 * 定义插件内部方便使用播放器状态机提供基本的定义
 */
public interface IMediaPlayerStateCallback {

    /**
     * get the current state of player
     *
     * @return the current state
     */
    int getCurrentState();

    /**
     * @return 视频当前进度
     */
    int getCurrentPosition();

    /**
     * 使用该回调得知下一次状态的预期
     *
     * @return 预期得到的下一次状态，这个状态也可能是错误状态
     */
    int getTargetState();
}
