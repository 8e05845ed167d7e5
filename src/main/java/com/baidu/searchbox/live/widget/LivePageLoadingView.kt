/*
 * A loading overlay showing a centered 45 dp looping Lottie animation, hidden at creation. It can
 * be shown at once or after a delay, and two flags track whether it is shown or a delayed show is
 * pending. hideLoading cancels both.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

class LivePageLoadingView : FrameLayout {


    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private var mIsLoading :Boolean = false
    private var mIsWaitingForLoading : Boolean = false

    private lateinit var loadingView : LiveBaseLottieView

    private fun initView() {
        loadingView = LiveBaseLottieView(context)
        loadingView.setAnimation("lottie/liveshow_loading.json")
        loadingView.imageAssetsFolder = "images/"
        loadingView.setRepeatCount(-1)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            45f,
            context.resources.displayMetrics
        )
            .toInt()
        addView(loadingView, LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        })
        visibility = View.GONE
    }

    /**
     * Bound to the looper of the thread that constructs the view, so the delayed show runs on that
     * thread.
     */
    private val mHandler = Handler()
    private val mLoadingRunnable: Runnable = Runnable {
        showLoading()
    }

    fun showLoading() {
        mIsLoading = true
        mIsWaitingForLoading = false
        visibility = View.VISIBLE
        loadingView.playAnimation()
    }

    /**
     * Ignored while already shown. Otherwise it hides the view and schedules a show only if none
     * is pending, so a second call during the wait keeps the first timer: calling with 500 ms and
     * again 200 ms later still shows at 500 ms.
     */
    fun showLoadingDelay(delay: Long) {
        if (mIsLoading) {
            return
        }
        visibility = View.GONE
        loadingView.cancelAnimation()
        if (!mIsWaitingForLoading && !mIsLoading) {
            mIsWaitingForLoading = true
            mHandler.removeCallbacks(mLoadingRunnable)
            mHandler.postDelayed(mLoadingRunnable, delay)
        }
    }

    /**
     * Clears both flags and drops any pending delayed show, so hiding before the delay elapses
     * keeps the view from appearing.
     */
    fun hideLoading() {
        mIsWaitingForLoading = false
        mIsLoading = false
        mHandler.removeCallbacks(mLoadingRunnable)
        visibility = View.GONE
        loadingView.cancelAnimation()
    }
}
