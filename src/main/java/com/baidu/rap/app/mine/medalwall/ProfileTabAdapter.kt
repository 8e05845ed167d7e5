/*
 * Backs a three-tab pager showing works, dynamic and draft fragments. When userId is non-empty
 * each page comes from the fragment's newInstance(userId), otherwise from its no-argument
 * constructor, so userId and context should be set before the pager asks for items and titles.
 */
package com.baidu.rap.app.mine.medalwall

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.rap.R
import com.baidu.rap.app.mine.MineDraftFragment
import com.baidu.rap.app.mine.MineDynamicFragment
import com.baidu.rap.app.mine.MineWorksFragment

class ProfileTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var context: Context? = null
    var userId: String? = null

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return if (TextUtils.isEmpty(userId)) MineWorksFragment() else MineWorksFragment.newInstance(userId)!!
        }
        if (position == 1) {
            return if (TextUtils.isEmpty(userId)) MineDynamicFragment() else MineDynamicFragment.newInstance(userId)!!
        }
        // Every position other than 0 and 1 falls through to the draft fragment.
        return if (TextUtils.isEmpty(userId)) MineDraftFragment() else MineDraftFragment.newInstance(userId)!!
    }

    /**
     * Returns null for each title while context is unset.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) { // 作品
            context?.resources?.getString(R.string.work)
        } else if (position == 1) { // 动态
            context?.resources?.getString(R.string.mine_dynamic)
        } else {
            context?.resources?.getString(R.string.add_megnet)
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
