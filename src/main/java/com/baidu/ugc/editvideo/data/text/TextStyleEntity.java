package com.baidu.ugc.editvideo.data.text;

import java.io.Serializable;
import java.util.List;

/**
 * The style of a text: its style type, its layers and its background image.
 */
public class TextStyleEntity implements Serializable {

    public int mTextStyleType;

    public List<TextInfo> mTextInfoList;

    public String mBackgroundImagePath;
}
