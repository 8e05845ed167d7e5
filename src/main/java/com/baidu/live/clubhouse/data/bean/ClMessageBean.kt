package com.baidu.live.clubhouse.data.bean

import com.baidu.live.arch.frame.Action

/**
 * A dialog of the room screen: its [type] ("list", "request", "button_list", "button_vetical_list", "two_button",
 * "audience_manager", "person_card"), [text] and [items]; a cancelable one goes on a tap beside it.
 */
open class ClMessageBean(val type: String, val text: String) {
    var items: Array<ListItem> = emptyArray()
    var isCancelable: Boolean = true
    var title: String = ""

    /**
     * Builds a dialog of buttons: without a type, two buttons make a "two_button" dialog, three a "button_list",
     * any other count a "list".
     */
    open class Builder {
        private var type: String? = null
        private var text: String = ""
        private var title: String = ""
        private var cancelable = true
        private val items = ArrayList<ListItem>()

        fun message(text: String) = apply { this.text = text }
        fun setMessage(text: String) = message(text)
        fun setTitle(title: String) = apply { this.title = title }
        fun setType(type: String) = apply { this.type = type }
        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun button(text: String, action: Action) = apply { items.add(ListItem(1, ButtonItem(text, action))) }
        fun addButton(text: String, action: Action) = button(text, action)
        fun addItem(text: String, action: Action) = button(text, action)
        fun cancelButton(text: String, action: Action) = button(text, action)

        fun build(): ClMessageBean {
            val kind = type ?: when (items.size) {
                2 -> "two_button"
                3 -> "button_list"
                else -> "list"
            }
            return ClMessageBean(kind, text).also {
                it.items = items.toTypedArray()
                it.isCancelable = cancelable
                it.title = title
            }
        }
    }
}
