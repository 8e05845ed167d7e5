package com.baidu.ugc.editvideo.record.source.multimedia.helper;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackUtils;
import com.baidu.ugc.editvideo.data.MultiMediaData;

import java.util.List;

/**
 * Finds the input tracks of an edit's track list: the main track is the first track that takes
 * the clips ("input" or "input_blank"), and the input track the first "input" one.
 */
public class MediaInputConfig {

    public static String sDefaultScaleType = "center_crop";

    public static MediaTrack findInputTrack(List<MediaTrack> tracks) {
        if (tracks == null) {
            return null;
        }
        for (MediaTrack track : tracks) {
            if (MediaTrackUtils.isOneTrack(track, "input")) {
                return track;
            }
        }
        return null;
    }

    public static MediaTrack findMainTrack(List<MediaTrack> tracks) {
        if (tracks == null) {
            return null;
        }
        for (MediaTrack track : tracks) {
            if (MediaTrackUtils.isOneTrack(track, "input") || MediaTrackUtils.isOneTrack(track, "input_blank")) {
                return track;
            }
        }
        return null;
    }

    public interface DataAddedListener {
        void onDataAdded(int index, MultiMediaData data);
    }

    public interface DataRemovedListener {
        void onDataRemoved(int index, MultiMediaData data);
    }
}
