/*
 * Draws a horizontal slider whose zero point is the middle of the bar, turning the thumb's offset
 * from that midpoint into a signed value in steps of perInMS pixels, with 100 steps across the
 * whole slide range. The starting thumb position comes from a stored float preference, or 30 steps
 * left of centre if none is stored. A touch that begins within 40 dp of the thumb drags it,
 * clamped to the bar ends. The listener hears onProgressBefore on down, onProgressChanged on each
 * move, and onProgressAfter with the final signed value on up, and the filled segment is drawn
 * between the midpoint and the thumb.
 */
package com.baidu.rap.app.record.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.rap.R;
import common.utils.DisplayUtils;

public class MiddleRangeSeekBar extends View {
    public static final String TAG = "MiddleRangeSeekBar";
    private static final String AUDIO_TURN_TIME = "audio_turn_time";
    /**
     * Number of steps across mSlideTotalDistance, so a thumb at either end sits 50 steps from the
     * middle.
     */
    public static final int MAX_SEEK_COUNT = 100;
    private Drawable mThumb;                        //滑块
    private Drawable mDefaultBack;                   //默认背景
    private Drawable mSlideBack;                     //拖动背景
    private int mSeekBarHeight;                     //进度条的高度
    private int mSeekBarWidth;                      //进度条的宽度
    private int mThumbHeight;                       //滑块的高度
    private int mThumbWidth;                        //滑块的宽度
    private OnSeekBarChangeListener mSeekBarChangeListener;           //滑动监听
    private int mThumbCenterPosition = 0;           //滑块中心所在位置
    private int mSlideTotalDistance = 0;            //所能拖动的最大距离
    private boolean mFlag;                          //标记是否进行拖动SeekBar
    private int startX = 0;                         //记录初始位置
    /**
     * Pixels per step of the signed value reported by getCurrentTime.
     */
    private float perInMS;                         //每增加1ms进度条增长的像素.

    public MiddleRangeSeekBar(Context context) {
        super(context);
        init();
    }

