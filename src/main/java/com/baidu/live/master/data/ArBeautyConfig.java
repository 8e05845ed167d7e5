package com.baidu.live.master.data;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.LiveConfigKeys;

/**
 * Whether the AR beauty is on: the host's AR switch (LiveConfigKeys.LIVE_AR_FUC).
 */
public class ArBeautyConfig {

    public static boolean isArEnabled() {
        Boolean enabled = ObjectStore.getValue(LiveConfigKeys.LIVE_AR_FUC);
        return enabled != null && enabled;
    }
}
