package com.baidu.minivideo.effect.core.vlogedit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A track of an edit template: its type ("input", "input_blank", "multi_input", "effect",
 * "sticker", ...) and its segments.
 */
public class MediaTrack implements Serializable {

    public String trackType;

    public List<MediaSegment> mediaSegments = new ArrayList<>();

    public MediaTrack() {
    }

    public MediaTrack(String trackType) {
        this.trackType = trackType;
    }
}
