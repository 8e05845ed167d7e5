/*
 * Sets defaults shared by the variant configs. It copies APP_ID into FROM_APP and SUB_APP_TYPE,
 * sets UBC_EXT_SOURCE to "3", and enables location and live review. Each shown subclass calls this
 * first and then overwrites some of these keys.
 */
package com.baidu.live.master.sdk.config_keys_int;

import com.baidu.live.master.sdk.Config2;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;

public class BaseConfig implements ConfigInitializer {
    @Override
    public void configure(Config2 config) {
        // 初始化通用配置项
        config.set(ConfigKeys.FROM_APP, config.get(ConfigKeys.APP_ID));
        config.set(ConfigKeys.SUB_APP_TYPE, config.get(ConfigKeys.APP_ID));
        config.set(ConfigKeys.UBC_EXT_SOURCE, "3");
        config.set(LiveConfigKeys.LOCATION_ENABLE, true);
        config.set(LiveConfigKeys.LIVE_REVIEW, true);
    }
}
