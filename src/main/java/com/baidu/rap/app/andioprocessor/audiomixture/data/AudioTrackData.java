package com.baidu.rap.app.andioprocessor.audiomixture.data;

import java.util.List;

/**
 * One track of a mix: its pieces in play order.
 */
public class AudioTrackData {

    private final List<AudioData> audioDataList;

    public AudioTrackData(List<AudioData> audioDataList) {
        this.audioDataList = audioDataList;
    }

    public List<AudioData> getAudioDataList() {
        return audioDataList;
    }
}
