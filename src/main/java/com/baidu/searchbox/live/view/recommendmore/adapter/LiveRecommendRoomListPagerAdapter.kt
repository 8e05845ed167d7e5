/*
 * Pages one LiveRecommendRoomListFragment per tab through a FragmentStatePagerAdapter. setData
 * must run before any page is created, because the lateinit fragments list is made there. That
 * list holds the live fragment at each tab position: instantiateItem fills it and destroyItem
 * clears it. As a result, getFragment and getFragmentByTab return null for pages that are not
 * instantiated.
 */
package com.baidu.searchbox.live.view.recommendmore.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.baidu.searchbox.live.view.recommendmore.LiveRecommendRoomListFragment
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendFeedWrapData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendTabData

class LiveRecommendRoomListPagerAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabList: List<LiveRecommendTabData>? = null
    private var feedWrapData: LiveRecommendFeedWrapData? = null
    private var curRoomId: String? = null
    private lateinit var fragments: ArrayList<LiveRecommendRoomListFragment?>
    var fragmentListener: LiveRecommendRoomListFragment.RoomListFragmentListener? = null

    fun setData(tabList: List<LiveRecommendTabData>, feedWrapData: LiveRecommendFeedWrapData?, roomId: String?) {
        this.tabList = tabList
        this.feedWrapData = feedWrapData
        // ArrayList(capacity) starts with size 0, so every setData drops references to earlier
        // fragments.
        fragments = ArrayList(tabList.size)
        curRoomId = roomId
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabList?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Recording the object returned by super catches fragments restored from saved state as
        // well as those built by getItem.
        val obj = super.instantiateItem(container, position)
        return if (obj is LiveRecommendRoomListFragment) {
            // Pads with nulls so the position can be indexed. For example, creating position 2
            // first on an empty list adds three nulls, then sets index 2.
            while (fragments.size <= position) {
                fragments.add(null)
            }
            fragments[position] = obj
            obj
        } else {
            obj
        }
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabList!![position]
        // Preloaded feed data goes only to the tab whose type equals feedWrapData.tab; other tabs
        // get null.
        val data = if (feedWrapData?.tab == tab.type) feedWrapData else null
        val fragment = LiveRecommendRoomListFragment.createInstance(tab, data, curRoomId)
        fragment.setRoomListFragmentListener(fragmentListener)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        if (fragments.isNotEmpty()) {
            // A position beyond the tracked size has nothing to clear, so it is skipped.
            if (fragments.size > position) {
                fragments[position] = null
            }
        }
    }

    fun getFragment(pos: Int): LiveRecommendRoomListFragment? {
        return fragments.getOrNull(pos)
    }

    fun getFragmentByTab(tabType: String?): LiveRecommendRoomListFragment? {
        if (tabType == null || fragments.isEmpty()) {
            return null
        }
        // The tab index doubles as the fragment index, because both follow tabList order.
        val pos = tabList?.indexOfFirst { it.type == tabType }
        if (pos == null || pos == -1 || pos >= fragments.size) {
            return null
        }
        return fragments[pos]
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Any exception from the base setPrimaryItem is printed and swallowed, not rethrown.
        try {
            super.setPrimaryItem(container, position, `object`)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
