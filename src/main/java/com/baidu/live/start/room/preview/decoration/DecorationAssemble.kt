/*
 * Manages the room decoration shortcut panel in response to ShortcutAction events. Add and Remove
 * events keep the shortcuts list current and mirror each change into the panel if one is open. A
 * Show event dismisses any open panel and builds a fresh one from the list plus a fixed extra
 * entry. A Dismiss event closes it, and the panel field is cleared when the panel reports its
 * dismissal.
 */
package com.baidu.live.start.room.preview.decoration

import android.view.View

import com.baidu.live.resources.generated.R
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.toast.ToastMessage
import com.baidu.live.start.room.preview.PreviewAssemble
import com.baidu.live.start.room.preview.decoration.ShortcutContract.Shortcut
import com.baidu.live.start.room.preview.decoration.ShortcutContract.ShortcutAction
import com.baidu.live.start.room.preview.decoration.widget.ShortcutPanel

class DecorationAssemble : AbstractComponent<PreviewAssemble>() {

    private var shortcutPanel: ShortcutPanel? = null
    private val shortcuts = mutableListOf<Shortcut>()

    /**
     * Fixed entry placed in every panel: clicking it posts a toast with a fixed text, and hiding
     * it needs no cleanup.
     */
    private val shortcutEntry = object : Shortcut {
        override val labelRes: Int = R.layout.live_start_shortcut_soon

        override fun bindView(view: View) {
            view.setOnClickListener {
                post2(ToastMessage.Payload("\u656c\u8bf7\u671f\u5f85"))
            }
        }

        override fun onHidden() {

        }
    }

    init {
        subscribeTo(ShortcutAction.ShowEvent::class) {
            shortcutPanel?.dismiss()
            shortcutPanel = ShortcutPanel(getValue(ContextAssemble.getContextKey())).apply {
                setOnDismissListener {
                    // If the previous panel reports its dismissal after the new one is assigned,
                    // this identity check keeps that late callback from clearing the new panel.
                    if (shortcutPanel === this@apply) {
                        shortcutPanel = null
                    }
                }
                setTitle("\u76f4\u64ad\u95f4\u88c5\u4fee")
                setItems(shortcuts)
                insertItem(-1, shortcutEntry)
                show()
            }
        }

        subscribeTo(ShortcutAction.DismissEvent::class) {
            shortcutPanel?.dismiss()
        }

        subscribeTo(ShortcutAction.AddEvent::class) {
            // Position shortcuts.size is read before the append, so it equals the index the new
            // shortcut gets in the list; for example, with two shortcuts it is 2.
            shortcutPanel?.insertItem(shortcuts.size, shortcut)
            shortcuts.add(shortcut)
        }

        subscribeTo(ShortcutAction.RemoveEvent::class) {
            // Removes every equal entry, so a shortcut that was added twice disappears from the
            // list entirely.
            shortcuts.removeAll {
                it == this@subscribeTo.shortcut
            }
            shortcutPanel?.removeItem(shortcut)
        }
    }

}
