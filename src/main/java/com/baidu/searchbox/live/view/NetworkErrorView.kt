/*
 * Stacks an icon, a title and a button in a centred vertical column, each child wrapping its
 * content. The setters forward to the three child views. The click listener goes only to the
 * button, so taps on the icon or title do nothing. StateLayoutManager builds one of these for its
 * error state.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The lists' empty/error state: an icon, a title and a reload button that calls the reload listener.
 */
class NetworkErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val buttonView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 12dp of padding, e.g. 24px at density 2; the button uses half of it vertically, 12px.
        val pad = (12 * resources.displayMetrics.density).toInt()
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The hex literal is a Long in Kotlin, and toInt keeps the low 32 bits, which are the ARGB
        // colour.
        titleView.setTextColor(0xFF999999.toInt())
        titleView.setPadding(pad, pad, pad, pad)
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        buttonView.setTextColor(0xFF333333.toInt())
        buttonView.setPadding(pad, pad / 2, pad, pad / 2)
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setIcon(resId: Int) = iconView.setImageResource(resId)

    fun setIcon(drawable: Drawable?) = iconView.setImageDrawable(drawable)

    fun setTitle(resId: Int) = titleView.setText(resId)

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setButtonText(resId: Int) = buttonView.setText(resId)

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) as it is.
     */
    fun setButtonTextVisible(visibility: Int) {
        buttonView.visibility = visibility
    }

    fun setReloadClickListener(listener: OnClickListener?) = buttonView.setOnClickListener(listener)
}
