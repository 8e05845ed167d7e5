package com.baidu.live.master.tbadk;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;

/**
 * The live master framework's configuration, read from the SDK's config store.
 */
public final class TbConfig {

    private TbConfig() {
    }

    /**
     * The host's sub-app type, as the SDK's config (ConfigKeys.SUB_APP_TYPE) gives it.
     */
    public static String getSubappType() {
        return ObjectStore.getValue(ConfigKeys.SUB_APP_TYPE);
    }
}
