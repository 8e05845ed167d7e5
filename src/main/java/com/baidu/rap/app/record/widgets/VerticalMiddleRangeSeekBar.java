/*
 * Draws a 220 dp vertical slider whose zero point is the middle, mapping the thumb's distance
 * above or below that point to a signed value in steps of perInMS pixels, with 32 steps over the
 * whole slide range. It starts centred. A touch within 40 dp of the thumb drags it, clamped to the
 * bar ends, and the listener hears onProgressBefore, then onProgressChanged on each move, then
 * onProgressAfter with the final value. Above the middle is positive and below is negative, and
 * setProgress places the thumb from such a value. The filled segment runs from the thumb down to
 * the bottom.
 */
package com.baidu.rap.app.record.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import common.utils.DisplayUtils;

public class VerticalMiddleRangeSeekBar extends View {
    public static final String TAG = "VerticalRangeSeekBar";
    //滑块
    private Drawable mThumb;

    private Drawable mDefaultBack;//默认背景

    private Drawable mSlideBack;//拖动背景

    private int mSeekBarHeight;//进度条的高度
    private int mSeekBarWidth;//进度条的宽度
    private int mThumbHeight;//滑块的高度
    private int mThumbWidth;//滑块的宽度

    private OnSeekBarChangeListener mSeekBarChangeListener;//滑动监听

    private int mThumbCenterPosition = 0;//滑块中心所在位置
    private int mSlideTotalDistance = 0;//所能拖动的最大距离
    private boolean mFlag;//标记是否进行拖动SeekBar
    private int startY = 0;//记录初始位置
    /**
     * Steps over the full slide range, giving 16 above the middle and 16 below it.
     */
    private int seekCount = 32;
    private float perInMS;//每增加1ms进度条增长的像素

    public VerticalMiddleRangeSeekBar(Context context) {
        super(context);
        init();
    }

    public VerticalMiddleRangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalMiddleRangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mThumb = getResources().getDrawable(R.drawable.thumb_activated);
        mDefaultBack = getResources().getDrawable(R.drawable.progress_defalut);
        mSlideBack = getResources().getDrawable(R.drawable.custom_progress);

        // 此处进度条长宽定义与SeekBar横向定义是不一样的
        mSeekBarHeight = DisplayUtils.dp2px(220);
        mSeekBarWidth = DisplayUtils.dp2px(2);
        mThumbHeight = DisplayUtils.dp2px(16);
        mThumbWidth = DisplayUtils.dp2px(16);

        mSlideTotalDistance = mSeekBarHeight - mThumbHeight;
        // For example, at 3 px per dp the slide range is 660 - 48 = 612 px, so one step is 19.125
        // px.
        perInMS = mSlideTotalDistance / (seekCount * 1.0f);

