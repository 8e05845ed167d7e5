/*
 * Builds a full-screen black horizontal-gesture capture view as the root container for the live
 * list and fills it with components. Startup inflates the list component, plus debug tools in
 * debug builds. The recommend-more, negative-one-screen, state and loading components are inflated
 * lazily, the first two in response to right and left gesture moves. Every lazy inflation is
 * followed by a fixed z-order pass over the container's children. A store middleware receives a
 * reference to this manager, so it can reach the same lazy-load methods.
 */
package com.baidu.searchbox.live.list

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.gesture.GestureService
import com.baidu.searchbox.live.gesture.HorizonMotionEventAdapter
import com.baidu.searchbox.live.gesture.HorizonMotionEventCaptureView
import com.baidu.searchbox.live.gesture.ICapture
import com.baidu.searchbox.live.gesture.ISlidControlInfo
import com.baidu.searchbox.live.gesture.LeftSlidOutService
import com.baidu.searchbox.live.gesture.OnGestureListener
import com.baidu.searchbox.live.gesture.RightSlidInService
import com.baidu.searchbox.live.service.LiveRoomMotionService

class LiveListLayoutManager : AbsLayoutManager<HorizonMotionEventCaptureView>(), Subscriber<LiveListState> {
    private val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun initManager(componentManager: ComponentArchManager, context: Context) {
        super.initManager(componentManager, context)
        // The store must already exist: `!!` throws here if no LiveListState store is registered.
        manager.getStore<LiveListState>()!!.addMiddleware(LiveListPluginManagerMiddleware().apply { liveListLayoutManager = this@LiveListLayoutManager })

        val captureView = HorizonMotionEventCaptureView(context).apply {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            setBackgroundColor(Color.BLACK)
        }
        container = captureView

        manager.getStore<LiveListState>()?.subscribe(this)
        // 注册手势服务
        val gestureService = GestureService()
        // Registered before the adapter and listener below so the later getService lookup finds
        // this instance.
        componentManager.registerService(GestureService::class.java, gestureService)
        // 设置手势事件适配器
        container.setEventAdapter(HorizonMotionEventAdapter(context, componentManager, object : ISlidControlInfo.SimpleControlInfo() {
            // Without a LeftSlidOutService the answer falls back to the base SimpleControlInfo
            // behaviour.
            override fun hasLeftSlidOut(): Boolean = manager.getService(LeftSlidOutService::class.java)?.hasSlidOut() ?: super.hasLeftSlidOut()
            override fun hasRightSlidIn(): Boolean = manager.getService(RightSlidInService::class.java)?.hasSlidIn() ?: false
        }))
        container.setCapture(object : ICapture {
            override fun isEnable(): Boolean {
                // Horizontal capture stays on by default when no LiveRoomMotionService is
                // registered.
                return manager.getService(LiveRoomMotionService::class.java)?.isHorizonTouchEnabled() ?: true
            }

        })
        this.manager?.getService(GestureService::class.java)?.apply {
            this.addGestureListener(object : OnGestureListener.SimpleOnGestureListener() {
                override fun onRightMove(delX: Int, currentRightViewOffset: Int) {
                    // Inflation is posted to the main looper and runs after the current gesture
                    // callback returns. Moves may fire many times, but the hasView guard means
                    // only the first one inflates.
                    handler.post(object : Runnable {
                        override fun run() {
                            lazyloadRecommendMoreComponent()
                        }
                    })
                }

                override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
                    handler.post(object : Runnable {
                        override fun run() {
                            lazyloadNegativeOneScreenComponent()
                        }
                    })
                }
            })
        }
    }

    /**
     * The type is ignored. Children are appended in arrival order, and adjuestViewPriority later
     * fixes their stacking.
     */
    override fun addView(view: View, type: Int) {
        container.addView(view)
    }

    override fun subscribe(state: LiveListState) {

    }

    override fun inflate() {
        inflateComponentView("list_component", R.id.liveshow_cmp_recycler)
        inflateDebugTools()
    }

    private fun inflateDebugTools() {
        if (LiveSdkRuntime.isDebug()) {
            inflateComponentView("live_debug_tools", R.id.liveshow_live_debug_tools)
        }
    }

    override fun layout() {
    }

    fun lazyloadRecommendMoreComponent() {
        // The id check makes the call idempotent, so repeated gesture posts or callers add at most
        // one view per id.
        if (!manager.hasView(R.id.liveshow_recommend_more)) {
            inflateComponentView("recommend_more", R.id.liveshow_recommend_more)
            adjuestViewPriority()
        }
    }

    fun lazyloadNegativeOneScreenComponent() {
        if (!manager.hasView(R.id.liveshow_negative_one_screen)) {
            inflateComponentView("NEGATIVE_ONE_SCREEN", R.id.liveshow_negative_one_screen)
            adjuestViewPriority()
        }
    }

    fun lazyloadStateComponent() {
        if (!manager.hasView(R.id.liveshow_cmp_recycler_bg)) {
            inflateComponentView("list_state_component", R.id.liveshow_cmp_recycler_bg)
            adjuestViewPriority()
        }
    }

    fun lazyloadLoadingComponent() {
        if (!manager.hasView( R.id.liveshow_cmp_live_loading)) {
            inflateComponentView("list_loading_component", R.id.liveshow_cmp_live_loading)
            adjuestViewPriority()
        }
    }

    fun adjuestViewPriority() {
        // Each bringChildToFront moves the view to the top, so the last id present ends up
        // topmost. For example, with all six present, recycler_bg sits at the bottom and debug
        // tools sit on top. Ids whose views are absent are skipped.
        val order = intArrayOf(R.id.liveshow_cmp_recycler_bg, R.id.liveshow_cmp_recycler, R.id.liveshow_recommend_more, R.id.liveshow_negative_one_screen, R.id.liveshow_cmp_live_loading, R.id.liveshow_live_debug_tools)
        for (id in order) {
            val view = container.findViewById<View>(id)
            if (view != null) {
                container.bringChildToFront(view)
            }
        }
    }

}
