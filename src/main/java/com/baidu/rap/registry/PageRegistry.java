/*
 * Appends one ConfigEntry per business config to the caller's list. Each entry pairs a config key
 * with a boolean flag and a new config object. The list is only appended to, so a second call adds
 * duplicates. Any meaning of the flag lies in ConfigEntry.
 */
package com.baidu.rap.registry;

import com.baidu.rap.app.config.ConfigEntry;
import com.baidu.rap.app.home.HomeTabConfig;
import com.baidu.rap.app.hiphophome.tips.TipsConfigWriter;
import com.baidu.rap.app.main.tips.BattleSwitchConfig;
import com.baidu.rap.app.mine.megnet.MegnetConfig;
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig;
import com.baidu.rap.app.setting.localalbum.config.VideoCropConfig;
import com.baidu.rap.app.songedit.config.CreateModeConfig;
import com.baidu.rap.app.songedit.search.config.SearchConfig;
import com.baidu.rap.app.splash.ad.SplashConfigStore;
import com.baidu.rap.app.danmu.config.BarrageConfig;

import java.util.List;

public class PageRegistry {

    /**
     * 注册各业务配置项
     *
     * @param pages 配置项列表
     */
    public static void registerPages(List<ConfigEntry> pages) {
        // Entries are added in this fixed order, ten in all; a null list throws
        // NullPointerException at this first add.
        pages.add(new ConfigEntry("video_cropping", false, new VideoCropConfig()));
        pages.add(new ConfigEntry("profile_tips", true, new LocalAlbumConfig()));
        pages.add(new ConfigEntry("tips", true, new TipsConfigWriter()));
        pages.add(new ConfigEntry("megnet_info", false, new MegnetConfig()));
        pages.add(new ConfigEntry("homepage_tab", false, new HomeTabConfig()));
        pages.add(new ConfigEntry("create_mode_info", false, new CreateModeConfig()));
        pages.add(new ConfigEntry("search", true, new SearchConfig()));
        pages.add(new ConfigEntry("splash", true, new SplashConfigStore()));
        pages.add(new ConfigEntry("battle_publish", false, new BattleSwitchConfig()));
        pages.add(new ConfigEntry("barrage_info", false, new BarrageConfig()));
    }

}
