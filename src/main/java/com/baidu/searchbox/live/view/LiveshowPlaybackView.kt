/*
 * Top-bar view for the playback state that inflates its layout into itself on construction and
 * adds no other behavior.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.baidu.searchbox.live.sdk.R

class LiveshowPlaybackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout()
    }

    protected fun inflateLayout(): View {
        // With attachToRoot set to true, the call returns this view, not the inflated child.
        return LayoutInflater.from(getContext()).inflate(R.layout.liveshow_topbar_liveinfo_playback_view, this, true)
    }
}
