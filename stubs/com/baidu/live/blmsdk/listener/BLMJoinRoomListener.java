/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.listener;

import com.baidu.live.blmsdk.module.common.BLMError;
import com.baidu.live.blmsdk.module.rtc.BLMJoinRoomStage;

public interface BLMJoinRoomListener {
    void onResult(int error, BLMJoinRoomStage stage, BLMError message);
}
