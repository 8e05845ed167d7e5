/*
 * Holds the pager, the tab list and the dark-mode flag, which TabIndicatorAdapter also reads. Its
 * nested PagerAdapter records each created page view by position. After every pager update, the
 * adapter makes the current page active and the previously active page inactive. setup must be
 * called before either adapter uses these fields.
 */
package com.baidu.rap.app.home.tab

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.rap.app.home.container.PageView
import com.baidu.rap.app.home.container.TabInfo

class TabPagerManager {
    lateinit var viewPager: ViewPager
        private set
    internal lateinit var tabs: List<TabInfo>
        private set
    /**
     * This is the page view last marked active. Only TabPagerAdapter.finishUpdate writes it.
     */
    private var selectedTab: PageView? = null

    internal var darkMode: Boolean = false
        private set

    /**
     * Gives the manager the pager and the tabs that its adapters read.
     */
    fun setup(viewPager: ViewPager, tabs: List<TabInfo>, darkMode: Boolean = false) {
        this.viewPager = viewPager
        this.tabs = tabs
        this.darkMode = darkMode
    }

    class TabPagerAdapter(private val owner: TabPagerManager) : PagerAdapter() {

        private lateinit var tabViews: Array<PageView?>

        override fun getCount(): Int {
            return owner.tabs.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            // Clearing the slot makes refreshTab and finishUpdate see null for pages the pager has
            // dropped.
            tabViews[position] = null
        }

        override fun finishUpdate(container: ViewGroup) {
            super.finishUpdate(container)
            // If the current page has no view, owner.selectedTab becomes null and the old page is
            // not deactivated.
            val position = owner.viewPager.currentItem
            val selectedTab = this.tabViews[position]
            if (selectedTab != null) {
                if (owner.selectedTab == null) {
                    selectedTab.setActive(true)
                } else if (selectedTab != owner.selectedTab) {
                    selectedTab.setActive(true)
                    owner.selectedTab?.setActive(false)
                }
            }
            owner.selectedTab = selectedTab
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val tabId = owner.tabs[position].tabId
            val view = this.createTabView(tabId, container.context)
            container.addView(view as View)
            tabViews[position] = view
            return view
        }

        fun refreshTab(position: Int) {
            // This does nothing when the page at that position is not currently instantiated.
            tabViews[position]?.onReselected()
        }

        private fun createTabView(tabId: String, context: Context): PageView? {
            return null
        }
    }
}
