/*
 * Hosts the camera focus and exposure controls over a preview: it turns single taps into focus
 * requests, moves a focus marker to the tap, and shows an exposure slider beside it. A caller
 * feeds touches into handleTouch. On up or cancel, a slow tap that moved less than 30 pixels is
 * queued for 100 ms and then handled by handleTapUp, which keeps the focus point away from the
 * screen edges, calls FocusListener.onFocusRequested, animates the marker and puts the slider on
 * the tap's side. Drags on the slider are passed to the same listener as onFocusReset and
 * onExposureChanged.
 */
package com.baidu.live.master.core.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.baidu.ala.recorder.video.camera.CameraUtils;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.sdk.res.R;

public class AlaLiveFoucsExposureViewContainer extends RelativeLayout {

    private Handler handler;
    /**
     * Paging touch slop from ViewConfiguration, used only to test whether a quick repeated tap
     * stayed in place.
     */
    private int touchSlop;
    /**
     * 聚焦动画view
     */
    private AlaLiveFocusCircleView focusCircleView;

    private boolean isFocusEnabled = true;

    private FocusListener focusListener;

    /**
     * 曝光控件
     */
    private AlaLiveExposureView exposureView;

    /**
     * The queued tap runnable and its copied event; a newer tap removes the runnable and recycles
     * the old copy, so at most one tap waits at a time.
     */
    private Runnable pendingTapRunnable;
    private MotionEvent pendingTapEvent;
    /**
     * Screen size read once in init, not the view's measured size; it bounds the focus point and
     * rejects taps below the screen.
     */
    private int containerWidth;
    private int containerHeight;
    private Context context;
    /**
     * Time of the previous up or cancel; two releases under 500 ms apart can mark a quick tap.
     */
    private long lastTapTime;
    /**
     * 是否是快速点击
     */
    private boolean isQuickTap;
    /**
     * 是否触摸摁下
     */
    private boolean isTouchDown;
    /**
     * 点击屏幕时间
     */
    private long pressTime;
    /**
     * 聚焦点下x
     */
    private float pressX;
    /**
     * 聚焦点下y
     */
    private float pressY;

    /**
     * Down position checked against touchSlop for quick taps; pressX and pressY hold the same
     * values for the 30-pixel test.
     */
    private float downX;
    private float downY;

    /**
     * Builds new params each time, centered vertically with equal side margins; callers then add a
     * left or right alignment rule, and a fresh object keeps an earlier rule from carrying over.
     */
    private RelativeLayout.LayoutParams getNewLayoutParams() {
        int exposureViewWidth = context.getResources()
                .getDimensionPixelSize(R.dimen.sdk_ds100);
        int exposureViewHeight = context.getResources()
                .getDimensionPixelSize(R.dimen.sdk_ds240);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(exposureViewWidth, exposureViewHeight);
        int marginHorizontal = context.getResources()
                .getDimensionPixelSize(R.dimen.sdk_ds24);
        layoutParams.setMargins(marginHorizontal, 0, marginHorizontal, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return layoutParams;
    }

    public AlaLiveFoucsExposureViewContainer(Context context) {
        this(context, null);
    }

    public AlaLiveFoucsExposureViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlaLiveFoucsExposureViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The handler is bound to the thread that builds the view, and queued taps run there.
        handler = new Handler();

        containerWidth = DimensionUtil.getScreenWidth(context);
        containerHeight = DimensionUtil.getScreenHeight(context);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledPagingTouchSlop();

        exposureView = new AlaLiveExposureView(context);
        exposureView.setExposureListener(new AlaLiveExposureView.ExposureListener() {
            @Override
            public void onExposureStart() {
                if (focusListener != null) {
                    focusListener.onFocusReset();
                }
            }

            @Override
            public void onExposureChanged(float value) {
                if (focusListener != null) {
                    focusListener.onExposureChanged(value);
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = getNewLayoutParams();
        addView(exposureView, layoutParams);
        // The slider is added invisible; it appears only after a handled tap, and its own
        // scheduleHide hides it again.
        exposureView.setVisibility(View.INVISIBLE);

        //确保有聚焦控件
        ensureFocusCircle();
    }

    public void setFoucsListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }


    /**
     * Always returns true, so the caller sees every event as consumed; MOVE changes no state.
     */
    public boolean handleTouch(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = pressX = event.getX();
                downY = pressY = event.getY();
                pressTime = System.currentTimeMillis();
                isTouchDown = true;
                isQuickTap = false;
            }
            return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                long time = System.currentTimeMillis();
                // A release under 100 ms after the press and under 500 ms after the last release
                // is quick. Example: a press at 1000, a release at 1060 and a last release at 700
                // give 60 and 360, so the tap is quick.
                if ((time - pressTime) < 100L && (time - lastTapTime) < 500L) {
                    isQuickTap = true;
                } else {
                    isQuickTap = false;
                }
                if (!isWithinTouchSlop(event)) {
                    //非原地双击时延迟处理点击
                    schedulePendingTap(event);
                }

                lastTapTime = time;
                break;
            }
        }
        return true;
    }

