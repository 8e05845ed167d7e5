/*
 * Shows top and bottom mask backgrounds over the player only for portrait video. It subscribes to
 * the shared LiveState store in onCreate. A successful resource load shows both masks when
 * liveBean reports portrait video and hides them otherwise, and detach hides them until the next
 * successful load.
 */
package com.baidu.searchbox.live.component

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils

/**
 * 播放元素上下mask蒙层
 */
class PlayerMaskComponent : UiComponent(), Subscriber<LiveState> {

    private var store: Store<LiveState>? = null

    /**
     * Built lazily when createView first runs; the mask views are lazy too, so using them here
     * before they are declared is fine.
     */
    private val rootView by lazy {
        FrameLayout(context).apply {

            // Full width, 120 dp tall at the top; the bottom mask below is 202 dp tall at the
            // bottom.
            addView(topMaskView, FrameLayout.LayoutParams(MATCH_PARENT, LiveUIUtils.dp2px(120F)).apply {
                gravity = Gravity.TOP
            })
            addView(bottomMaskView, FrameLayout.LayoutParams(MATCH_PARENT, LiveUIUtils.dp2px(202F)).apply {
                gravity = Gravity.BOTTOM
            })
        }
    }
    private val topMaskView by lazy {
        View(context).apply {
            setBackgroundResource(R.drawable.liveshow_liveroom_top_mask_bg)
        }
    }
    private val bottomMaskView by lazy {
        View(context).apply {
            setBackgroundResource(R.drawable.liveshow_liveroom_bottom_mask_bg)
        }
    }

    override fun createView(): View = rootView

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // The == true check treats a null liveBean like a landscape one, so both masks are
                // hidden when no bean is present.
                if (state.liveBean?.isVideoPortrait() == true) {
                    topMaskView.visibility = View.VISIBLE
                    bottomMaskView.visibility = View.VISIBLE
                } else {
                    topMaskView.visibility = View.GONE
                    bottomMaskView.visibility = View.GONE
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Both masks stay hidden until the next ResSuccess decides again.
                topMaskView.visibility = View.GONE
                bottomMaskView.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onCreate() {
        // super.onCreate runs before the store lookup and subscription; onDestroy likewise calls
        // super before unsubscribing.
        super.onCreate()
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

}
