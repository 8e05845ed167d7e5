package com.baidu.searchbox.live.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * The chat's quick phrases: a panel at the bottom (half screen, screen 0) or end edge (full screen,
 * screen 1) listing the room's phrases; choosing one tells the listener and closes the panel.
 */
class ChatShortcutPanel(context: Context) : Dialog(context) {

    interface OnShortcutSelectListener {
        fun onShortcutSelected(shortcut: String?)
    }

    private var listener: OnShortcutSelectListener? = null
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        setContentView(ScrollView(context).apply {
            setBackgroundColor(Color.WHITE)
            addView(list)
        })
    }

    fun initData(shortcuts: List<String>?) {
        list.removeAllViews()
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        shortcuts?.forEach { shortcut ->
            list.addView(TextView(context).apply {
                text = shortcut
                textSize = 14f
                setTextColor(Color.BLACK)
                setPadding(pad, pad, pad, pad)
                setOnClickListener { listener?.onShortcutSelected(shortcut) }
            })
        }
    }

    /**
     * 0: the panel sits at the bottom, full width; otherwise at the end edge, full height.
     */
    fun setScreen(screen: Int) {
        window?.let {
            if (screen == 0) {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                it.setGravity(Gravity.END)
                it.setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    fun setOnShortcutSelectListener(listener: OnShortcutSelectListener?) {
        this.listener = listener
    }
}
