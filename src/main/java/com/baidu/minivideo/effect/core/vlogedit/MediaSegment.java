package com.baidu.minivideo.effect.core.vlogedit;

import java.io.Serializable;

/**
 * One segment of a media track: its time span (milliseconds), its type and the LUT it uses.
 */
public class MediaSegment implements Serializable {

    public String type;

    public long start;

    public long end;

    public String lutConfigKey;

    public String scaleType;
}
