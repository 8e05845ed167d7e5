/*
 * Shows the live room's id as a watermark in the top bar, driven by LiveState updates through
 * render. Construction inflates the layout and looks up the watermark views, so they exist before
 * any render call. Success and orientation actions fill in and show the id, and a detach action
 * hides it.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R

open class TopbarWaterMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {
    /**
     * Runs during construction, so the views are ready before render; the lateinit fields below
     * have no initializer, so they keep what initViews assigns.
     */
    init {
        initViews()
    }

    private lateinit var containerView: View
    private lateinit var waterMarkLy: View
    private lateinit var waterMarkUid: TextView
    private var waterMarkText: TextView? = null
    /**
     * Inflating with attachToRoot true returns the root, so by default this view itself becomes
     * containerView; subclasses may supply another layout.
     */
    protected open fun inflateLayout(): View =
        LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_water_mark_item_layout, this as ViewGroup, true)

    var liveStore: LiveStore? = null
    /**
     * Only the watermark row is hidden; the old id text stays until the next updateRes overwrites
     * it.
     */
    private fun clearData() {
        waterMarkLy.visibility = GONE
    }

    override fun render(state: LiveState) {
        // Any other action, or a null liveBean, leaves the view unchanged.
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                state.liveBean?.let {
                    updateRes(it)
                }
            }
            is LiveAction.CoreAction.Detach -> clearData()
            is LiveAction.Orientation -> {
                containerView.visibility = View.VISIBLE
                state.liveBean?.let {
                    updateRes(it)
                }
            }
            else -> {
            }
        }
    }

    private fun initViews() {
        containerView = inflateLayout()
        containerView.visibility = View.VISIBLE

        // These lookups search the inflated children, so the layout must define both ids.
        waterMarkLy = findViewById(R.id.waterMarkLy)
        waterMarkUid = findViewById(R.id.liveshow_water_mark_id)
    }

    fun updateRes(roomBean: LiveBean) {
        //更新UI
        waterMarkLy.visibility = View.VISIBLE
        // For example, a room id of 12345 is shown as "12345".
        waterMarkUid.text = roomBean.roomId.toString()
    }


}
