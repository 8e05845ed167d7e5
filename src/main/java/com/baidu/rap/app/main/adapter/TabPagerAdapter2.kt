/*
 * Builds the tab pages of a ViewPager from a list of MessageExtra entries and creates a new
 * fragment for a page by its label. "world", "party" and "follow" get their own fragment types,
 * and any other label gets a MagnetFragment built from the entry's note and label. setPageItems
 * replaces the list in place and notifies the pager.
 */
package com.baidu.rap.app.main.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.baidu.rap.app.main.magnet.ClubhouseListFragment
import com.baidu.rap.app.main.magnet.DynamicWorldFragment
import com.baidu.rap.app.main.magnet.FollowFragment
import com.baidu.rap.app.main.magnet.MagnetFragment
import com.baidu.rap.app.news.data.model.MessageExtra

class TabPagerAdapter2(fm: FragmentManager, private var pageItems: ArrayList<MessageExtra>) : FragmentPagerAdapter(fm) {
    private var context: Context? = null
    fun setContext(context: Context?) {
        this.context = context
    }

    fun setPageItems(list: ArrayList<MessageExtra>) {
        pageItems.clear()
        pageItems.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        when (pageItems.get(position)?.label) {
            "world" -> {
                return DynamicWorldFragment.newInstance()
            }
            "party" -> {
                return ClubhouseListFragment.newInstance(pageItems.get(position)?.label, "magnet_tab")
            }
            "follow" -> {
                return FollowFragment.newInstance()
            }
        }
        return MagnetFragment.newInstance(pageItems.get(position)?.note, pageItems.get(position)?.label)
    }

    override fun getCount(): Int {
        return pageItems.size
    }

    override fun getItemId(position: Int): Long {
        // The id mixes position and label, so a different label arriving at the same position
        // normally gets a new id, and FragmentPagerAdapter builds a new fragment instead of
        // reusing the one it stored for the old id.
        return "$position:${pageItems.get(position)?.label}".hashCode().toLong()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE marks every existing page as removed on notifyDataSetChanged, so after
        // setPageItems each page is looked up again through getItemId and getItem.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pageItems.get(position)?.name
    }
}
