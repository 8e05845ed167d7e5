package com.baidu.searchbox.live.di.manager;

/**
 * Player extras the host context hands to the live room.
 */
public interface ILivePlayerExtInfo {

    /**
     * Whether playback may go on in the background; null when unknown.
     */
    Boolean playBackgroundEnable();

    /**
     * The free-traffic card's JSON, or null.
     */
    String getDaShengCard();
}
