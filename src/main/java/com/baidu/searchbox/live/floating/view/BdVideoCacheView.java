/*
 * A FrameLayout that shows a looping Lottie loading animation at its center and always reports a
 * fixed 200dp square size. Callers pass View.VISIBLE or View.INVISIBLE to startCacheRotation,
 * which switches this container's visibility together with the animation's playback.
 * hideLoadingView stops and hides only the inner animation view and leaves the container as it is.
 * When the window stops being visible the container is hidden, and it comes back only if the
 * animation is still running.
 */
package com.baidu.searchbox.live.floating.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.widget.LiveBaseLottieView;
import com.baidu.searchbox.player.utils.BdVideoLog;

public class BdVideoCacheView extends FrameLayout {
    private final static String TAG = "BdVideoCacheView";

    protected LiveBaseLottieView mLoadingView;
    private boolean mIsDisappearing;
    private Context mContext;

    public BdVideoCacheView(@NonNull Context context) {
        this(context, null);
    }

    public BdVideoCacheView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // 31dp converted to pixels using the display density, used as both the width and the
        // height of the centered animation view.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31f, getContext().getResources().getDisplayMetrics());
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;

        mLoadingView = new LiveBaseLottieView(getContext());
        mLoadingView.setAnimation("lottie/liveshow_loading.json");
        mLoadingView.setImageAssetsFolder("images/");
        mLoadingView.setRepeatCount(ValueAnimator.INFINITE);

        addView(mLoadingView, layoutParams);
    }

    @Override
    public void requestLayout() {
        BdVideoLog.d(TAG, "requestlayout");
        super.requestLayout();
    }

    /**
     * Values other than VISIBLE and INVISIBLE, such as GONE, fall through both branches and change
     * nothing. Playback is started only when it is not already running, so repeated VISIBLE calls
     * do not restart the animation.
     */
    public void startCacheRotation(int isVisibility) {
        if (isVisibility == View.INVISIBLE) {
            if (getVisibility() != INVISIBLE && !mIsDisappearing) {
                BdVideoLog.d(TAG, "startCacheRotation stopAnimation()");
                setVisibility(View.INVISIBLE);
                mLoadingView.cancelAnimation();
            }
        } else if (isVisibility == View.VISIBLE) {
            mIsDisappearing = false;
            // The inner view is checked as well because hideLoadingView can hide it while the
            // container itself stays visible.
            if (getVisibility() != VISIBLE || mLoadingView.getVisibility() != VISIBLE) {
                setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.VISIBLE);
                BdVideoLog.d(TAG, "startCacheRotation startAnimation()");
                if (!mLoadingView.isAnimating()) {
                    mLoadingView.playAnimation();
                }
            }
        }
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.cancelAnimation();
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        BdVideoLog.d(TAG, "onWindowVisibilityChanged() " + visibility);
        // Only the container is hidden here and the animation keeps running, which is what lets
        // the branch below show the container again when the window returns.
        if (visibility != VISIBLE) {
            setVisibility(View.INVISIBLE);
        } else if (visibility == VISIBLE && mLoadingView.isAnimating()) { // 恢复显示loading条件
            setVisibility(View.VISIBLE);
        }

        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the parent measured with 200dp by 200dp, so the measure specs passed
        // in have no effect on the final size.
        setMeasuredDimension(DeviceUtil.ScreenInfo.dp2px(getContext(), 200),
                DeviceUtil.ScreenInfo.dp2px(getContext(), 200));
    }
}
