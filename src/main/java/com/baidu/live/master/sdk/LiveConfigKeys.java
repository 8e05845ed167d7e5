/*
 * Registers eleven Boolean feature switches with Config2's shared registry while the class is
 * statically initialized. Every switch has a default, so none is required by buildValues;
 * LIVE_AR_FUC defaults to true and the rest to false. The name strings are what toString returns
 * and what appears in error messages. Config2 forces this initialization by building an instance.
 */
package com.baidu.live.master.sdk;

/**
 * Keys added here must be registered before the registry's first getKeys call, or
 * addKeyWithDefault throws. They also need a non-null default, or they become required.
 */
public class LiveConfigKeys {

    /**
     * 是否允许横屏直播
     */
    public static final ConfigKey<Boolean> LIVE_LANDSCAPE_ENABLE = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "是否允许横屏直播", false
    );

    /**
     * 定位功能
     */
    public static final ConfigKey<Boolean> LOCATION_ENABLE = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "是否启用定位功能，默认关闭", false
    );

    /**
     * 付费连麦开关
     */
    public static final ConfigKey<Boolean> ALA_LINK_MIC_PAY_SWITCH = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "付费连麦开关，默认关闭", false
    );

    /**
     * 付费连麦二期开关
     */
    public static final ConfigKey<Boolean> ALA_LINK_MIC_PAY_SECOND_SWITCH = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "付费连麦二期 开关", false
    );

    /**
     * 关播页跳转主播中心
     */
    public static final ConfigKey<Boolean> LIVE_END_MASTER_CENTER = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "关播页跳转主播中心", false
    );

    /**
     * AR功能支持开关, 默认true
     */
    public static final ConfigKey<Boolean> LIVE_AR_FUC = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "AR功能支持默认为true", true
    );


    /**
     * 返回按钮设置在底部，默认 false
     */
    public static final ConfigKey<Boolean> BACK_BOTTOM = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "返回按钮设置在底部，默认 false", false
    );


    /**
     * 开播审核功能开关
     */
    public static final ConfigKey<Boolean> LIVE_REVIEW = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "开播审核功能开关", false
    );

    /**
     * debug 日志开关
     */
    public static final ConfigKey<Boolean> DEBUG = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "debug 日志开关", false
    );

    /**
     * 直播间装修
     */
    public static final ConfigKey<Boolean> DECORATION = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "直播间装修", false
    );

    /**
     * 直播间公告
     */
    public static final ConfigKey<Boolean> NOTICE = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "直播间公告", false
    );
}
