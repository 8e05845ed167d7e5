/*
 * A bottom bar item that shows text: inflateLayout attaches the text layout directly to this view,
 * initViews then finds itemText and fills it from getShowText, and setItemText replaces the text
 * later, which needs initViews to have run first because itemText is lateinit.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.searchbox.live.sdk.R

abstract class BaseTextBbarItemView(context: Context) : BaseBgBbarItemView(context) {

    private lateinit var itemText: TextView

    abstract fun getShowText(): String

    override fun initViews() {
        itemText = findViewById(R.id.itemText)
        itemText.setText(getShowText())
    }

    fun setItemText(text: String) {
        itemText.setText(text)
    }

    override fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(
                R.layout.liveshow_bottom_bar_text_item_layout
                , this as ViewGroup, true)
    }
}
