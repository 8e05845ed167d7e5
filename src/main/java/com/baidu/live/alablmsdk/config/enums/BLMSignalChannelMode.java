package com.baidu.live.alablmsdk.config.enums;

/**
 * 信令通道选择
 */
public enum BLMSignalChannelMode {

    /**
     * 可靠
     */
    RELIABLE,

    /**
     * 低延迟
     */
    LOWLATENCY
}
