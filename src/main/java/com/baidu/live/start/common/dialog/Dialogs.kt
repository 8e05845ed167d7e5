package com.baidu.live.start.common.dialog

import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component

/**
 * The start pages' confirm dialogs: a dialog is posted as an event (post2) and the assembly's
 * DialogManager shows it.
 */
interface Dialogs {

    /**
     * A confirm dialog: its title, message and the two buttons, each with what its click does
     * (the dialog closes after either).
     */
    class DialogConfig : Component.Event<Assemble<*>> {
        var title: CharSequence? = null
            private set
        var message: CharSequence? = null
            private set
        var negativeText: CharSequence? = null
            private set
        var positiveText: CharSequence? = null
            private set
        var onNegative: (() -> Unit)? = null
            private set
        var onPositive: (() -> Unit)? = null
            private set

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setNegativeButton(text: CharSequence?, action: (() -> Unit)? = null) = apply {
            negativeText = text
            onNegative = action
        }

        fun setPositiveButton(text: CharSequence?, action: (() -> Unit)? = null) = apply {
            positiveText = text
            onPositive = action
        }
    }
}
