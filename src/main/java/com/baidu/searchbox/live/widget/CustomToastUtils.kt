package com.baidu.searchbox.live.widget

import android.content.Context
import android.widget.Toast

/**
 * The room's own toasts: a short message over the room (the definition panels tell with it whether
 * the switch to another definition worked).
 */
object CustomToastUtils {

    @JvmStatic
    fun showBlackToast(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
