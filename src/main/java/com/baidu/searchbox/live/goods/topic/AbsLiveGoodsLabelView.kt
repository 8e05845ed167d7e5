/*
 * Base view for one goods label. It keeps its label type in mLabelType, and subclasses supply
 * showing, hiding (with a detach flag), updating and data binding.
 */
package com.baidu.searchbox.live.goods.topic

import android.content.Context
import android.widget.FrameLayout

import com.baidu.searchbox.live.goods.data.LiveGoodsLabelInfo

abstract class AbsLiveGoodsLabelView(context: Context) : FrameLayout(context) {
    var mLabelType = 0
    var labelType: Int
        get() = mLabelType
        set(type) {
            mLabelType = type
        }
    abstract fun doShow()
    abstract fun doHide(isDetach: Boolean)
    abstract fun doUpdate()
    abstract fun bindData(data: LiveGoodsLabelInfo)
}
