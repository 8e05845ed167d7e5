package com.baidu.searchbox.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction

/**
 * The room's top layer for popups (cards, lists shown over the room). A touch that none of its
 * popups takes goes through to the room below; the store is told of it as a tap outside the popups
 * ([LiveAction.PopupWindowViewAction.SingleTapAction], or DoubleTapAction for a second one soon
 * after), so they can close. A ConstraintLayout, since the consult room's QA card list is laid
 * out in it with constraints.
 */
class PopupWindowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var store: Store<out State>? = null
    private var lastTapTime = 0L

    fun setStore(store: Store<out State>?) {
        this.store = store
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        if (!handled && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            if (ev.eventTime - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                store?.dispatch(LiveAction.PopupWindowViewAction.DoubleTapAction(x, y))
            } else {
                store?.dispatch(LiveAction.PopupWindowViewAction.SingleTapAction(x, y))
            }
            lastTapTime = ev.eventTime
        }
        return handled
    }
}
