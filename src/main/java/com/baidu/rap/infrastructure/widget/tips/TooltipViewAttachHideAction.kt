/*
 * Detaches itself from the view, then stops the tooltip's animator and pending hide runnables,
 * without removing the tooltip.
 */
package com.baidu.rap.infrastructure.widget.tips

import android.view.View

internal class TooltipViewAttachHideAction(
    private val tooltip: TooltipView
) : (View?, View.OnAttachStateChangeListener) -> Unit {

    override fun invoke(view: View?, listener: View.OnAttachStateChangeListener) {
        view?.removeOnAttachStateChangeListener(listener)
        tooltip.animator?.cancel()
        tooltip.cancelHideCallbacks()
    }
}
