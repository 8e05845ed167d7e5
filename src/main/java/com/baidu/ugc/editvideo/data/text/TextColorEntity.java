package com.baidu.ugc.editvideo.data.text;

import java.io.Serializable;

/**
 * The colour of a text (subtitle or template text).
 */
public class TextColorEntity implements Serializable {

    public int mColorInfo;
}
