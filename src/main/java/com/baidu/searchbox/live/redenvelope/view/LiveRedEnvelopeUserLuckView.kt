/*
 * Shows a LiveRedEnvelopeUserListModel in a vertically laid out RecyclerView under a back control.
 * The back click is reported through a Callback that is set by setCallback.
 */
package com.baidu.searchbox.live.redenvelope.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.redenvelope.adapter.LiveRedEnvelopeUserLuckAdapter
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeUserListModel

/**
 * attrs is non-null here, unlike in the other two views, so this view needs an AttributeSet, as
 * when it is inflated from XML.
 */
class LiveRedEnvelopeUserLuckView (context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var backView: View? = null
    private var recycleView: RecyclerView? = null
    private var callback: Callback? = null
    init {
        orientation = VERTICAL
        gravity = Gravity .CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.liveshow_red_envelope_user_luck_view, this)
        backView = findViewById(R.id.user_luck_back)
        recycleView = findViewById(R.id.recycler_view)
        val manager = LinearLayoutManager(context)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        recycleView?.layoutManager = manager
        // The click reads callback when it happens, so nothing is reported until setCallback has
        // been called.
        backView?.setOnClickListener {
            callback?.onClickBack()
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun showUserLuck(data: LiveRedEnvelopeUserListModel) {
        // Each call creates a new adapter, which replaces the previous list rather than adding to
        // it.
        recycleView?.adapter = LiveRedEnvelopeUserLuckAdapter(context, data)
    }
}
