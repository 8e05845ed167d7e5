/*
 * Custom RelativeLayout that inflates a lyric layout into itself when constructed and shows the
 * text passed to setData.
 */
package com.baidu.rap.app.lyricview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.rap.R

class FreeStyleLyric @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var lyricView: TextView? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.pre_free_style_lyricview, this, true)
        lyricView = findViewById<TextView>(R.id.lyric)
    }

    fun setData(lyric: String) {
        // Throws a NullPointerException if the inflated layout has no TextView with the lyric id,
        // because lyricView is assigned only once, in initViews.
        lyricView!!.text = lyric
    }
}
