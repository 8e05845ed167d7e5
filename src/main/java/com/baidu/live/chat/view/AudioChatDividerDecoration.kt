package com.baidu.live.chat.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The divider between the rows of the audio chat list; the list sets its drawable.
 */
class AudioChatDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {
    fun setDivider(divider: Drawable) {
        setDrawable(divider)
    }
}
