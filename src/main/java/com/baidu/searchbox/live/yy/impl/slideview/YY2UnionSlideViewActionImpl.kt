/*
 * Creates a new SlideViewImpl on each call and hands it the context, extra info and callback
 * unchanged, so nothing is shared between calls.
 */
package com.baidu.searchbox.live.yy.impl.slideview

import android.content.Context
import com.yy.mobile.internal.yy2union.ISlideView
import com.yy.mobile.internal.yy2union.SlideJumpCallback
import com.yy.mobile.internal.yy2union.YY2UnionSlideViewAction

class YY2UnionSlideViewActionImpl: YY2UnionSlideViewAction {
    override fun slideView(
        context: Context,
        extendInfo: Map<String, String>,
        callback: SlideJumpCallback?
    ): ISlideView {
        return SlideViewImpl(context, extendInfo, callback)
    }
}
