/*
 * Starts the animator and schedules the auto-dismiss runnable (only for a positive timeout) and
 * the hide runnable. Removing each before posting leaves just one pending copy.
 */
package com.baidu.rap.infrastructure.widget.tips

import android.view.View

internal class TooltipViewAttachShowAction(
    private val tooltip: TooltipView
) : (View?, View.OnAttachStateChangeListener) -> Unit {

    override fun invoke(view: View?, listener: View.OnAttachStateChangeListener) {
        tooltip.animator?.start()

        if (tooltip.timeoutMillis > 0) {
            tooltip.handler.removeCallbacks(tooltip.autoDismissRunnable)
            tooltip.handler.postDelayed(tooltip.autoDismissRunnable, tooltip.timeoutMillis)
        }
        // Always scheduled; a displayDuration of 0 runs it on the next pass of the Handler's loop.
        tooltip.handler.removeCallbacks(tooltip.hideRunnable)
        tooltip.handler.postDelayed(tooltip.hideRunnable, tooltip.displayDuration)
        
    }
}
