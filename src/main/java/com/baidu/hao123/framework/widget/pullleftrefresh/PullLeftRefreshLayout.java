/*
 * Wraps one horizontally scrolling child and adds a pull-to-load-more gesture at its end. Once the
 * child cannot scroll further, a leftward drag is intercepted. The child shifts left by a damped
 * offset, a PullingAnimView on the right edge widens by the same amount, and a load-more view
 * slides in whose tip switches to the release hint past a threshold. On release, releaseAnimator
 * eases everything back, and ResetAnimatorListener calls OnRefreshListener at the end if the
 * release hint was showing. The helper views and the animator are created in a posted runnable.
 */
package com.baidu.hao123.framework.widget.pullleftrefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.baidu.hao123.framework.ResourceIds;

/**
 * Description: 横向左滑加载更多
 */

public class PullLeftRefreshLayout extends FrameLayout {

    /**
     * Static, yet reloaded by every constructor from the same string resources. isReleaseHint
     * compares the tip text against the release string.
     */
    private static String pullHintText;
    private static String releaseHintText;

    //更多界面显示阀值
    public static float sShowMoreDimen;
    //加载最大拉出值
    public static float sPullMaxDimen;

    private TextView tipTextView;
    //拖动组件的高度
    private int refreshHeight;
    //未下拉时的宽度
    private int baseWidth;
    //回缩释放动画
    private ValueAnimator releaseAnimator;
    //拖动时显示的刷新组件
    private PullingAnimView pullAnimView;
    //拉出时加载更多的View
    private View loadMoreView;
    private PullingAnimView loadMoreAnimView;
    //左滑动的View
    private View contentView;

    private boolean refreshing = false;
    private boolean scrollState = false;

    private OnRefreshListener refreshListener;
    private AnimStateListener scrollListener;

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(10);
    private float touchDownX;
    private float touchLastX;



    public PullLeftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    public PullLeftRefreshLayout(Context context) {
        this(context, null);
    }

