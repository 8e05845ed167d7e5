package com.baidu.searchbox.live.view.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import java.util.Locale

/**
 * The seek bar layer of the playback player: the played time, the draggable bar and the video's
 * length. Positions and lengths are in seconds; the buffer is a percent of the length.
 */
class BdLayerSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val positionView = timeView()
    private val seekBar = BdThumbSeekBar(context)
    private val durationView = timeView()
    private var holderListener: IVideoSeekBarListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(positionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(durationView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    positionView.text = format(progress)
                }
                holderListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                holderListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                holderListener?.onStopTrackingTouch(seekBar)
            }
        })
        reset()
    }

    fun setSeekBarHolderListener(listener: IVideoSeekBarListener?) {
        holderListener = listener
    }

    /** Shows the player's position and length (seconds) and how much is buffered (percent). */
    fun syncPos(position: Int, duration: Int, bufferPercent: Int) {
        seekBar.max = duration
        seekBar.progress = position
        seekBar.secondaryProgress = duration * bufferPercent / 100
        positionView.text = format(position)
        durationView.text = format(duration)
    }

    /** Back to the start, with no length known. */
    fun reset() {
        syncPos(0, 0, 0)
    }

    private fun timeView() = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
    }

    private fun format(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return if (s >= 3600) {
            String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
        }
    }
}
