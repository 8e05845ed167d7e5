/*
 * Configures Config2 for the 百家号 variant on top of BaseConfig. Among the shown configs, only this
 * one sets a replay-goods scheme, enables landscape live and turns paid link-mic on. It leaves
 * LIVE_END_MASTER_CENTER and BACK_BOTTOM untouched, so those keep whatever value config already
 * held.
 */
package com.baidu.live.master.sdk.config_keys_int;

import com.baidu.live.master.sdk.Config2;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;

public class BjhConfig extends BaseConfig {
    @Override
    public void configure(Config2 config) {
        super.configure(config);
        config.set(ConfigKeys.MINI_SCHEME, "baijiahaoapp://swan/YOUR_SWAN_APP_KEY/pages/shop-manage/index/?subentry=6_4_1");
        config.set(ConfigKeys.MINI_SCHEME_FLASH_AUCTION, "baijiahaoapp://swan/YOUR_SWAN_APP_KEY/pages/shop-flash-auction/index?subentry=6_4_4");
        config.set(ConfigKeys.MINI_SCHEME_REPLAY_GOODS, "baijiahaoapp://swan/YOUR_SWAN_APP_KEY/pages/shop-manage/index?subentry=6_7_1");
        // FROM_APP "bjh_new" and SUB_APP_TYPE "bjh" differ, so code reading either key sees a
        // different string.
        config.set(ConfigKeys.FROM_APP, "bjh_new");
        config.set(ConfigKeys.APP_NAME, "百家号");
        config.set(ConfigKeys.SUB_APP_TYPE, "bjh");
        // Replaces the base UBC_EXT_SOURCE of "3" with "2".
        config.set(ConfigKeys.UBC_EXT_SOURCE, "2");
        config.set(LiveConfigKeys.LIVE_LANDSCAPE_ENABLE, true);
        // 是否支持收费连麦
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SWITCH, true);
        config.set(LiveConfigKeys.ALA_LINK_MIC_PAY_SECOND_SWITCH, true);
        config.set(LiveConfigKeys.DECORATION, true);
        config.set(LiveConfigKeys.NOTICE, true);

    }
}
