package com.baidu.searchbox.live.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * The system clipboard's plain text: what was copied last (the first item of the clip), and setting
 * it replaces the clip with the text.
 */
class WrappedClipboardManager private constructor(context: Context) {

    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    var text: CharSequence?
        get() = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text
        set(value) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, value ?: ""))
        }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): WrappedClipboardManager = WrappedClipboardManager(context)
    }
}
