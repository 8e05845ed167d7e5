/*
 * Shows a white, centered placeholder inflated from a layout whose reload button gets a rounded
 * gray outline and forwards clicks to an optional Callback. The callback is read only when a click
 * happens, so it can be set or replaced at any time, and clicks with no callback do nothing.
 */
package com.baidu.searchbox.live.scheme.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.searchbox.live.scheme.R

class EmptyView(context: Context) : RelativeLayout(context) {

    /**
     * The init block runs before mCallback's initializer, but it only installs a listener that
     * reads mCallback later, at click time.
     */
    init {
        init()
    }

    private var mCallback: Callback? = null

    interface Callback {
        fun onClickReload()
    }

    fun setCallback(callback: Callback?) {
        this.mCallback = callback
    }

    private fun init() {
        setBackgroundColor(Color.WHITE)
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.live_scheme_web_empty, this, true)
        initReloadView()
    }

    private fun initReloadView() {
        findViewById<View>(R.id.tv_live_scheme_web_action_reload).apply {
            // set border
            val gradientDrawable = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                // Stroke width and corner radius come from dimension resources rounded to whole
                // pixels, and the stroke color is opaque gray.
                setStroke(resources.getDimensionPixelOffset(R.dimen.scheme_web_empty_reload_bg_stroke),
                    0xFF666666.toInt())
                cornerRadius = resources.getDimensionPixelOffset(R.dimen.scheme_web_empty_reload_bg_radius)
                    .toFloat()
            }
            background = gradientDrawable
            setOnClickListener {
                mCallback?.onClickReload()
            }

        }

    }
}
