/*
 * Keeps one reusable FrameLayout, holding an inner player container, that can be moved between
 * host views while a LivePlayer stays attached to the inner container. getRecycleContainer builds
 * both layouts on its first call. attachToContainer reparents the outer layout into a new host,
 * and attachPlayer and detachPlayer bind the player to the inner layout. An optional debug text
 * overlay sits on the outer layout, with its vertical offset chosen by the host's orientation.
 */
package com.baidu.searchbox.live.player.manager

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.live.start.util.setTextColorRes

class PlayerContainerManager {
    interface OnViewActionListener {
        companion object {
            val TEST_SWITCH_PLAYER = 1
        }

        fun onViewAction(action: Int)
    }

    val TAG = "lp_container"
    /**
     * While this is false, initTestLayer adds nothing and tipView stays null, so setDebugTipInfo
     * only stores the text.
     */
    val showTest = false

    public var playerContainer: FrameLayout? = null
    public var recycleContainer: FrameLayout? = null
    var btn: Button? = null
    var tipView: TextView? = null
    var tipInfo: String? = null
    var actionListener: OnViewActionListener? = null

    var player: LivePlayer? = null

    /**
     * Both layouts are created together on the first call only, so playerContainer is non-null
     * once this has run; later calls ignore ctx.
     */
    fun getRecycleContainer(ctx: Context): ViewGroup {
        if (recycleContainer == null) {
            recycleContainer = FrameLayout(ctx)
            playerContainer = FrameLayout(ctx)
            recycleContainer?.addView(playerContainer)
            initTestLayer(ctx)
        }
        return recycleContainer as FrameLayout
    }


    private fun initTestLayer(ctx: Context) {
        if (showTest) {
            tipView = TextView(ctx).apply {
                setTextColorRes(android.R.color.white)
                background = ColorDrawable(0x66000000)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                translationY =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        110f,
                        this.resources.displayMetrics
                    )
                // the previous tip view still holds the property here
                if (tipInfo != null) {
                    tipView?.let {
                        it.text = tipInfo
                    }
                }
            }
            recycleContainer?.addView(tipView)
        }

    }

    fun setDebugTipInfo(tip: String) {
        tipInfo = tip
        if (tipInfo == null)
            tipInfo = ""
        tipView?.post(object : Runnable {
            override fun run() {
                tipView?.let {
                    it.text = tipInfo
                }

            }
        })

    }

    fun attachToContainer(container: ViewGroup): PlayerContainerManager {
        val recycleContainer = getRecycleContainer(container.context)
        val contentLayout = recycleContainer.parent
        // A view can have only one parent, so the recycled layout is removed from its old parent
        // before being added; reattaching to the same host changes nothing.
        if (contentLayout != container) {
            (contentLayout as? ViewGroup)?.removeView(recycleContainer)
            container.addView(recycleContainer)
        }
        // Skipped before the host is measured; a host taller than wide gives a 110 dp offset,
        // otherwise 5 dp, e.g. 1080x1920 gives 110 dp.
        if (container.measuredHeight > 0)
            tipView?.translationY =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (container.measuredHeight > container.measuredWidth) 110f else 5f,
                    container.resources.displayMetrics
                )


        return this
    }

    fun detachFromContainer(): PlayerContainerManager {
        recycleContainer?.removeView(btn)
        (recycleContainer?.parent as? ViewGroup)?.removeView(recycleContainer)
        return this
    }


    fun attachPlayer(player: LivePlayer?): PlayerContainerManager {
        this.player = player
        // playerContainer exists only after getRecycleContainer or attachToContainer has run;
        // calling this before either makes the !! throw.
        player?.attachToContainer(playerContainer!!)
        return this
    }

    fun detachPlayer(): PlayerContainerManager {
        player?.detachFromContainer()
        player = null
        return this
    }
}
