package com.baidu.rap.app.record.bean;

import java.io.Serializable;

/**
 * The music a record screen plays: the local paths of the original and the accompaniment, and the
 * play state the screen shows.
 */
public class MusicData implements Serializable {

    public String bgOriginalLocalPath;

    public String bgAccompanimentLocalPath;

    public int mProgress;

    public boolean mIsUsing;

    public boolean mIsPlaying;

    public float mVolume;

    public int startPosition;

    public int getStartPosition() {
        return startPosition;
    }
}
