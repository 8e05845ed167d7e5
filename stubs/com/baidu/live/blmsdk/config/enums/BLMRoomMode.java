/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.config.enums;

public enum BLMRoomMode {
    BLMROOMMODE_1V1
}
