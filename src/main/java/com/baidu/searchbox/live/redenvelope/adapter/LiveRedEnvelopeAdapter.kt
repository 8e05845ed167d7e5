/*
 * Supplies one LiveRedEnvelopeFragment per red-envelope entry to a ViewPager, with only the
 * current page's fragment resumed.
 */
package com.baidu.searchbox.live.redenvelope.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeFragment
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeListener
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo

class LiveRedEnvelopeAdapter(private val data: List<LiveRedEnvelopeInfo>?,
                             private val listener: LiveRedEnvelopeListener? = null,
                             fm: FragmentManager): FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        // A null list yields an empty pager.
        return data?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val fragment = LiveRedEnvelopeFragment(data?.get(position), listener)
        fragment.view?.tag = position
        // The position is handed to the fragment as viewTag. The gallery pager resolves taps by
        // finding the page view whose Int tag equals currentItem.
        fragment.viewTag = position
        return fragment
    }
}
