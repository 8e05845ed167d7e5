/*
 * Source of one page's player statistics: type, output and decode frame rates, cached audio and
 * video amounts, cache path and percentage, codec, decoder, segment flag and prepare time.
 */
package com.baidu.minivideo.player.foundation.debug;

/**
 * Debug information of one page's player, keyed by {@link OnDebugInfoCallback#getIndex()}.
 */
public interface OnDebugInfoCallback {

    int getIndex();

    int getPlayerType();

    float getVideoOutputFramesPerSecond();

    float getVideoDecodeFramesPerSecond();

    long getVideoCachedDuration();

    long getAudioCachedDuration();

    long getVideoCachedBytes();

    long getAudioCachedBytes();

    float getCacheAvailable();

    String getCachePath();

    String getVideoCodecName();

    String getVideoDecoder();

    boolean isSegmentEnable();

    long getPrepareLoading();

}
