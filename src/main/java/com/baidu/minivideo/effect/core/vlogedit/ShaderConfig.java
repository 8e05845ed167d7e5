package com.baidu.minivideo.effect.core.vlogedit;

import java.io.Serializable;

/**
 * A shader an effect of a template uses: its key and its source files.
 */
public class ShaderConfig implements Serializable {

    public String key;

    public String vertex;

    public String fragment;
}
