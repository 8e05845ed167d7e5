/*
 * Defines the events that drive the decoration shortcut panel and the contract that each panel
 * item implements.
 */
package com.baidu.live.start.room.preview.decoration

import android.view.View

import com.baidu.live.start.arch.Component
import com.baidu.live.start.room.preview.PreviewAssemble

interface ShortcutContract {

    interface ShortcutAction : Component.Event<PreviewAssemble> {

        class ShowEvent : ShortcutAction

        class DismissEvent : ShortcutAction

        class AddEvent(val shortcut: Shortcut) : ShortcutAction

        class RemoveEvent(val shortcut: Shortcut) : ShortcutAction

    }

    /**
     * The implementation shown puts a layout resource id in labelRes and attaches its click
     * handler in bindView.
     */
    interface Shortcut {
        val labelRes: Int

        fun bindView(view: View)

        fun onHidden()
    }

}
