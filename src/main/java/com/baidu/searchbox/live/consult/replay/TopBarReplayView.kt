/*
 * A top-bar replay icon that starts hidden. Its two methods show or hide it by always toggling the
 * outer layout and its inner icon root together.
 */
package com.baidu.searchbox.live.consult.replay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.baidu.searchbox.live.business.R

/**
 * 回播 顶部栏的重播View
 */
class TopBarReplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var root:LinearLayout
    var listener: OnClickListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_top_bar_replay_view_layout, this)

        root = this.findViewById(R.id.live_show_replay_icon_root)

        visibility = View.GONE
        // The inner root is hidden too, so showing only the outer view would still leave the icon
        // invisible.
        root.visibility = View.GONE
    }

    fun hideRePlayIconView() {
        this.visibility = View.GONE
        root.visibility = View.GONE
    }

    fun showRePlayIconView() {
        this.visibility = View.VISIBLE
        root.visibility = View.VISIBLE
    }
}
