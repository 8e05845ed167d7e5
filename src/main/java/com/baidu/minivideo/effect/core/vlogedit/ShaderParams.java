package com.baidu.minivideo.effect.core.vlogedit;

import java.io.Serializable;

/**
 * One uniform of an effect's shader: its name, its kind ("float", "array", "step", "value",
 * "animator"), its values and interpolator, and for value lists the interval (milliseconds) at which
 * the next value is taken, with the time and index of the last one.
 */
public class ShaderParams implements Serializable {

    public String name;

    public String type;

    public float[] values;

    public String interpolator;

    public long timeInterval;

    public long lastTimeInterval;

    public int valuesPointer;
}
