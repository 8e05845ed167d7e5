/*
 * Feeds ViewPager2 from a fixed fragment list: the page count is the list size, and each position
 * returns that list entry.
 */
package com.baidu.rap.app.beat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter(activity: FragmentActivity,private val fragments: List<Fragment>):
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
