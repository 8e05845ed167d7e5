package com.baidu.minivideo.effect.core.vlogedit;

import java.io.Serializable;
import java.util.List;

/**
 * One animation of an effect: its time span (milliseconds, from the effect's start) and the shader
 * parameters it animates.
 */
public class MediaOneAEffect implements Serializable {

    public long start;

    public long end;

    public List<ShaderParams> aParams;
}
