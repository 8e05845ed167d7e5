package com.baidu.ugc.editvideo.record.entity;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.ugc.editvideo.data.text.TextFontEntity;
import com.baidu.ugc.editvideo.data.text.TextStyleEntity;

import java.io.Serializable;

/**
 * An edit template as read from its folder: its id, its track config, and the text style and
 * font its texts use.
 */
public class TemplateInfo implements Serializable {

    public String id;

    public String dir;

    public MediaTrackConfig trackConfig;

    public TextStyleEntity textStyleEntity;

    public TextFontEntity textFontEntity;
}
