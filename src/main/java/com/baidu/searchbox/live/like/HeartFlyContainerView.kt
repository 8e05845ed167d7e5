/*
 * Hosts the like animation view supplied by LiveLikeProxyService inside an inflated container. The
 * service instance is looked up once at construction. show fetches its like view on first use and
 * attaches it to the container. addHeart forwards animation requests to the service for that view,
 * and release detaches it again while keeping the reference for a later show. show toggles the
 * visibility of the container, not of the child.
 */
package com.baidu.searchbox.live.like

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.like.ILiveLikeView
import com.baidu.searchbox.live.interfaces.like.LiveLikeProxyService

class HeartFlyContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    private var screen: Screen? = null
    private lateinit var mRootView: FrameLayout
    private var mRealHeartView: View? = null
    /**
     * Null when the service or its instance is unavailable, which leaves no heart view to attach
     * or animate.
     */
    private val service: ILiveLikeView? = run {
        val liveLikeService =
            ServiceManager.getService(LiveLikeProxyService.SERVICE_REFERENCE) as LiveLikeProxyService?
        liveLikeService?.buildLikeViewInstance()
    }

    var store: Store<LiveState>? = null

    init {
        initView()
    }

    override fun render(state: LiveState) {
        screen = state.screen
    }

    override fun onClick(v: View?) {

    }

    /**
     * Runs from init, so mRootView is set before any show call can use it.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_heart_fly_container_layout, this)
        mRootView = findViewById(R.id.liveshow_heart_fly_container)
    }

    fun show(isEnable: Boolean) {
        if (mRealHeartView == null) {
            mRealHeartView = service?.likeView
        }
        mRealHeartView?.let {
            // Detaching from any current parent first avoids the IllegalStateException that
            // addView throws for a child that already has a parent, so show can be called
            // repeatedly.
            if (it.parent != null && it.parent is ViewGroup) {//已经加过child
                (it.parent as ViewGroup).removeView(it)
            }
            mRootView.addView(mRealHeartView)
        }
        mRootView.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    fun hide() {

    }

    fun addHeart(count: Int) {
        // Before the first show, or when no like view was obtained, no animation is requested.
        mRealHeartView?.let {
            service?.addLikeAnimation(it, count)
        }
    }

    fun release() {
        mRealHeartView?.let {
            if (it.parent != null && it.parent is ViewGroup) {//已经加过child
                (it.parent as ViewGroup).removeView(it)
            }
        }
    }
}
