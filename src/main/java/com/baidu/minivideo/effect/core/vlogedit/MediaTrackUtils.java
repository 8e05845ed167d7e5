package com.baidu.minivideo.effect.core.vlogedit;

import android.text.TextUtils;

/**
 * Track type checks of the edit tracks.
 */
public class MediaTrackUtils {

    public static final String FILTER_LUT = "lut";

    public static final String FILTER_SUB_LUT = "sub_lut";

    public static final String FILTER_SUBTITLE = "subtitle";

    /**
     * Whether the track is of the given type; a null track is of none.
     */
    public static boolean isOneTrack(MediaTrack track, String trackType) {
        return track != null && TextUtils.equals(track.trackType, trackType);
    }
}
