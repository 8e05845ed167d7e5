/*
 * Shows a vertical dialog body made of an inflated title and a left and a right button. The
 * setters only pass text to those children, through safe calls, so a child the layout lacks is
 * skipped. Each click setter sets the button's click listener and also attaches a newly created
 * ClTouchBlockListener to that button as its touch listener.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseIds
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseLayouts

class TwoButtonDialogView : LinearLayout {
    private val title: TextView? by lazy {
        findViewById<TextView>(ClubhouseIds.cl_two_button_title)
    }

    private val leftButton: TextView? by lazy {
        findViewById<TextView>(ClubhouseIds.cl_two_button_left)
    }

    private val rightButton: TextView? by lazy {
        findViewById<TextView>(ClubhouseIds.cl_two_button_right)
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(ClubhouseLayouts.cl_view_two_button_dialog, this)
        // The orientation applies to the children just inflated into this layout, so they stack
        // top to bottom.
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(ClubhouseLayouts.cl_view_two_button_dialog, this)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr) {
        LayoutInflater.from(context).inflate(ClubhouseLayouts.cl_view_two_button_dialog, this)
        orientation = VERTICAL
    }

    fun setText(text: String) {
        title?.text = text
    }

    fun setLeftButton(text: String) {
        leftButton?.text = text
    }

    fun setRightButton(text: String) {
        rightButton?.text = text
    }

    fun setOnLeftClickListener(l: ((View) -> Unit)) {
        leftButton?.setOnClickListener(l)
        // Each call creates a new touch listener instance, which replaces any earlier one on this
        // button.
        leftButton?.setOnTouchListener(ClTouchBlockListener())
    }

    fun setOnRightClickListener(l: ((View) -> Unit)) {
        rightButton?.setOnClickListener(l)
        rightButton?.setOnTouchListener(ClTouchBlockListener())
    }
}
