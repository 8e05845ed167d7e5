/*
 * Abstract UI component that subscribes to LiveState and builds its BaseGiftView root once, on
 * first access, through the subclass's createRootView.
 */
package com.baidu.live.giftshow.components

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.giftshow.BaseGiftView
import com.baidu.searchbox.live.frame.LiveState

abstract class BaseGiftComponent : UiComponent(), Subscriber<LiveState> {

    protected val rootView : BaseGiftView by lazy { createRootView() }


    abstract fun createRootView(): BaseGiftView

}
