/*
 * Abstract RelativeLayout base for gift views that render LiveState and keep an optional LiveStore
 * reference.
 */
package com.baidu.live.giftshow

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore

abstract class BaseGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), Renderer<LiveState> {
    /**
     * Null until a caller assigns it after construction.
     */
    var liveStore: LiveStore? = null
}
