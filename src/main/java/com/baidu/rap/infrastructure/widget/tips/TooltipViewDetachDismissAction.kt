/*
 * Unregisters the listener and dismisses the tooltip at once, skipping any fade-out.
 */
package com.baidu.rap.infrastructure.widget.tips

import android.view.View

internal class TooltipViewDetachDismissAction(private val tooltip: TooltipView) :
    (View?, View.OnAttachStateChangeListener) -> Unit {

    override fun invoke(view: View?, listener: View.OnAttachStateChangeListener) {
        view?.removeOnAttachStateChangeListener(listener)
        tooltip.dismiss()
    }

}
