package com.baidu.live.alablmsdk.config.enums;

/**
 * 房间模式
 */
public enum BLMRoomMode {

    /**
     * 1v1
     */
    BLMROOMMODE_1V1,

    /**
     * 1vN
     */
    BLMROOMMODE_1VN,
}
