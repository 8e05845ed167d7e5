package com.baidu.searchbox.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A radio group whose buttons may sit inside the rows it holds (a row is any view, its RadioButton
 * somewhere below it): one button is checked at a time, and the listener gets the checked button's id.
 */
class LiveRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: LiveRadioGroup, checkedId: Int)
    }

    private val buttons = ArrayList<RadioButton>()
    private var listener: OnCheckedChangeListener? = null
    private var checking = false

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        collect(child)
    }

    override fun removeAllViews() {
        super.removeAllViews()
        buttons.clear()
    }

    /** Checks the button with this id and unchecks the others. */
    fun check(id: Int) {
        buttons.firstOrNull { it.id == id }?.isChecked = true
    }

    private fun collect(view: View?) {
        if (view is RadioButton) {
            buttons.add(view)
            view.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked && !checking) {
                    checking = true
                    buttons.filter { it !== button }.forEach { it.isChecked = false }
                    checking = false
                    listener?.onCheckedChanged(this, button.id)
                }
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
    }
}
