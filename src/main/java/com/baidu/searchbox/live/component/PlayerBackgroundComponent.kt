/*
 * Supplies a black strip, 180dp wide and full height, pinned to the right of a FrameLayout that
 * serves as this component's view. It subscribes to the store in onCreate and unsubscribes in
 * onDestroy. On resource success it shows the strip unless the video is portrait, and detach hides
 * it.
 */
package com.baidu.searchbox.live.component

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils

class PlayerBackgroundComponent : UiComponent(), Subscriber<LiveState> {
    private var store: Store<LiveState>? = null
    private val bottomMaskView: View by lazy {
        View(context).apply {
            setBackgroundResource(R.color.liveshow_black)
        }
    }

    private val rootView: FrameLayout by lazy {
        FrameLayout(context).also {
            // Width is 180dp, height matches the parent, and right gravity keeps the strip on the
            // right edge.
            val layoutParams = FrameLayout.LayoutParams(LiveUIUtils.dp2px(180f), FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.RIGHT
            }
            it.addView(bottomMaskView, layoutParams)
        }
    }

    override fun createView(): View {
        return rootView
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // The == true check treats a missing bean as not portrait, so the strip is shown.
                if (state.liveBean?.isVideoPortrait() == true) {
                    bottomMaskView.visibility = View.GONE
                } else {
                    bottomMaskView.visibility = View.VISIBLE
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach hides the strip until the next resource success decides again.
                bottomMaskView.visibility = View.GONE
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
