/*
 * Maps each tab entry to one of a fixed list of ready-made fragments instead of creating new ones.
 * Label "auto" uses fragments[1], while "free" and every other label use fragments[0], so that
 * list must hold at least two entries once an "auto" tab exists. Titles are the entry's name for
 * "free" and "auto", and null for any other label.
 */
package com.baidu.rap.app.main.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.rap.app.news.data.model.MessageExtra

class FragmentListPagerAdapter(fm: FragmentManager, private var pageItems: ArrayList<MessageExtra>,
                               private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    private var context: Context? = null
    fun setContext(context: Context?) {
        this.context = context
    }

    override fun getItem(position: Int): Fragment {
        return when (pageItems[position]?.label) {
            "free" -> fragments[0]
            "auto" -> fragments[1]
            else -> fragments[0]
        }
    }

    override fun getCount(): Int {
        return pageItems.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (pageItems[position]?.label) {
            "free" -> pageItems[position]?.name
            "auto" -> pageItems[position]?.name
            else -> {
                null
            }
        }
    }
}
