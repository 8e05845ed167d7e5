/*
 * Horizontal LinearLayout that centers its content both ways and fills itself from the three-dots
 * layout when constructed. It keeps no state and adds no methods beyond its constructors.
 */
package com.baidu.rap.app.lyricview.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.baidu.rap.R

class ThreeDotsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DOT_COUNT = 3
    }

    init {
        initViews()
    }

    private fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_three_dots, this, true)
    }
}