        // Starts at the midpoint, which reads as 0.
        mThumbCenterPosition = mSeekBarHeight / 2;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is the thumb plus 20 dp, leaving 10 dp on each side to match the 10 dp offset
        // used in onDraw.
        setMeasuredDimension(mThumbWidth + DisplayUtils.dp2px(20), mSeekBarHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int offsetX = DisplayUtils.dp2px(10);
        // Centres the 2 dp track under the thumb, which is shifted right by offsetX.
        int left = (mThumbWidth - mSeekBarWidth) / 2 + offsetX;
        int right = left + mSeekBarWidth;
        //绘制Progress
        canvas.save();
        mDefaultBack.setBounds(left, mThumbHeight / 2, right, mSeekBarHeight - mThumbHeight / 2);
        mDefaultBack.draw(canvas);
        canvas.restore();

        //绘制进度
        canvas.save();
        // The fill always runs from the thumb centre to the bottom edge, so it grows as the thumb
        // moves up.
        mSlideBack.setBounds(left, mThumbCenterPosition, right, mSeekBarHeight);
        mSlideBack.draw(canvas);
        canvas.restore();

        int threadThumbCenterPosition;//滑块中心所在位置
        // The thumb's top edge is held at 0 so the thumb is not drawn above the view.
        threadThumbCenterPosition = mThumbCenterPosition - mThumbHeight / 2 < 0 ? 0 : mThumbCenterPosition - mThumbHeight / 2;
        //绘制Thumb
        mThumb.setBounds(offsetX, threadThumbCenterPosition, mThumbHeight + offsetX, mThumbCenterPosition + mThumbHeight / 2);
        mThumb.draw(canvas);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不要拦截我的事件
                startY = (int) event.getY();
                // A drag is accepted only when the down lands within 40 dp of the thumb centre
                // vertically.
                mFlag = getAreaFlag(startY, mThumbCenterPosition);//判断此次Move事件的发生位置是否符合要求
                if (mSeekBarChangeListener != null && mFlag == true) {
                    mSeekBarChangeListener.onProgressBefore();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mFlag) {
                    // Clamps the centre between half a thumb from the top and half a thumb from
                    // the bottom.
                    if (event.getY() < 0 || event.getY() <= mThumbHeight / 2) {    //到达最顶部
                        mThumbCenterPosition = mThumbHeight / 2;
                    } else if (event.getY() >= mSeekBarHeight - mThumbHeight / 2) {//到达最底部
                        mThumbCenterPosition = mSlideTotalDistance + mThumbHeight / 2;
                    } else {
                        mThumbCenterPosition = (int) event.getY();
                    }
                    if (mSeekBarChangeListener != null) {
                        // The second argument is the pixel distance from the down position, and
                        // the last argument is the signed step value.
                        mSeekBarChangeListener.onProgressChanged(this, Math.abs(mThumbCenterPosition - startY), mSlideTotalDistance, getCurrentProgress());
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSeekBarChangeListener != null && mFlag == true) {
                    mSeekBarChangeListener.onProgressAfter(getCurrentProgress());
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private boolean getAreaFlag(int who, int ref) {
        // The accepted band runs from 40 dp above the thumb centre to 40 dp below it.
        int maxTouchY = ref - DisplayUtils.dp2px(40);
        int minTouchY = ref + DisplayUtils.dp2px(40);
        if (who >= maxTouchY && who <= minTouchY) {//判定滑块的响应区域位置
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        // Negative values move the thumb below the middle and positive values above it. For
        // example, 8 steps at 19.125 px puts the centre 153 px above 330, at 177. No clamping is
        // applied and no listener is called.
        if (progress < 0) {
            mThumbCenterPosition = (int) (Math.abs(progress) * perInMS) + mSeekBarHeight / 2;
        } else if (progress == 0) {
            mThumbCenterPosition = mSeekBarHeight / 2;
        } else {
            mThumbCenterPosition = mSeekBarHeight / 2 - (int) (Math.abs(progress) * perInMS);
        }
        invalidate();
    }

    /**
     * 获取当前滑块所在的位置
     *
     * @return 当前的进度
     */
    public int getCurrentProgress() {
        int currentProgress = 0;
        int midLinePosition = mSeekBarHeight / 2;
        // Above the midpoint reads positive: a centre at 177 px gives round(153 / 19.125) = 8.
        if (mThumbCenterPosition < midLinePosition) { // 在中线点上边
            currentProgress = Math.round((midLinePosition - mThumbCenterPosition) / perInMS);
        } else if (mThumbCenterPosition > midLinePosition) { // 在中线点下边
            currentProgress = -Math.round((mThumbCenterPosition - midLinePosition) / perInMS);
        } else {
            currentProgress = 0;
        }
        return currentProgress;
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListene) {
        this.mSeekBarChangeListener = seekBarChangeListene;
    }

    /**
     * 监听事件
     */
    public interface OnSeekBarChangeListener {

        void onProgressChanged(VerticalMiddleRangeSeekBar seekBar, double progress, int slideTotal, int totalProgress);

        void onProgressAfter(int totalProgress);

        void onProgressBefore();
    }
}
