/*
 * An action dialog offering edit, delete and cancel, built on AnimatedDialog with a 0.5 dim. Edit
 * and delete each run their optional listener and then dismiss, while cancel only dismisses. In
 * landscape a tap on the root view also closes it, and the show and hide animations are applied to
 * the body view alone rather than the whole root.
 */
package com.baidu.live.start.room.notice.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds
import com.baidu.live.start.widget.AnimatedDialog
import com.baidu.live.start.widget.DialogViewFinder

class NoticeOperatePopups(context: Context) : AnimatedDialog(context, LayoutIds.live_start_notice_operate) {
    override val overrideDimAmount: Float? = 0.5f

    private class Buttons(dialog: Dialog) : DialogViewFinder(dialog) {
        val editButton = findView<TextView>(ViewIds.tv_edit)
        val deleteButton = findView<TextView>(ViewIds.tv_delete)
        val cancelButton = findView<TextView>(ViewIds.tv_cancel)
    }

    private var editListener: (() -> Unit)? = null
    private var deleteListener: (() -> Unit)? = null
    private val buttons = Buttons(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isWindowLandscape) {
            findViewById<View>(ViewIds.root)?.setOnClickListener { dismiss() }
        }

        buttons.cancelButton?.setOnClickListener { dismiss() }
        buttons.deleteButton?.setOnClickListener { deleteListener?.invoke();dismiss() }
        buttons.editButton?.setOnClickListener { editListener?.invoke();dismiss() }
    }

    /**
     * Routes every dismiss, including the three button handlers, through AnimatedDialog's overload
     * with the current portrait flag, so closing follows the current orientation.
     */
    override fun dismiss() = dismiss(isWindowPortrait)

    fun setEditListener(listener: () -> Unit) = apply { editListener = listener }

    fun setDeleteListener(listener: () -> Unit) = apply { deleteListener = listener }

    override fun doShowAnimate(portrait: Boolean, root: View?) {
        if (portrait) {
            super.doShowAnimate(portrait, root)
        } else {
            // In landscape only the layout_body view is animated, and the base implementation is
            // handed portrait=true so it runs its portrait animation on that view.
            super.doShowAnimate(true, root?.findViewById<View>(ViewIds.layout_body))
        }
    }

    override fun doHideAnimate(portrait: Boolean, root: View?, complete: () -> Unit) {
        if (portrait) {
            super.doHideAnimate(portrait, root, complete)
        } else {
            super.doHideAnimate(true, root?.findViewById<View>(ViewIds.layout_body), complete)
        }
    }
}
