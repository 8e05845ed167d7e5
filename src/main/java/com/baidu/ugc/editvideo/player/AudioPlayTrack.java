package com.baidu.ugc.editvideo.player;

import java.io.Serializable;
import java.util.List;

/**
 * One audio track of a mix: its pieces in play order.
 */
public class AudioPlayTrack implements Serializable {

    public List<AudioPlayData> mAudioPlayDataList;
}
