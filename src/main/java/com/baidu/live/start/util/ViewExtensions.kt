/*
 * Toggles a view between gone and visible, and runs a block once the view has been laid out.
 */
package com.baidu.live.start.util

import android.view.View
import androidx.core.view.ViewCompat

fun View.isGone(gone: Boolean) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}

inline fun <T : View> T.doAfterLaidOut(crossinline listener: T.() -> Unit) {
    if (ViewCompat.isLaidOut(this)) {
        listener()
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself on the first layout change so the block runs only
                // once.
                removeOnLayoutChangeListener(this)
                listener(this@doAfterLaidOut)
            }

        })

        // Asks for a layout when none is pending, so the listener fires even if nothing else
        // triggers one.
        if (!isLayoutRequested) {
            requestLayout()
        }
    }
}
