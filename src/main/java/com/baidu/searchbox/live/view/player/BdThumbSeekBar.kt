package com.baidu.searchbox.live.view.player

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The draggable bar of the player's seek bar; its progress is in seconds of the video.
 */
class BdThumbSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SeekBar(context, attrs)
