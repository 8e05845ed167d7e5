/*
 * Binds the "more" entry of a recommended-follow list. It shows the entry's text, or a fixed
 * default label when that text is null or empty, and remembers the bound position. Clicks and a
 * first-time show event go to an OnItemListener. The factory lets LiveRecyclerAdapter build
 * holders that all share one listener.
 */
package com.baidu.searchbox.live.holder

import android.view.ViewGroup
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.model.LiveRecommendFollowWrapData
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter

class LiveRecommendFollowMoreHolder(parent: ViewGroup, private val itemListener: OnItemListener)
    : LiveRecyclerAdapter.Holder<LiveRecommendFollowWrapData.MoreFollowData>(parent, R.layout.liveshow_recommend_follow_more_simple) {

    companion object {
        fun factory(itemListener: OnItemListener): LiveRecyclerAdapter.HolderFactory<LiveRecommendFollowWrapData.MoreFollowData, LiveRecommendFollowMoreHolder> {
            return object : LiveRecyclerAdapter.HolderFactory<LiveRecommendFollowWrapData.MoreFollowData, LiveRecommendFollowMoreHolder> {

                override fun create(parent: ViewGroup): LiveRecommendFollowMoreHolder {
                    return LiveRecommendFollowMoreHolder(parent, itemListener)
                }
            }
        }
    }

    private val tvName: TextView = findViewById(R.id.liveshow_tv_name)

    /**
     * Position from the last bind, read by the click listener. It stays 0 until onDataAttached
     * runs.
     */
    private var pos = 0

    init {
        // The listener is set once per holder and reads data at click time, so it follows
        // whichever item is currently bound.
        itemView.setOnClickListener {
            data?.let { d ->
                itemListener.onFollowMoreClick(d, pos)
            }
        }
    }

    override fun onDataAttached(position: Int, data: LiveRecommendFollowWrapData.MoreFollowData, payload: Any?) {
        tvName.text = if (data.txt.isNullOrEmpty()) "查看全部" else data.txt
        pos = position
        // showed lives on the data object, so the show event fires once per item even when holders
        // are recycled and rebound.
        if (!data.showed) {
            data.showed = true
            itemListener.onFollowMoreShow(data, pos)
        }
    }

    interface OnItemListener {
        fun onFollowMoreClick(itemInfo: LiveRecommendFollowWrapData.MoreFollowData, position: Int)

        fun onFollowMoreShow(itemInfo: LiveRecommendFollowWrapData.MoreFollowData, position: Int)
    }
}
