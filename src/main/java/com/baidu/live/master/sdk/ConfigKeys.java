package com.baidu.live.master.sdk;

/**
 * 基础配置
 */
public final class ConfigKeys {

    /**
     * APP ID
     */
    public static final ConfigKey<String> APP_ID = Config2.CONFIG_KEY_MANAGER.addKey(
            "APP ID"
    );

    /**
     * 宿主版本号 Name
     */
    public static final ConfigKey<String> HOST_VER_NAME = Config2.CONFIG_KEY_MANAGER.addKey(
            "宿主 VersionName"
    );

    /**
     * FROM_APP
     */
    public static final ConfigKey<String> FROM_APP = Config2.CONFIG_KEY_MANAGER.addKey(
            "FROM_APP"
    );

    /**
     * H5 的 url 中转
     */
    public static final ConfigKey<Transformer<String, String>> H5_URL_TRANS = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "H5 URL 中转", Transformer.Transformers.<String>identity()
    );

    /**
     * 打开小程序预留 schema
     */
    public static final ConfigKey<String> MINI_SCHEME = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "小程序Schema", ""
    );

    /**
     * 小程序拍卖和闪电购 schema
     */
    public static final ConfigKey<String> MINI_SCHEME_FLASH_AUCTION = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "小程序拍卖和闪电购Schema", ""
    );

    /**
     * 小程序回放带货 schema
     */
    public static final ConfigKey<String> MINI_SCHEME_REPLAY_GOODS = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "小程序回放带货Schema", ""
    );

    /**
     * 宿主 App 应用名称
     */
    public static final ConfigKey<String> APP_NAME = Config2.CONFIG_KEY_MANAGER.addKeyWithDefault(
            "宿主App名称", "App 应用"
    );

    /**
     * 二级应用类型
     */
    public static final ConfigKey<String> SUB_APP_TYPE = Config2.CONFIG_KEY_MANAGER.addKey(
            "SUB_APP_TYPE"
    );

    /**
     * UBC 打点的 ext 中 source 参数
     */
    public static final ConfigKey<String> UBC_EXT_SOURCE = Config2.CONFIG_KEY_MANAGER.addKey(
            "UBC 打点的 ext 中 source 参数"
    );

}
