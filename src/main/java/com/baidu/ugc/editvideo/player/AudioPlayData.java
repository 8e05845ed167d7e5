package com.baidu.ugc.editvideo.player;

import java.io.Serializable;

/**
 * A piece of audio of a track: the file, its part from start to end (milliseconds) and its volume.
 */
public class AudioPlayData implements Serializable {

    public String audioPath;

    public int start;

    public int end;

    public float volume;

    public AudioPlayData(String audioPath, int start, int end, float volume) {
        this.audioPath = audioPath;
        this.start = start;
        this.end = end;
        this.volume = volume;
    }
}
