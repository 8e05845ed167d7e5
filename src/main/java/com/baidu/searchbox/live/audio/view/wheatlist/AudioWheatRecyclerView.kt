package com.baidu.searchbox.live.audio.view.wheatlist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid of the mic list (hosts, followed users, listeners) in the audio room's projection area.
 */
class AudioWheatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
