/*
 * A mutable set of player settings with inline defaults, read field by field by the code that
 * builds a player. MediaPlayerProxy's constructor reads the decode, seek, feed, VPP, render-style
 * and stage fields. isVppSupport is computed for each instance at creation, from a remote-config
 * flag and a device check.
 */
package com.baidu.minivideo.player.engine;

import androidx.annotation.IntRange;

import com.baidu.minivideo.player.foundation.cache.MediaSyncConfig;
import com.baidu.minivideo.player.utils.PlayerUtils;

public class PlayerConfig {

    public static final String STAGE_TYPE_SHORT = "1";

    public static final String STAGE_TYPE_LONG = "1002";

    public static final String STAGE_TYPE_MINI = "22";

    public boolean notReleasePlayerWhileVideoViewInvisible;

    public int renderStyle = 1;

    @IntRange(from = PlayerEnum.IJK, to = PlayerEnum.SYS)
    public int playerType = PlayerEnum.IJK;

    @IntRange(from = PlayerEnum.IJK, to = PlayerEnum.SYS)
    public int proxyType = PlayerEnum.IJK;

    public boolean sourceSharedPlayer;

    public boolean isMediaCodec = true;

    public boolean isAccurateSeek = false;

    /*
     * VPP开关：服务端配置开启且设备支持
     * */
    public boolean isVppSupport = MediaSyncConfig.getInstance().isVppOpen() && PlayerUtils.isSupportVpp();

    public boolean isRoationEnable = false;

    /*
     * 是否是feed流视频
     * */
    public boolean isFeed = false;

    /*
     * 重连成功后是否自动seek
     */
    public boolean autoSeekAfterRetrySucceed = false;

    public boolean isClearDnsCache;

    public boolean isH265;

    public String sharedPlayerUUID;

    /**
     * Defaults to the mini stage. Together with stageSource and stageTitle, it fills the
     * stage_info map.
     */
    public String stageType = STAGE_TYPE_MINI;

    public String stageSource = "";

    public String stageTitle = "";

}
