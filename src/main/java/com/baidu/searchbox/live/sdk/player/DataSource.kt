/*
 * Collects integer constants for the player package in one object. As const val, each one is
 * inlined where it is used.
 */
package com.baidu.searchbox.live.sdk.player

object DataSource {

    const val VID = 113
    const val PAGE_URL = 5
    const val VIDEO_FROM = 301
    const val VIDEO_TITLE = 1
    const val DATA_ID_VIDEO_URL = 0
    const val FIRST_JUMP = 10000

    const val EXT_LOG = 111
    const val DURATION = 112
    const val POSTER = 107
    const val SHOW_TITLE = 106
    const val SHOW_SHARE = 110
    // media source type
    const val V_MEDIA_SOURCE_TYPE_DEF = 0
    /**
     * The media source type values count up from the default 0. They reuse numbers held by other
     * constants here, such as VIDEO_TITLE, so they only make sense as media source types.
     */
    const val V_MEDIA_SOURCE_TYPE_PLAYBACK = 1
    const val V_MEDIA_SOURCE_TYPE_DURTC = 2

    const val EXT = 108

    //直播
    const val VIDEO_IS_LIVE = 2000
    const val VIDEO_NEED_PREPARE = 2001
    const val K_AVC_URL = 2004
    const val K_HEVC_URL = 2005
    const val K_RTC_URL = 2006
    const val K_AVC_MULTILIST = 2007
    const val K_HEVC_MULTILIST = 2008
    const val QUIC = 2009

    const val FORMAT = 114
    const val PLAY_PAGE = 124
}
