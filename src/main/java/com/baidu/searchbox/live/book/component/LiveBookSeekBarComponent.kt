/*
 * Builds a one-row playback bar with elapsed time on the left, total time on the right and a
 * BdThumbSeekBar between them, and keeps it in step with player events. Sync-progress events move
 * the bar and the elapsed text, slide events move only the bar, and the prepared event sets the
 * bar's maximum and the total text. While the user drags, the isTracking flag stops progress
 * callbacks from resyncing the bar; on release, a seek layer event carries the bar's progress to
 * the player.
 */
package com.baidu.searchbox.live.book.component

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.utils.DisplayUtils
import com.baidu.searchbox.live.book.utils.LiveBookPlayerUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.view.player.BdThumbSeekBar
import com.baidu.searchbox.player.event.LayerEvent
import com.baidu.searchbox.player.event.VideoEvent

class LiveBookSeekBarComponent : AbsComponent(), BdThumbSeekBar.OnBdSeekBarChangeListener {
    private var currentDuration: TextView? = null
    private var wholeDuration: TextView? = null
    private var seekBar: BdThumbSeekBar? = null
    /**
     * Built lazily on first use, so context must already be available when initComponent or
     * getContentView first runs.
     */
    private val container: RelativeLayout by lazy {
        RelativeLayout(context)
    }
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private var isTracking: Boolean = false

    override fun initComponent() {
        // The views are created once and reused, so a repeated initComponent only reapplies ids
        // and layout params.
        if (currentDuration == null) {
            currentDuration = TextView(context)
        }
        currentDuration?.apply {
            id = R.id.liveshow_book_video_player_current_duration_id
            setTextColor(context.resources.getColor(R.color.liveshow_alc2))
            textSize = DisplayUtils.textScale(context, 26f)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.topMargin = DisplayUtils.dpScale(context, 9f)
            layoutParams = params
        }

        if (wholeDuration == null) {
            wholeDuration = TextView(context)
        }
        wholeDuration?.apply {
            id = R.id.liveshow_book_video_player_whole_duration_id
            setTextColor(context.resources.getColor(R.color.liveshow_alc2))
            textSize = DisplayUtils.textScale(context, 26f)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.topMargin = DisplayUtils.dpScale(context, 9f)
            layoutParams = params
        }

        if (seekBar == null) {
            seekBar = BdThumbSeekBar(context, 1)
            // The listener is registered only when the bar is created, so it is never attached
            // twice.
            seekBar?.setOnSeekBarChangeListener(this)
        }

        seekBar?.apply {
            val pading = DisplayUtils.dpScale(context, 3f)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpScale(context, 30f))
            // These rules point at the ids set on the two text views, so the bar fills the space
            // between them, less 3dp on each side.
            params.addRule(RelativeLayout.LEFT_OF, R.id.liveshow_book_video_player_whole_duration_id)
            params.addRule(RelativeLayout.RIGHT_OF, R.id.liveshow_book_video_player_current_duration_id)
            params.leftMargin = pading
            params.rightMargin = pading
            layoutParams = params
        }

        // On a repeated call the reused views are still in the container; removing them first
        // keeps addView from receiving a view that already has a parent.
        container.removeAllViews()

        container.addView(currentDuration)
        container.addView(wholeDuration)
        container.addView(seekBar)
    }

    override fun getContentView(): View? {
        return container
    }

    override fun onEventNotify(event: VideoEvent) {
        when (event.action) {
            "layer_event_position_slide" -> {
                // Extras are read by numeric key: key 2 holds the position and key 3 the duration.
                val currentPos = event.getIntExtra(2)
                val duration = event.getIntExtra(3)
                seekBar?.progress = currentPos
            }
            "control_event_sync_progress" -> {
                val currentPos = event.getIntExtra(1)
                val duration = event.getIntExtra(2)
                val bufferingPosition = event.getIntExtra(3)

                syncPos(currentPos, duration, bufferingPosition)
            }
            "player_event_on_prepared" -> {
                bindSeekBarDuration()
            }
        }
    }

    fun bindSeekBarDuration() {
        // Falls back to 0 when no player is attached, which gives a zero maximum and a 00:00
        // label.
        seekBar?.setMaxDuration(videoPlayer?.duration ?: 0)
        wholeDuration?.text = LiveBookPlayerUtils.getTextWithSecond(videoPlayer?.duration ?: 0)
    }

    private fun syncPos(currentPos: Int, duration: Int, bufferingPosition: Int) {
        seekBar?.syncPos(currentPos, duration, bufferingPosition)
        currentDuration?.text = LiveBookPlayerUtils.getTextWithSecond(currentPos)
    }

    override fun onProgressChanged(seekBar: BdThumbSeekBar?, progress: Int, fromUser: Boolean) {
        if (!isTracking) {
            // Outside a drag, each progress change becomes a full sync with the player's duration
            // and buffering position; during a drag this is skipped, so the thumb follows the
            // finger.
            seekBar?.syncPos(progress, videoPlayer?.duration ?: 0, videoPlayer?.bufferingPosition ?: 0)
        }
    }

    override fun onStartTrackingTouch(seekBar: BdThumbSeekBar?) {
        this@LiveBookSeekBarComponent.isTracking = true
    }

    override fun onStopTrackingTouch(seekBar: BdThumbSeekBar?) {
        this@LiveBookSeekBarComponent.isTracking = false
        // Only seek while this component's own seek bar is shown
        seekBar?.takeIf { this.seekBar?.visibility == View.VISIBLE }?.let { bar ->
            LayerEvent.obtainEvent("layer_event_seek").let {
                it.putExtra(1, bar.progress)
                sendEvent(it)
            }
        }
    }
}
