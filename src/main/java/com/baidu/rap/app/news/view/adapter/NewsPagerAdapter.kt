/*
 * Supplies one page per MessageExtra in the given list, and picks each page's fragment and tab
 * title from that entry's label.
 */
package com.baidu.rap.app.news.view.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.rap.app.news.data.model.MessageExtra
import com.baidu.rap.app.news.view.view.NewsInnerFragment
import com.baidu.rap.app.news.view.view.SessionListFragment

class NewsPagerAdapter(fm: FragmentManager, list: ArrayList<MessageExtra>) :
    FragmentPagerAdapter(fm) {
    private val tabs: ArrayList<MessageExtra> = list

    var context: Context? = null

    /**
     * A "chat" label gets a SessionListFragment. Any other label, including null, goes to
     * NewsInnerFragment.newInstance with that label as its type.
     */
    override fun getItem(position: Int): Fragment {
        val type = tabs[position]?.label
        type?.let {
            //私信单独的Fragment
            if (it == "chat") {
                return SessionListFragment()
            }
        }
        return NewsInnerFragment.newInstance(type)
    }

    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * Only "interact" and "chat" get a tab title; any other label gives null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (tabs[position]?.label) {
            "interact" -> "消息"
            "chat" -> "私信"
            else -> null
        }

    }
}