    /**
     * Returns true only for a quick tap released within touchSlop of the down point on both axes;
     * every other case returns false, which leaves the decision to schedulePendingTap's own
     * checks.
     */
    private boolean isWithinTouchSlop(MotionEvent event) {
        if (isQuickTap) {
            if (Math.abs(downX - event.getX()) < touchSlop
                    && Math.abs(downY - event.getY()) < touchSlop) {
                return true;
            }
        } else if (!isFocusEnabled) {
            return false;
        }
        return false;
    }

    private void schedulePendingTap(final MotionEvent event) {
        // Queues only slow taps that moved less than 30 pixels on each axis; for example, a down
        // at (100, 200) and an up at (120, 215) qualify.
        if (!isQuickTap && isTouchDown && Math.abs(pressX - event.getX()) < 30
                && Math.abs(pressY - event.getY()) < 30) {
            // Cancels any earlier queued tap and recycles its copy, so only the latest tap is
            // handled.
            handler.removeCallbacks(pendingTapRunnable);
            if (pendingTapEvent != null) {
                pendingTapEvent.recycle();
                pendingTapEvent = null;
            }
            // Copies the event so the delayed runnable owns its own instance, which it recycles in
            // finally whether or not the tap is handled.
            final MotionEvent copy = MotionEvent.obtain(event);
            pendingTapEvent = copy;
            pendingTapRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checks the flags and the x distance again when it runs, because later
                        // touches during the 100 ms delay may have changed them.
                        if (!isQuickTap && isTouchDown && Math.abs(pressX - copy.getX()) < 30) {
                            handleTapUp(copy);
                        }
                    } finally {
                        // Clears the field only if it still points at this copy, so a newer queued
                        // event is not lost.
                        if (pendingTapEvent == copy) {
                            pendingTapEvent = null;
                        }
                        copy.recycle();
                    }
                }
            };
            handler.postDelayed(pendingTapRunnable, 100L);
        }
    }

    private boolean handleTapUp(MotionEvent event) {
        // Only ACTION_UP events act here; a queued cancel is returned without effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Taps below the screen height, or inside the sdk_tbds64 strip at the left edge, are
            // consumed without focusing.
            if (y > containerHeight) {
                return true;
            }
            if (x < TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(
                    R.dimen.sdk_tbds64)) {
                return true;
            }
            int viewWidth = containerWidth;
            int viewHeight = containerHeight;
            int focusAreaWidth = 308;
            int focusAreaHeight = 308;
            // The bounds passed are half the 308-pixel focus area in from each screen edge, for
            // example 154 and 926 on a screen 1080 pixels wide.
            x = CameraUtils.clamp(x, focusAreaWidth / 2, viewWidth - focusAreaWidth / 2);
            y = CameraUtils.clamp(y, focusAreaHeight / 2, viewHeight - focusAreaHeight / 2);

            if (focusListener != null) {
                focusListener.onFocusRequested(focusAreaWidth, focusAreaHeight, x, y);
            }

            //得到view的宽度
            int width = 0;
            int height = 0;
            if (focusCircleView == null) {
                ensureFocusCircle();
            } else {
                width = focusCircleView.getWidth();
                height = focusCircleView.getHeight();
                // The marker moves to the raw tap point, not the clamped one; subtracting half its
                // size centers the full-size marker view on the finger.
                focusCircleView.setTranslationX(event.getX() - width / 2);
                focusCircleView.setTranslationY(event.getY() - height / 2);
                focusCircleView.startAnimation();
            }
            //根据点击位置把曝光控件放在左侧或右侧
            if (Math.round(event.getRawX()) < DimensionUtil.getScreenWidth(getContext()) / 2) {
                RelativeLayout.LayoutParams layoutParams = getNewLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                exposureView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = getNewLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                exposureView.setLayoutParams(layoutParams);
            }

            //得到曝光值
            if (focusListener != null) {
                float exposureValue = focusListener.getInitialExposure();
                // A listener value of -1 falls back to the midpoint 0.5; with no listener, the
                // slider keeps its previous value.
                if (exposureValue == -1f) {
                    exposureView.setExposureValue(0.5f);
                } else {
                    exposureView.setExposureValue(exposureValue);
                }
            }
            exposureView.setVisibility(View.VISIBLE);
            // Starts the 3-second hide at once, so the slider disappears unless a touch on it
            // cancels the timer.
            exposureView.scheduleHide();
        }
        return true;
    }

    /**
     * 确保存在聚焦控件
     */
    private void ensureFocusCircle() {
        if (focusCircleView == null) {
            focusCircleView = new AlaLiveFocusCircleView(getContext());
            // Inserts the marker at index 1 when the slider is already there, so it draws above
            // the slider; with no children it goes to index 0.
            int newChildIndex = getChildCount() > 0 ? 1 : 0;
            addView(focusCircleView, newChildIndex, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * getInitialExposure is read on each handled tap and may return -1 for no value; onFocusReset
     * fires when a touch on the slider begins.
     */
    public interface FocusListener {
        void onFocusRequested(int focusAreaWidth, int focusAreaHeight, int x, int y);

        void onFocusReset();

        void onExposureChanged(float value);

        float getInitialExposure();
    }
}
