/*
 * Shows a tap-to-focus marker: a bitmap drawn around the view center that, when startAnimation
 * runs, shrinks from three times its size to normal and then fades out. The view starts fully
 * transparent. The scale set's start listener makes it opaque, and its end listener starts a fade
 * animator, built on first use, whose own end clears isShowing. Both animators are built once and
 * reused, and a restart cancels any that is running before the set starts again.
 */
package com.baidu.live.master.core.panel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.live.sdk.res.R;

public class AlaLiveFocusCircleView extends View {
    /**
     * Built when the scale set first ends and reused afterwards; it animates alpha from 1 to 0
     * over 960 ms.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 圆圈画笔线宽
     */
    private int strokeWidth = 4;

    /**
     * Decoded once from a drawable resource in initView and drawn on every onDraw.
     */
    private Bitmap focusBitmap;

    /**
     * 动画集合
     */
    private AnimatorSet animatorSet;

    /**
     * 是否展示中
     */
    private boolean isShowing = false;

    public AlaLiveFocusCircleView(Context context) {
        super(context);
        initView(context);
    }

    public AlaLiveFocusCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public AlaLiveFocusCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#ffffffff"));
        this.paint.setStrokeWidth(strokeWidth);
        //初始透明，动画开始时再显示
        setAlpha(0.0f);
        this.focusBitmap = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.camera_focus);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBitmap(canvas);
    }

    private void drawBitmap(Canvas canvas) {
        // The top-left corner sits 80 pixels left of and above the view center, so a 160-pixel
        // bitmap ends up centered.
        canvas.drawBitmap(focusBitmap,
                getWidth() / 2 - 80,
                getHeight() / 2 - 80,
                paint);
    }

    /**
     * 显示聚焦
     */
    public void startAnimation() {
        this.isShowing = true;
        if (this.animatorSet == null) {
            // Scales linearly from 3x through 2x to 1x over 500 ms; the pivot is left at the view
            // center, so the marker contracts onto the point it was translated to.
            final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 3f, 2f, 1f);
            final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 3f, 2f, 1f);
            this.animatorSet = new AnimatorSet();
            this.animatorSet.play(scaleXAnim).with(scaleYAnim);
            this.animatorSet.setInterpolator(new LinearInterpolator());
            this.animatorSet.setDuration(500);
            // The listener is attached only when the set is first built, so later calls do not
            // stack more listeners.
            this.animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (fadeAnimator == null) {
                        fadeAnimator = ObjectAnimator.ofFloat(AlaLiveFocusCircleView.this, "alpha", 1f, 0f);
                        fadeAnimator.setDuration(960);
                        fadeAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isShowing = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                    }
                    fadeAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            // The set is cancelled before the fade is checked because cancelling an animator runs
            // its end callback, which starts the fade here; the next check then stops that fade
            // too.
            if (this.animatorSet.isRunning()) {
                this.animatorSet.cancel();
            }
            if (fadeAnimator != null && fadeAnimator.isRunning()) {
                this.fadeAnimator.cancel();
            }
        }
        // Both branches reach this call, so every call replays the whole shrink-then-fade
        // sequence.
        this.animatorSet.start();
    }

}
