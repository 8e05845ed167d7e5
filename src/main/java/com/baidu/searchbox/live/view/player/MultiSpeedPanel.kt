/*
 * Shows a vertical column of five playback speed choices, each an inflated TextView tagged with
 * its Float speed and labelled like "1.25X", with 1.0 selected at start. Taps go through onClick,
 * which keeps one choice selected and reports to clickListener either a new speed or a repeat tap
 * on the current one. selectedSpeed lets outside code sync the selection, and render swaps the
 * background by screen mode.
 */
package com.baidu.searchbox.live.view.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R

class MultiSpeedPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr),
        View.OnClickListener,
        Renderer<LiveState> {

    private val speedArray: Array<Float> = arrayOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    private val viewArray = ArrayList<View>()
    var clickListener: SpeedClickListener? = null

    init {
        orientation = VERTICAL
        speedArray
                .map {
                    // A height of 0 with weight 1 gives each row an equal share of the panel
                    // height.
                    val v = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                    Pair<LayoutParams, Float>(v, it)
                }
                .map { pair ->
                    val textView = LayoutInflater.from(context).inflate(R.layout.liveshow_player_multispeed_panel, null) as TextView?
                    textView?.setOnClickListener(this@MultiSpeedPanel)
                    // The tag carries the speed itself, so onClick reads it back instead of
                    // parsing the label.
                    textView?.tag = pair.second
                    addView(textView, pair.first)
                    // The label uses the same "%sX" format that selectedSpeed matches against, so
                    // 0.75f gives "0.75X" and 1.0f gives "1.0X".
                    textView?.text = String.format("%sX", pair.second)
                    textView?.isSelected = false
                    if (pair.second == 1.0f) {
                        textView?.isSelected = true
                    }
                    textView
                }
                .forEach {
                    it?.let { view -> viewArray.add(view) }
                }

        setBackgroundColor(Color.BLACK)
    }

    /**
     * This replaces the black background set in init: Screen.HFull gets the big drawable and any
     * other screen gets the small one.
     */
    override fun render(state: LiveState) {
        val screen = state.screen
        if (screen is Screen.HFull) {
            setBackgroundResource(R.drawable.liveshow_player_speed_bg_big)
        } else {
            setBackgroundResource(R.drawable.liveshow_player_speed_bg_small)
        }
    }

    override fun onClick(v: View?) {
        // Tapping the speed that is already selected only reports onItemClickCurspeed and leaves
        // the selection as it is.
        if (v?.isSelected == true) {
            clickListener?.onItemClickCurspeed()
        } else {
            unselectAll()
            v?.isSelected = true
            (v?.tag as? Float)?.let {
                clickListener?.onItemClick(it)
            }
        }
    }

    fun unselectAll() {
        viewArray.forEach {
            it.isSelected = false
        }
    }

    fun selectedSpeed(speed: Float) {
        val speedStr = String.format("%sX", speed)
        viewArray.forEach {
            if (it is TextView) {
                // A speed that is not in speedArray leaves every row unselected, because no label
                // equals its formatted text.
                it.isSelected = speedStr == it.text
            }
        }
    }

    interface SpeedClickListener {
        fun onItemClick(speed: Float)
        fun onItemClickCurspeed()
    }
}
