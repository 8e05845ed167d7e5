package com.baidu.rap.app.andioprocessor.audiomixture.data;

import java.util.List;

/**
 * The tracks to mix, the folder the mix is written to, and whether the mix uses amix.
 */
public class AudioMixData {

    private final List<AudioTrackData> trackDataList;
    private String audioCachePath;
    private boolean useAmix;

    public AudioMixData(List<AudioTrackData> trackDataList) {
        this.trackDataList = trackDataList;
    }

    public List<AudioTrackData> getTrackDataList() {
        return trackDataList;
    }

    public String getAudioCachePath() {
        return audioCachePath;
    }

    public void setAudioCachePath(String audioCachePath) {
        this.audioCachePath = audioCachePath;
    }

    public boolean isUseAmix() {
        return useAmix;
    }

    public void setUseAmix(boolean useAmix) {
        this.useAmix = useAmix;
    }
}
