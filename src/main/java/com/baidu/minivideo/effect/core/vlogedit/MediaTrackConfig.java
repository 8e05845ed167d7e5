package com.baidu.minivideo.effect.core.vlogedit;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The tracks and shaders of an edit template (the theme an edit is shown with), read from the
 * template's JSON.
 */
public class MediaTrackConfig implements Serializable {

    public String name;

    public List<MediaTrack> mediaTracks;

    public Map<String, ShaderConfig> shaderConfigMap;
}
