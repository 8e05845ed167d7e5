/*
 * Draws a spinning arc that grows and shrinks, driven by progress callbacks from the base render.
 * computeRender turns a progress value between 0 and 1 into start and end angles, an arc length
 * and a rotation for the whole drawing. draw then paints that arc on a canvas rotated about the
 * center of the inset bounds. The animator listener carries state across repeats: each repeat
 * moves the origins to the current end angle and advances a counter through five steps, so every
 * cycle continues from where the previous one stopped. reset zeroes the angles.
 */
package com.baidu.searchbox.live.floating.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.baidu.searchbox.live.lib.DeviceUtil;

public class BdVideoRotationLoadingRender extends BdVideoLoadingRender {
    // 开始位置时常数
    private static final float START_TRIM_DURATION_OFFSET = 0.5f;
    private static final float END_TRIM_DURATION_OFFSET = 1.0f;
    private static final float DEFAULT_STROKE_WIDTH = 2.0f;
    private static final float DEFAULT_CENTER_RADIUS = 11.5f;
    private static final int DEFAULT_COLOR = Color.WHITE;
    /**
     * The largest distance either end of the arc travels in one cycle: 0.8 × 360 = 288 degrees.
     */
    private static final float MAX_SWIPE_DEGREES = 0.8f * 360f;
    /**
     * Three full turns spread over NUM_POINTS cycles, so each cycle adds 1080 / 5 = 216 degrees of
     * rotation.
     */
    private static final float FULL_GROUP_ROTATION = (3.0f * 360f);
    private static final int DEGREE_360 = 360;
    private static final int NUM_POINTS = 5;
    private static final BdVideoLoadingInterpolator MATERIAL_INTERPOLATOR =
            new BdVideoLoadingInterpolator();

    private float mStrokeWidth;
    private float mCenterRadius;
    private int mCurrentColor;
    private float mStrokeInset;
    private float mStartDegrees;
    private float mEndDegrees;
    private float mSwipeDegrees;
    private float mGroupRotation;

    private float mOriginStartDegrees;
    private float mOriginEndDegrees;
    private float mRotationCount;

    private final Paint mPaint = new Paint();
    private final RectF mTempBounds = new RectF();

    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            storeOriginals();
            mStartDegrees = mEndDegrees;
            // The counter runs 0 to 4 and then wraps to 0. At the wrap the rotation drops from
            // 1080 to 0 degrees, and because 1080 is a multiple of 360 there is no visible jump.
            mRotationCount = (mRotationCount + 1) % (NUM_POINTS);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            mRotationCount = 0;
        }
    };

    public BdVideoRotationLoadingRender(Context context) {
        super(context);
        init(context);
        setupPaint();
        addRenderListener(mAnimatorListener);
    }

    private void init(Context context) {
        mStrokeWidth = DeviceUtil.ScreenInfo.dp2px(context, DEFAULT_STROKE_WIDTH);
        mCenterRadius = DeviceUtil.ScreenInfo.dp2px(context, DEFAULT_CENTER_RADIUS);
        mCurrentColor = DEFAULT_COLOR;
        // mWidth and mHeight come from the base render. They are read once here, so later size
        // changes do not update the inset.
        initStrokeInset(mWidth, mHeight);
    }

    private void setupPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void draw(Canvas canvas) {
        final int saveCount = canvas.save();
        mTempBounds.set(mBounds);
        // Pulls the bounds in so the stroke, which is centered on the path, is not clipped at the
        // edges.
        mTempBounds.inset(mStrokeInset, mStrokeInset);
        canvas.rotate(mGroupRotation, mTempBounds.centerX(),
                mTempBounds.centerY());
        // Nothing is drawn while the arc length is zero, as it is right after reset.
        if ((mSwipeDegrees != 0f)) {
            mPaint.setColor(mCurrentColor);
            canvas.drawArc(mTempBounds, mStartDegrees, mSwipeDegrees, false,
                    mPaint);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * The rotation is 216 × progress + 216 × count. For example, with count 2 and progress 0.5
     * this gives 108 + 432 = 540 degrees.
     */
    @Override
    protected void computeRender(float renderProgress) {

        // start值计算
        if (renderProgress <= START_TRIM_DURATION_OFFSET) {
            // In the first half only the start angle moves. For example, progress 0.25 gives
            // startTrimProgress 0.5, which is then passed through the interpolator.
            final float startTrimProgress = renderProgress / (START_TRIM_DURATION_OFFSET);
            mStartDegrees = mOriginStartDegrees
                    + MATERIAL_INTERPOLATOR.getInterpolation(startTrimProgress) * MAX_SWIPE_DEGREES;
        }

        //end值计算
        if (renderProgress > START_TRIM_DURATION_OFFSET) {
            // In the second half only the end angle moves. For example, progress 0.75 gives (0.75
            // − 0.5) / 0.5 = 0.5.
            final float endTrimProgress = (renderProgress - START_TRIM_DURATION_OFFSET)
                    / (END_TRIM_DURATION_OFFSET - START_TRIM_DURATION_OFFSET);
            mEndDegrees = mOriginEndDegrees
                    + MATERIAL_INTERPOLATOR.getInterpolation(endTrimProgress) * (MAX_SWIPE_DEGREES);
        }

        //swipe计算
        if (Math.abs(mEndDegrees - mStartDegrees) > 0) {
            // When both ends coincide the previous arc length is kept.
            mSwipeDegrees = (mEndDegrees - mStartDegrees);
        }

        //旋转角度
        mGroupRotation = ((FULL_GROUP_ROTATION / NUM_POINTS) * renderProgress)
                + (FULL_GROUP_ROTATION * (mRotationCount / NUM_POINTS));
    }

    @Override
    protected void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    protected void setColorFilter(ColorFilter filter) {
        mPaint.setColorFilter(filter);
    }

    @Override
    protected void reset() {
        // Only the angles are cleared. mRotationCount and mGroupRotation keep their values until
        // the next start or the next computeRender call.
        resetOriginals();
    }

    private void initStrokeInset(float width, float height) {
        final float minSize = Math.min(width, height);
        float strokeInset = minSize / 2.0f - mCenterRadius;
        /**
         * The stroke inset is the line thickness / 2 and is applied directly to the center
         * radius:
         */
        final float minInset = (float) Math.ceil(mStrokeWidth / 2.0f);
        // When the view is smaller than twice the center radius the inset would be negative. It is
        // clamped to half the stroke width, rounded up, so the stroke stays inside the bounds.
        if (strokeInset < minInset) {
            strokeInset = minInset;
        }
        mStrokeInset = strokeInset;
    }

    private void storeOriginals() {
        mOriginEndDegrees = mEndDegrees;
        // Both origins take the end angle, so the next cycle begins from the point where this one
        // ended.
        mOriginStartDegrees = mEndDegrees;
    }

    private void resetOriginals() {
        mOriginEndDegrees = 0;
        mOriginStartDegrees = 0;
        mEndDegrees = .0f;
        mStartDegrees = .0f;
        mSwipeDegrees = .0f;
    }
}
