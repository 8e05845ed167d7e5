/*
 * Deferred task that FeedAdapter2.playVideoAt posts with a 200 ms delay; when it runs, it starts
 * the video shown in the holder's battle layout, skipping a missing layout or view.
 */
package com.baidu.rap.app.main.adapter

import androidx.recyclerview.widget.RecyclerView

internal class DelayedVideoStarter(private val holder: RecyclerView.ViewHolder) : Runnable {

    override fun run() {
        val battle_holder = holder as FeedAdapter2.BattleViewHolder
        val videoview = battle_holder.battleLayout
        if (videoview != null) {
            val videoView = videoview.currentView
            if (videoView != null) {
                videoView.videoStart()
            }
        }
    }
}
