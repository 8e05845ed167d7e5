package com.baidu.ugc.editvideo.subtitle;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.baidu.ugc.editvideo.data.text.TextColorEntity;
import com.baidu.ugc.editvideo.data.text.TextStyleEntity;

import java.io.Serializable;

/**
 * One subtitle: its Chinese line (and English line), its time span in milliseconds, its place and
 * size on the video, and its own look; 0 (or -1 for the flags and percents) means "take the
 * config's value".
 */
public class SubTitleUnit implements Serializable {

    public String line;

    public String engLine;

    public long startTime;

    public long endTime;

    public int x = -1;

    public int y = -1;

    public int width;

    public int height;

    public float leftPercent = -1f;

    public float topPercent = -1f;

    public boolean mIsNeedCache = true;

    public int padding;

    public int backgroudPaddingLeft;

    public int backgroudPaddingTop;

    public Paint.Align textGravity = Paint.Align.CENTER;

    public int textColor;

    public float textSize;

    public int engTextColor;

    public float engTextSize;

    public int chineseShadowColor;

    public int engShadowColor;

    public int isChineseBold = -1;

    public int isChineseItalic = -1;

    public int isEngBold = -1;

    public int isEngItalic = -1;

    public int isChineseCenterBlank = -1;

    public int isEngCenterBlank = -1;

    public SubTitleConfig.ShadowConfig chineseShadowConfig;

    public SubTitleConfig.ShadowConfig engShadowConfig;

    public SubTitleConfig.StrokeConfig chineseStrokeConfig;

    public SubTitleConfig.StrokeConfig engStrokeConfig;

    public transient Typeface chineseTypeface;

    public transient Typeface engTypeface;

    public TextColorEntity mTextColorEntity;

    public TextStyleEntity mTextStyleEntity;

    public transient Bitmap textBitmap;
}
