/*
 * Supplies one page fragment per MessageExtra tab, choosing the fragment type by the tab's label
 * and the page title from its name. Ids built from position and label, together with
 * POSITION_NONE, make pages rebuild after replaceTabs changes the list.
 */
package com.baidu.rap.app.main.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.baidu.rap.app.main.home.StageFragment
import com.baidu.rap.app.main.magnet.ChoicenessFragment
import com.baidu.rap.app.main.magnet.ClubhouseListFragment
import com.baidu.rap.app.news.data.model.MessageExtra

class TabPagerAdapter(fm: FragmentManager, list: ArrayList<MessageExtra>) : FragmentPagerAdapter(fm) {
    private var context: Context? = null
    private var tabs: ArrayList<MessageExtra>? = list
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * This clears and refills the list given to the constructor, so the caller's list changes too.
     * Passing that same list here would empty it before the copy.
     */
    fun replaceTabs(list: ArrayList<MessageExtra>) {
        tabs?.clear()
        tabs?.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // Labels other than the three known ones fall back to ChoicenessFragment, the same
        // fragment used for "selection".
        return when(tabs?.get(position)?.label) {
            "recommend" -> StageFragment.instance()
            "party" -> ClubhouseListFragment.newInstance(tabs?.get(position)?.label, "home_tab")
            "selection" -> ChoicenessFragment.newInstance()
            else -> {
                ChoicenessFragment.newInstance()
            }
        }
    }

    override fun getCount(): Int {
        return tabs!!.size
    }

    override fun getItemId(position: Int): Long {
        // For example, "1:party".hashCode() gives a different id when a new label appears at
        // position 1, so a new fragment is created instead of reusing the one cached for that
        // position.
        return "$position:${tabs?.get(position)?.label}".hashCode().toLong()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every existing page is treated as removed on notifyDataSetChanged, so all pages are
        // re-fetched.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs?.get(position)?.name
    }
}
