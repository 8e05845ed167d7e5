/*
 * Configures Config2 for the 百度 variant on top of BaseConfig. It uses baiduboxapp schemes and "bd"
 * identifiers, leaves paid link-mic off, and turns on the end-of-live master center, bottom back
 * button, decoration and notice.
 */
package com.baidu.live.master.sdk.config_keys_int;

import com.baidu.live.master.sdk.Config2;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;

public class BaiduConfig extends BaseConfig {
    @Override
    public void configure(Config2 config) {
        // This must run first so the fixed "bd" values below overwrite the APP_ID copies set by
        // the base.
        super.configure(config);
        config.set(ConfigKeys.MINI_SCHEME, "baiduboxapp://swan/YOUR_SWAN_APP_KEY/pages/shop-manage/index/?subentry=1_4_1");
        config.set(ConfigKeys.MINI_SCHEME_FLASH_AUCTION, "baiduboxapp://swan/YOUR_SWAN_APP_KEY/pages/shop-flash-auction/index?subentry=1_4_4");
        config.set(ConfigKeys.FROM_APP, "bd");
        config.set(ConfigKeys.APP_NAME, "百度");
        config.set(ConfigKeys.SUB_APP_TYPE, "bd");
        // 是否支持收费连麦
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SWITCH, false);
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SECOND_SWITCH, false);
        config.set(LiveConfigKeys.LIVE_END_MASTER_CENTER, true);
        config.set(LiveConfigKeys.BACK_BOTTOM, true);
        // Replaces the base UBC_EXT_SOURCE of "3" with "1".
        config.set(ConfigKeys.UBC_EXT_SOURCE, "1");
        config.set(LiveConfigKeys.DECORATION, true);
        config.set(LiveConfigKeys.NOTICE, true);
    }
}
