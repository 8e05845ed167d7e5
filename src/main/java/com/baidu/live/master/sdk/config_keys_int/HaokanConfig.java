/*
 * Configures Config2 for the 好看 variant on top of BaseConfig. It uses baiduhaokan schemes,
 * FROM_APP "hk" and SUB_APP_TYPE "haokan", leaves paid link-mic off, and is the only shown variant
 * that sets LIVE_END_MASTER_CENTER to false.
 */
package com.baidu.live.master.sdk.config_keys_int;

import com.baidu.live.master.sdk.Config2;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;

public class HaokanConfig extends BaseConfig {
    @Override
    public void configure(Config2 config) {
        // This must run first so the fixed identifiers below overwrite the APP_ID copies.
        super.configure(config);
        config.set(ConfigKeys.MINI_SCHEME, "baiduhaokan://swan/YOUR_SWAN_APP_KEY/pages/shop-manage/index/?subentry=2_4_1");
        config.set(ConfigKeys.MINI_SCHEME_FLASH_AUCTION, "baiduhaokan://swan/YOUR_SWAN_APP_KEY/pages/shop-flash-auction/index?subentry=2_4_4");
        config.set(ConfigKeys.FROM_APP, "hk");
        config.set(ConfigKeys.APP_NAME, "好看");
        config.set(ConfigKeys.SUB_APP_TYPE, "haokan");
        // 是否支持收费连麦
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SWITCH, false);
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SECOND_SWITCH, false);
        config.set(LiveConfigKeys.LIVE_END_MASTER_CENTER, false);
        config.set(LiveConfigKeys.BACK_BOTTOM, true);
        // Same "3" as the base default, set again explicitly.
        config.set(ConfigKeys.UBC_EXT_SOURCE, "3");
        config.set(LiveConfigKeys.DECORATION, true);
        config.set(LiveConfigKeys.NOTICE, true);
    }
}
