/*
 * Defines the contract between pluggable UI pieces and containers. A `Ui` supplies a layout
 * resource to inflate and receives bind and unbind callbacks, and the `UiAction` events ask
 * containers to fold, add or remove it.
 */
package com.baidu.live.start.common.ui

import android.view.View
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component

interface UiContract {
    interface Ui {
        val layout: Int

        fun onBind(view: View)
        fun onUnbind()
    }

    interface UiAction : Component.Event<Assemble<*>> {
        class Fold(val fold: Boolean) : UiAction
        class Add(val ui: Ui) : UiAction
        class Remove(val ui: Ui) : UiAction
    }
}
