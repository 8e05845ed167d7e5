/*
 * Draws value labels on a seek bar: a label that follows the thumb showing the current value, plus
 * dimmer start and end labels below it. initView reads text colour and size, start and end values,
 * a unit and a display mode from attributes. On each draw, getTextLocation formats the current
 * value, then onDraw picks the label's x offset from progress ranges. onTouchEvent invalidates so
 * the label moves during a drag. A nonzero startProgress switches to fixed end labels and offsets
 * the shown value.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.baidu.rap.ViewIds;
import com.baidu.rap.app.editvideo.helper.ScreenUtils2;

import java.text.DecimalFormat;

public class MoveTextSeekBar extends AppCompatSeekBar {

    private Paint mPaint;

    private int mTextColor;

    private float mTextSize;

    private boolean mIsNeedText;

    private Context mContext;

    // 阈值文字
    private String mText;

    // 文字宽度
    private float mTextWidth;

    // 文字基线坐标
    private float mTextBaseLineY;

    // 滑动条起始阈值
    private float mStartTxt = 0.0f;

    private int startProgress;

    // 滑动条终点值
    private float mEndTxt = 100.0f;

    // 阈值单位
    private String mUnitTxt = "";

    private boolean isNoDefaultAddShow;

    private static final int ORIENTATION_TOP = 1;

    private static final int ORIENTATION_BOTTOM = 2;

    public MoveTextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    public MoveTextSeekBar(Context context) {
        this(context, null);
    }

    public MoveTextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read by index into the styleable array; the defaults are white text, a
        // size of 15 px, a 0 to 100 range and the default display mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.ClipViewLayoutStyleable.MoveTextSeekBar);
        mTextColor = typedArray.getColor(2, 0xffffffff);
        mTextSize = typedArray.getDimension(0, 15.0f);
        mStartTxt = typedArray.getFloat(3, 0);
        mEndTxt = typedArray.getFloat(4, 100);
        mUnitTxt = typedArray.getString(5);
        isNoDefaultAddShow = typedArray.getBoolean(6, false);
        typedArray.recycle();
        // An absent unit attribute gives null, which would otherwise print as the text "null".
        if (mUnitTxt == null) {
            mUnitTxt = "";
        }
        // 初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        // 设置阈值文字准备状态为true
        mIsNeedText = true;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsNeedText) {
            return;
        }
        getTextLocation();
        // The thumb x uses integer arithmetic before widening: bounds width 601, progress 33, max
        // 100 gives 19833 / 100 = 198.
        float x = getProgressDrawable().getBounds().width() * getProgress() / getMax();
        // Every label is drawn 26 dp below the baseline computed in getTextLocation.
        float offsetY = ScreenUtils2.dp2px(26);
        float y = mTextBaseLineY;
        float layerY = y + offsetY;
        // Start and end labels use translucent white; the colour is set back to mTextColor before
        // the current value is drawn.
        mPaint.setColor(Color.parseColor("#66FFFFFF"));
        float textX;
        if (startProgress == 0) {
            // 根据进度调整阈值文字的坐标位置
            if (isNoDefaultAddShow) {
                if (!TextUtils.isEmpty(mUnitTxt)) {
                    if (getProgress() == 0) {
                        textX = ScreenUtils2.dp2px(11);
                    } else if (getProgress() > 0 && getProgress() < getMax()) {
                        textX = x - ScreenUtils2.dp2px(1);
                    } else if (getProgress() == getMax()) {
                        textX = getWidth() - ScreenUtils2.dp2px(25) - mPaint.measureText(mUnitTxt);
                    } else {
                        textX = 0;
                    }
                } else {
                    if (getProgress() == 0) {
                        textX = ScreenUtils2.dp2px(11);
                    } else if (getProgress() > 0 && getProgress() < getMax()) {
                        textX = x + mTextWidth / 2 - ScreenUtils2.dp2px(1);
                    } else if (getProgress() == getMax()) {
                        textX = getWidth() - ScreenUtils2.dp2px(25);
                    } else {
                        textX = 0;
                    }
                }
            } else {
                if (getProgress() == 0) {
                    textX = x + mTextWidth / 2 + ScreenUtils2.dp2px(8);
                } else if (getProgress() < 10) {
                    textX = x + mTextWidth / 2 + ScreenUtils2.dp2px(6);
                } else if (getProgress() > 98) {
                    textX = x + mTextWidth / 2 - ScreenUtils2.dp2px(11);
                } else if (getProgress() >= 10 && getProgress() < 100 && getProgress() == getMax()) {
                    textX = x + mTextWidth / 2 - ScreenUtils2.dp2px(3);
                } else {
                    // 设置X坐标为居中显示
                    textX = x + mTextWidth / 2 + ScreenUtils2.dp2px(1);
                }
            }

            canvas.drawText(getNumberString(mStartTxt) + mUnitTxt, ScreenUtils2.dp2px(11), layerY, mPaint);
            String endTxt = getNumberString(mEndTxt) + mUnitTxt;
            // Without a unit, the right inset depends on the end value: 50 gives 20 dp, 0.5 gives
            // 25 dp, 5 gives 15 dp, and exactly 10 or anything from 100 up gives 25 dp.
            if (TextUtils.isEmpty(mUnitTxt)) {
                if (mEndTxt > 10 && mEndTxt < 100) {
                    canvas.drawText(endTxt, getWidth() - ScreenUtils2.dp2px(20), layerY, mPaint);
                } else if ((mEndTxt < 1) && (mEndTxt > 0)) {
                    canvas.drawText(endTxt, getWidth() - ScreenUtils2.dp2px(25), layerY, mPaint);
                } else if (mEndTxt < 10) {
                    canvas.drawText(endTxt, getWidth() - ScreenUtils2.dp2px(15), layerY, mPaint);
                } else {
                    canvas.drawText(endTxt, getWidth() - ScreenUtils2.dp2px(25), layerY, mPaint);
                }
            } else {
                float unitWidth = mPaint.measureText(mUnitTxt);
                canvas.drawText(endTxt, getWidth() - ScreenUtils2.dp2px(25) - unitWidth, layerY, mPaint);
            }
        } else {
            // Progress from 20 to 29 matches none of the earlier bands and falls to the last
            // branch's +7 dp offset.
            if (getProgress() == 0) {
                textX = x + mTextWidth / 2 + ScreenUtils2.dp2px(3);
            } else if (getProgress() <= 10) {
                textX = x + mTextWidth / 2 - ScreenUtils2.dp2px(4);
            } else if (getProgress() < 20) {
                textX = x + mTextWidth / 2 - ScreenUtils2.dp2px(0);
            } else if (getProgress() >= 30) {
                textX = x + mTextWidth / 2 - ScreenUtils2.dp2px(3);
            } else {
                textX = x + mTextWidth / 2 + ScreenUtils2.dp2px(7);
            }
            canvas.drawText("-20", ScreenUtils2.dp2px(11), layerY, mPaint);
            canvas.drawText("10", getWidth() - ScreenUtils2.dp2px(20), layerY, mPaint);
        }
        mPaint.setColor(mTextColor);
        // 画阈值文字
        canvas.drawText(mText, textX, layerY, mPaint);
    }

    /**
     * 得到滑块文字的位置以及文字的参数
     */
    private void getTextLocation() {
        // 得到滑块显示数值
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Scaled mode: with mEndTxt 2, max 100 and progress 25, perUnit is 0.02 and the text is
        // "0.5" plus the unit.
        if (isNoDefaultAddShow) {
            float perUnit = mEndTxt / getMax();
            mText = getNumberString((startProgress + getProgress()) * perUnit) + mUnitTxt;
        } else {
            // The two ints are added before the unit is appended, so startProgress 5 and progress
            // 3 show as "8".
            mText = startProgress + getProgress() + mUnitTxt;
        }
        // 文字的宽度
        mTextWidth = mPaint.measureText(mText);
        // The baseline depends only on the font metrics, not on progress, so it is the same for
        // every label.
        mTextBaseLineY = metrics.descent + (metrics.descent - metrics.ascent) / 2;
    }

    /**
     * Any nonzero value makes onDraw use the fixed "-20" and "10" labels and adds this offset to
     * the shown value.
     */
    public void setStartProgress(int startProgress) {
        this.startProgress = startProgress;
    }

    /**
     * 让滑块拖动的时候可以重新计算以及写入 Text 文本
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Invalidates before the base class handles the touch, so the label is redrawn at the new
        // progress.
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * 设置是否需要在拖动信号改变sb显示Text
     */
    public void setIsNeedText(boolean needText) {
        mIsNeedText = needText;
    }

    /**
     * Returns an integer string when the value matches its truncation to three decimals, so 3.0
     * gives "3" and 2.5 gives "2.5". Other values are formatted to one decimal, using the default
     * locale's separator.
     */
    public String getNumberString(float value) {
        int intValue = (int) value;
        if (intValue * 1000 == (int) (value * 1000)) {
            return intValue + "";
        }
        DecimalFormat df = new DecimalFormat("##0.0");
        return df.format(value);
    }
}
