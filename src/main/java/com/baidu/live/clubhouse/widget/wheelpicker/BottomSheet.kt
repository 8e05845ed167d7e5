/*
 * A bottom-anchored dialog built in code: a vertical root with a rounded white background holds a
 * bar of two equal-width buttons above the given content, and the window is set to full width at
 * the bottom. Cancel dismisses the sheet itself, while confirm only calls onConfirm with the
 * sheet, so closing after a confirm is up to that callback.
 */
package com.baidu.live.clubhouse.widget.wheelpicker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.clubhouse.R

/** A dialog at the bottom of the screen: a bar with cancel and confirm over its [content]. */
class BottomSheet(context: Context, config: PickerBuilder, content: View, onConfirm: (BottomSheet) -> Unit) :
    Dialog(context) {

    init {
        // Called before setContentView, because a Dialog's window features must be requested
        // before its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundResource(R.drawable.bg_cl_white_with_top_corners)
        val bar = LinearLayout(context)
        // 16 dp in pixels; for example, at density 3 it is 48 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        bar.setPadding(padding, padding, padding, padding)
        val cancel = TextView(context).apply {
            text = config.cancelText
            setTextColor(config.cancelColor)
            setOnClickListener { dismiss() }
        }
        val confirm = TextView(context).apply {
            text = config.confirmText
            setTextColor(config.confirmColor)
            gravity = Gravity.END
            setOnClickListener { onConfirm(this@BottomSheet) }
        }
        bar.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(confirm, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(bar)
        root.addView(content)
        setContentView(root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
