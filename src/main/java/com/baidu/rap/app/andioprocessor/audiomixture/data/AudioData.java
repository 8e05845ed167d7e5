package com.baidu.rap.app.andioprocessor.audiomixture.data;

import com.baidu.ugc.editvideo.player.AudioPlayData;

/**
 * One piece of audio of a mix track.
 */
public class AudioData {

    private final AudioPlayData playData;

    public AudioData(AudioPlayData playData) {
        this.playData = playData;
    }

    public AudioPlayData getPlayData() {
        return playData;
    }
}
