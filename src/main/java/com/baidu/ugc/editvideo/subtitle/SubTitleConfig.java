package com.baidu.ugc.editvideo.subtitle;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.baidu.ugc.editvideo.data.text.TextColorEntity;
import com.baidu.ugc.editvideo.data.text.TextStyleEntity;

import java.io.Serializable;

/**
 * How the subtitles of an edit are laid out and drawn: the video size they sit on, their default
 * colours, sizes, fonts, shadows and strokes (Chinese line and English line), paddings and place.
 * A unit's own values win over these defaults.
 */
public class SubTitleConfig implements Serializable {

    public int mVideoWidth;

    public int mVideoHeight;

    /** 0: at the centre point, 1: at the bottom, 2: at the top. */
    public int gravity;

    public float mScale = 1f;

    public Paint.Align textGravity = Paint.Align.CENTER;

    public int innerPadding;

    public int mMinLeftPadding;

    public int mMinRightPadding;

    public int mBottomPadding;

    public int mLinePadding;

    public transient PointF mCenterPoint = new PointF();

    public int mDefaultChsTextColor;

    public int mDefaultChsTextSize;

    public int mDefaultEngTextColor;

    public int mDefaultEngTextSize;

    public int mShadowColor;

    public int engShadowColor;

    public int maxChineseLineNum = 2;

    public int maxEngLineNum = 2;

    public boolean mIsNeedEng;

    public int isChineseBold;

    public int isChineseItalic;

    public int isEngBold;

    public int isEngItalic;

    public int isChineseCenterBlank;

    public int isEngCenterBlank;

    public TypefaceConfig chineseTypefaceConfig;

    public transient Typeface chineseTypeface;

    public transient Typeface engTypeface;

    public ShadowConfig chineseShadowConfig;

    public ShadowConfig engShadowConfig;

    public StrokeConfig chineseStrokeConfig;

    public StrokeConfig engStrokeConfig;

    public TextColorEntity mTextColorEntity;

    public TextStyleEntity mTextStyleEntity;

    /**
     * Where a font comes from: mInputType 1 an asset, 2 a file; mSource its name or path.
     */
    public static class TypefaceConfig implements Serializable {
        public int mInputType;

        public String mSource;
    }

    public static class ShadowConfig implements Serializable {
        public float shadowRadius;

        public float shadowDx;

        public float shadowDy;
    }

    public static class StrokeConfig implements Serializable {
        public float strokeWidth;

        public int strokeColor;
    }
}