    public MiddleRangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MiddleRangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        mSeekBarHeight = DisplayUtils.dp2px(2);
        // The width comes from the screen width minus 122 dp rather than from the layout, and
        // onMeasure enforces it.
        mSeekBarWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(122);
        mThumbHeight = DisplayUtils.dp2px(16);
        mThumbWidth = DisplayUtils.dp2px(16);
        mSlideTotalDistance = mSeekBarWidth - mThumbWidth;
        // For example, a 700 px bar with a 48 px thumb slides 652 px, so one step is 6.52 px.
        perInMS = mSlideTotalDistance / (MAX_SEEK_COUNT * 1.0f);
        // -1 means nothing is stored. A stored value t places the thumb t steps left of centre,
        // which getCurrentTime then reads back as about -t.
        float audio_turn_time = PreferenceUtils.getFloat2(AUDIO_TURN_TIME, -1);
        if (audio_turn_time == -1) {
            // The default is 30 steps left of centre: with the numbers above, 350 - (int)195.6 =
            // 155 px.
            mThumbCenterPosition = mSeekBarWidth / 2 - (int) (perInMS * 30);
        } else {
            mThumbCenterPosition = mSeekBarWidth / 2 - (int) (perInMS * audio_turn_time);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs, so the view is always the computed bar width by the
        // thumb height.
        setMeasuredDimension(mSeekBarWidth, mThumbHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the 2 dp track vertically within the thumb-high view.
        int top = (mThumbHeight - mSeekBarHeight) / 2;
        int buttom = top + mSeekBarHeight;
        //绘制Progress
        canvas.save();
        // The track is inset by half a thumb at each end, so it spans exactly the range the thumb
        // centre can occupy.
        mDefaultBack.setBounds(mThumbWidth / 2, top, mSeekBarWidth - mThumbWidth / 2, buttom);
        mDefaultBack.draw(canvas);
        canvas.restore();

        //绘制进度
        canvas.save();
        // The fill runs from the midpoint toward the thumb on whichever side it sits. At the
        // midpoint the bounds have zero width.
        if (mThumbCenterPosition > mSeekBarWidth / 2) {        //中间滑块在 中线点右侧，则从中线点到滑块点 覆盖进度
            mSlideBack.setBounds(mSeekBarWidth / 2, top, mThumbCenterPosition, buttom);
        } else if (mThumbCenterPosition < mSeekBarWidth / 2) {  //中间滑在 中线点左侧，则从滑块点到中线点 覆盖进度
            mSlideBack.setBounds(mThumbCenterPosition, top, mSeekBarWidth / 2, buttom);
        } else {
            mSlideBack.setBounds(mThumbCenterPosition, top, mSeekBarWidth / 2, buttom);
        }
        mSlideBack.draw(canvas);
        canvas.restore();
        //绘制Thumb
        mThumb.setBounds(mThumbCenterPosition - mThumbWidth / 2, 0, mThumbCenterPosition
                + mThumbWidth / 2, mThumbHeight);
        mThumb.draw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不要拦截我的事件
                startX = (int) event.getX();
                // A drag counts only if it starts near the thumb. Otherwise moves are ignored
                // until the next down.
                mFlag = getAreaFlag(startX, mThumbCenterPosition);//判断此次Move事件的发生位置是否符合要求
                if (mSeekBarChangeListener != null && mFlag == true) {
                    mSeekBarChangeListener.onProgressBefore();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mFlag) {
                    // Clamps the centre between half a thumb from the left and mSlideTotalDistance
                    // plus half a thumb, so the thumb never leaves the bar.
                    if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {    //到达最左边
                        mThumbCenterPosition = mThumbWidth / 2;
                    } else if (event.getX() >= mSeekBarWidth - mThumbWidth / 2) {//到达最右边
                        mThumbCenterPosition = mSlideTotalDistance + mThumbWidth / 2;
                    } else {
                        mThumbCenterPosition = (int) event.getX();
                    }
                    if (mSeekBarChangeListener != null) {
                        // The second argument is the pixel distance from where the finger went
                        // down, not a step count. The last argument is the signed step value.
                        mSeekBarChangeListener.onProgressChanged(this, Math.abs(mThumbCenterPosition - startX), mSlideTotalDistance, getCurrentTime());
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSeekBarChangeListener != null && mFlag == true) {
                    mSeekBarChangeListener.onProgressAfter(getCurrentTime());
                }
                break;
        }
        // Always returns true so this view keeps receiving the move and up events of the gesture.
        return true;
    }

    /**
     * 判断是否拖动当前的seekbar
     *
     * @param who  用户点击位置
     * @param ref  当前滑块位置
     * @return 是否拖动当前seekbar
     */
    private boolean getAreaFlag(int who, int ref) {
        // The grab band reaches 40 dp each side of the thumb centre, much wider than the 16 dp
        // thumb itself.
        return who >= ref - DisplayUtils.dp2px(40)
                && who <= ref + DisplayUtils.dp2px(40);
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        // Takes a pixel position for the thumb centre, not a step value, and clamps it the same
        // way a drag does. No listener is called.
        if (progress < 0 || progress <= mThumbWidth / 2) {
            mThumbCenterPosition = mThumbWidth / 2;
        } else if (progress >= mSeekBarWidth - mThumbWidth / 2) {
            mThumbCenterPosition = mSlideTotalDistance + mThumbWidth / 2;
        } else {
            mThumbCenterPosition = progress;
        }
        invalidate();
    }

    /**
     * 获取当前滑块所在的时间
     *
     * @return 当前时间
     */
    public int getCurrentTime() {
        int currentTime = 0;
        int midLinePosition = mSeekBarWidth / 2;
        if (mThumbCenterPosition < midLinePosition) { // 在中线点左边
            // Left of centre reads negative and is rounded to the nearest step: 155 px against a
            // 350 px midpoint at 6.52 px per step gives -round(29.9) = -30.
            currentTime = -Math.round(((midLinePosition - mThumbCenterPosition) / perInMS));
        } else if (mThumbCenterPosition > midLinePosition) { // 在中线点右边
            currentTime = Math.round(((mThumbCenterPosition - midLinePosition) / perInMS));
        } else {
            currentTime = 0;
        }
        return currentTime;
    }

    public float getPerInMS() {
        return perInMS;
    }

    public int getThumbCenterPosition() {
        return mThumbCenterPosition;
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListene) {
        this.mSeekBarChangeListener = seekBarChangeListene;
    }

    /**
     * 监听事件
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(MiddleRangeSeekBar seekBar, double progress, int slideTotal, int totalProgress);

        void onProgressAfter(int totalProgress);

        void onProgressBefore();
    }

}
