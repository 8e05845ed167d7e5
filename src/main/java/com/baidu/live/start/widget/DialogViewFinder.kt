/*
 * Lets subclasses find views in the given dialog by id and, if a setup lambda is passed, run it on
 * each found view before returning that view; a private finder object holds the dialog for these
 * lookups.
 */
package com.baidu.live.start.widget

import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

/**
 * dialog view查找
 */
abstract class DialogViewFinder(dialog: Dialog) {

    private interface ViewFinder {
        fun <T : View> find(@IdRes id: Int, function: ((T) -> Unit)?): T
    }

    private val finder: ViewFinder = object : ViewFinder {
        override fun <T : View> find(@IdRes id: Int, function: ((T) -> Unit)?): T = dialog.findViewById<T>(id).apply {
            function?.invoke(this)
        }
    }

    protected fun <T : View> findView(@IdRes id: Int, function: ((T) -> Unit)? = null) = finder.find(id, function)
}
