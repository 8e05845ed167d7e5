/*
 * Configures Config2 for the 音磁 variant. It runs BaseConfig's shared defaults first, then sets the
 * mini-program schemes, the app name, fixed "yc" identifiers and feature switches. Keys set here
 * replace the base values because the last set wins.
 */
package com.baidu.live.master.sdk.config_keys_int;

import com.baidu.live.master.sdk.Config2;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;

public class AudioConfig extends BaseConfig {
    @Override
    public void configure(Config2 config) {
        // This must run first; the APP_ID copies that BaseConfig puts in FROM_APP and SUB_APP_TYPE
        // are then replaced by "yc" below.
        super.configure(config);
        config.set(ConfigKeys.MINI_SCHEME, "bdhiphop://swan/YOUR_SWAN_APP_KEY/pages/shop-manage/index/?subentry=1_4_1");
        config.set(ConfigKeys.MINI_SCHEME_FLASH_AUCTION, "bdhiphop://swan/YOUR_SWAN_APP_KEY/pages/shop-flash-auction/index?subentry=1_4_4");
        config.set(ConfigKeys.FROM_APP, "yc");
        config.set(ConfigKeys.APP_NAME, "音磁");
        config.set(ConfigKeys.SUB_APP_TYPE, "yc");
        // 是否支持收费连麦
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SWITCH, false);
        // Both paid link-mic switches stay off for this variant.
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SECOND_SWITCH, false);
        config.set(LiveConfigKeys.LIVE_END_MASTER_CENTER, true);
        config.set(LiveConfigKeys.BACK_BOTTOM, true);
        // Same "3" that BaseConfig already stored, so the value stays 3 here even if the base
        // default changes.
        config.set(ConfigKeys.UBC_EXT_SOURCE, "3");
        config.set(LiveConfigKeys.DECORATION, true);
        config.set(LiveConfigKeys.NOTICE, true);
    }
}
