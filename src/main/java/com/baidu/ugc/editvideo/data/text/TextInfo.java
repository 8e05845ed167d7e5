package com.baidu.ugc.editvideo.data.text;

import java.io.Serializable;

/**
 * One layer of a text style: its colour, stroke and shadow.
 */
public class TextInfo implements Serializable {

    public int mTextColor;

    public int mStrokeColor;

    public float mStrokeWidth;

    public int mShadowColor;

    public float mShadowRadius;
}
