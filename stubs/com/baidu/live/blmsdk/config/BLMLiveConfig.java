/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.config;

import com.baidu.live.blmsdk.config.enums.BLMLiveTransferMode;

public class BLMLiveConfig {
    public BLMLiveTransferMode transferMode = BLMLiveTransferMode.BLM_LIVE_TRANSFER_MODE_NONE;
    public BLMTransConfig mAnchorTransConfig;

    public static class BLMTransConfig {
        public boolean enableMix;
        public String liveUrl;
        public String mixTemplate;
    }
}
