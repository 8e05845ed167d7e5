/*
 * Subscribes at construction to DialogConfig events and turns each one into a ConfirmDialog in the
 * activity the assembly holds under its context key. The last dialog built is kept, so the next
 * config dismisses it before showing its own.
 */
package com.baidu.live.start.common.dialog

import android.app.Activity
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.common.ContextAssemble

/**
 * Shows the confirm dialogs posted in its assembly (Dialogs.DialogConfig), in the assembly's
 * activity; one at a time, a new one replacing the one showing.
 */
class DialogManager<T : Assemble<T>> : AbstractComponent<T>() {

    private var showing: ConfirmDialog? = null

    init {
        subscribeTo(Dialogs.DialogConfig::class) { config -> show(config) }
    }

    private fun show(config: Dialogs.DialogConfig) {
        // Nothing is shown when that value is missing or is not an Activity, or when the activity
        // is finishing.
        val activity = getValue(ContextAssemble.getContextKey()) as? Activity ?: return
        if (activity.isFinishing) {
            return
        }
        showing?.dismiss()
        val dialog = ConfirmDialog(activity)
        config.title?.let { dialog.setTitle(it) }
        config.message?.let { dialog.setMessage(it) }
        config.negativeText?.let {
            // Each button closes the dialog before running the config's action; a config without
            // button text gets no button.
            dialog.setNegativeButton(it) { d ->
                d.dismiss()
                config.onNegative?.invoke()
            }
        }
        config.positiveText?.let {
            dialog.setPositiveButton(it) { d ->
                d.dismiss()
                config.onPositive?.invoke()
            }
        }
        showing = dialog
        dialog.show()
    }
}