    public PullLeftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        pullHintText=getResources().getString(ResourceIds.StringIds.scan_more);
        releaseHintText=getResources().getString(ResourceIds.StringIds.release_scan_more);
        // Distances in px. 38dp is the drag that switches the tip to the release text, and 120dp
        // caps the content's translation. 20dp is the pull view's idle width and also the minimum
        // pull that plays its back animation.
        sShowMoreDimen= dpToPx(context,38);
        sPullMaxDimen=dpToPx(context,120);
        baseWidth=dpToPx(context,20);
        refreshHeight=dpToPx(context,40);
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.Attrs.PullLeftToRefreshLayout);
        ta.recycle();
        postLayoutInit();
    }

    private void postLayoutInit() {
        // Posted so the child declared in XML is attached first. Until this runs, pullAnimView,
        // loadMoreView and releaseAnimator are null.
        post(new Runnable() {
            @Override
            public void run() {
                contentView = getChildAt(0);
                addPullAnimView();
                addLoadMoreView();
                setupReleaseAnimator();
            }
        });
    }

    private void addPullAnimView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(baseWidth, refreshHeight);
        lp.gravity = Gravity.RIGHT;
        //将刷新组件放在113dp高度的中间
        lp.topMargin = (dpToPx(getContext(),113)) / 2-refreshHeight / 2;
        pullAnimView = new PullingAnimView(getContext());
        pullAnimView.setLayoutParams(lp);
        pullAnimView.setVisibility(View.INVISIBLE);
        pullAnimView.setBezierBackDur(350L);
        addViewInternal(pullAnimView);
    }

    private void addLoadMoreView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) dpToPx(getContext(),113));
        lp.gravity = Gravity.RIGHT;
        // Inflated without attaching, then added through addViewInternal so the one-child check in
        // addView is skipped.
        loadMoreView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.item_load_more, this, false);
        loadMoreView.setLayoutParams(lp);
        loadMoreView.setVisibility(View.INVISIBLE);
        tipTextView= (TextView) loadMoreView.findViewById(ResourceIds.IdRes2.tip_tv);
        loadMoreAnimView= (PullingAnimView) loadMoreView.findViewById(ResourceIds.IdRes2.myAnimView);
        addViewInternal(loadMoreView);
    }

    private void setupReleaseAnimator() {
        if (contentView == null) {
            return;
        }

        // The start value is replaced by setFloatValues on each release. Each frame narrows the
        // pull view and moves the content and the load-more view back together. Passing ease keeps
        // the drag's tip text until the end listener resets it.
        releaseAnimator = ValueAnimator.ofFloat(sPullMaxDimen, 0);
        releaseAnimator.addListener(new ResetAnimatorListener());
        releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();

                ViewGroup.LayoutParams lp = pullAnimView.getLayoutParams();
                lp.width = (int) (baseWidth + v);
                pullAnimView.requestLayout();

                if (contentView != null) {
                    contentView.setTranslationX(-v);
                }

                setLoadMoreOffset(v, true);
            }
        });

        releaseAnimator.setDuration(300);
    }

    private void addViewInternal(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child) {
        // Once the posted init has added its two internal views, further calls throw.
        if (getChildCount() >= 1) {
            throw new RuntimeException("you can only attach one child");
        }

        contentView = child;
        super.addView(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a triggered refresh's return animation runs, events are kept from the children.
        if (refreshing) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchLastX = touchDownX;
                setScrollState(false);
                break;


            case MotionEvent.ACTION_MOVE:
                // Takes over once the finger is more than 10px left of its down point (down at
                // 300, now 285 gives -15) and the content cannot scroll further toward its end.
                if ((ev.getX() - touchDownX < -10) && !canContentScroll()) {
                    setScrollState(true);
                    return true;
                }
                break;

        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return super.onTouchEvent(ev);
        }

        // Keeps ancestors from intercepting the rest of this gesture.
        requestDisallowInterceptTouchEvent(true);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (contentView == null) {
                    return true;
                }
                float currentX = Math.abs(contentView.getTranslationX());
                // A pull of at least baseWidth plays the back animation. Only if the tip showed
                // the release text does refreshing make the end listener call onRefresh.
                if (currentX >= baseWidth) {
                    releaseAnimator.setFloatValues(currentX, 0);
                    releaseAnimator.start();
                    pullAnimView.startBackAnimation();
                    if (isReleaseHint()) {
                        refreshing = true;
                    }
                } else {
                    releaseAnimator.setFloatValues(currentX, 0);
                    releaseAnimator.start();
                }

                setScrollState(false);
                return true;


            case MotionEvent.ACTION_MOVE:
                touchLastX = ev.getX();
                float offsetX = touchDownX - touchLastX;
                // Clamped to twice the maximum, halved, then scaled by 1 - (1 - t)^20 with t =
                // offset / sPullMaxDimen. With a 120px maximum, a 60px drag gives 30px and t =
                // 0.25, a factor near 0.997, so about 29.9px. A drag of 240px or more gives
                // exactly 120px.
                offsetX = Math.max(0, Math.min(sPullMaxDimen *2, offsetX));

                if (contentView == null || offsetX <= 0) {
                    return true;
                }

                offsetX /= 2;
                float interpolation = offsetX / sPullMaxDimen;
                offsetX = decelerateInterpolator.getInterpolation(interpolation) * offsetX;

                contentView.setTranslationX(-offsetX);

                ViewGroup.LayoutParams lp = pullAnimView.getLayoutParams();
                lp.width = (int) (baseWidth + offsetX);
                pullAnimView.requestLayout();

                setLoadMoreOffset(offsetX, false);
                return true;
        }

        return super.onTouchEvent(ev);
    }

    private boolean canContentScroll() {
        if (contentView == null) {
            return false;
        }

        // Direction 1 asks whether the content can still scroll toward its right end, that is,
        // whether a leftward drag still belongs to it.
        return ViewCompat.canScrollHorizontally(contentView, 1);
    }

    private void setLoadMoreOffset(float offset, boolean ease) {
        // The load-more view moves by the same distance as the content. While dragged (not while
        // easing back), its tip tells whether letting go now refreshes.
        loadMoreView.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        loadMoreView.setTranslationX(-offset);
        if (!ease) {
            tipTextView.setText(offset >= sShowMoreDimen ? releaseHintText : pullHintText);
        }
    }

    private boolean isReleaseHint() {
        // The tip text doubles as the state: it holds the release string only after a drag offset
        // reached sShowMoreDimen.
        return releaseHintText.equals(tipTextView.getText().toString());
    }



    private void setScrollState(boolean state) {
        // Listeners hear only changes, so the many MOVE events of one drag report true once.
        if (scrollState == state) {
            return;
        }

        scrollState = state;

        if (scrollListener != null) {
            scrollListener.setAnimating(state);
        }
    }

    public void setOnScrollListener(AnimStateListener listener) {
        scrollListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    //======================================= 下面是接口及辅助类 =======================================

    //动画结束后触发刷新并复位提示文字和刷新状态
    private class ResetAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // refreshing lasts only for the return animation. It is cleared here together with the
            // tip text, so the next drag starts from the pull hint.
            if (refreshListener != null && refreshing) {
                refreshListener.onRefresh();
            }

            tipTextView.setText(pullHintText);
            refreshing = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static int dpToPx(Context context,int dp) {
        // The float result is truncated: 38dp at density 2.625 is 99.75, giving 99px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, context.getResources().getDisplayMetrics());
    }
}
