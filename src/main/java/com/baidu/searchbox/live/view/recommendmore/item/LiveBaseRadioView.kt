package com.baidu.searchbox.live.view.recommendmore.item

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the recommend-more feed's item views: the holder binds data to it and passes on the
 * attach/detach/recycle events.
 */
abstract class LiveBaseRadioView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun setData(data: Any?, position: Int)

    open fun setCurrentViewing(isCurrentViewing: Boolean) {}

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    open fun onViewRecycled() {}

    open fun releaseHolder() {}
}
