/*
 * Hosts the home screen's swipeable tabs, search button and logging. The tab list is read from a
 * stored JSON preference. When the fragment is shown again and a config flag says the tabs
 * changed, it rebuilds them. setupTabs wires the pager, adapter and indicator together, so
 * loadTabList must fill tabList before the adapter is built. The pager's current index drives
 * three things: the tab-state listener, the page-show log subpage and which child fragment
 * receives visibility or refresh calls. Child fragments are reached by asking the adapter for the
 * item at the current pager position.
 */
package com.baidu.rap.app.main.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.config.ConfigUpdater
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.adapter.TabPagerAdapter
import com.baidu.rap.app.main.magnet.ChoicenessFragment
import com.baidu.rap.app.main.magnet.ClubhouseListFragment
import com.baidu.rap.app.main.magnet.MagnetFragment
import com.baidu.rap.app.main.widget.HomeTabView
import com.baidu.rap.app.news.data.model.MessageExtra
import com.baidu.rap.app.search.SearchUserActivity
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider
import com.baidu.searchbox.live.goods.view.NoScrollViewPager
import common.ui.widget.MyImageView
import common.utils.LogUtils2
import org.json.JSONArray
import org.json.JSONObject

class HomePageFragment : LazyVisibilityFragment(){

    /**
     * Receives true only while the pager sits on index 0; it gets false on any other index, or
     * when there is no pager.
     */
    private var visibilityListener:OnTabStateListener? =null

    private var viewPager: NoScrollViewPager? = null
    private var tabIndicator: HomeTabView? = null
    private var searchButton: MyImageView? = null
    private var tabList: ArrayList<MessageExtra>? = null
    private var pagerAdapter: TabPagerAdapter? = null
    private var logProvider: LogProvider? = null
    /**
     * Index to select in the pager. loadTabList sets it from the tab marked default, falling back
     * to 1 when the preference is empty. setupTabs raises it to 2 when MainActivity asks for the
     * "party" tab.
     */
    private var currentTab = 1
    /**
     * Lets notifyVisible skip the tab-change check on its first call, since setupTabs has just
     * built the tabs.
     */
    private var isFirstResume = true

    /**
     * Cache of looked-up views keyed by resource id, used by findView and emptied in
     * onDestroyView.
     */
    private var viewCache3: HashMap<Int, View>? = null

    companion object {
        @JvmStatic
        fun create(): HomePageFragment {
            return HomePageFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logPrepage = "stage"
        logPage = "stage"
        // Every log from this fragment starts with page "stage"; reportPageShow later rebuilds
        // this provider with the chosen subpage.
        logProvider = LogProvider.create("stage", logSubpage, logPrepage, "")
        mUseLifeTime = false
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        viewPager = view?.findViewById(R.id.viewPager)
        tabIndicator = view?.findViewById(R.id.homeIndicator)
        searchButton = view?.findViewById(R.id.searchBtn)
    }

    override fun initSearchButton() {
        super.initSearchButton()
        searchButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, SearchUserActivity::class.java)
                context?.startActivity(intent)
                // The search click logs with its own provider, so it does not carry the current
                // subpage.
                AppLog.with(LogProvider.create("stage", source = "yinci"))
                    .asClick()
                    .value("search_clk")
                    .send("3100")
            }
        })
    }

    override fun setupTabs() {
        super.setupTabs()
        // Must run before the adapter is created, because the adapter takes tabList with a
        // non-null assertion.
        loadTabList()
        tabIndicator?.setAdjustMode(false)
        pagerAdapter = TabPagerAdapter(childFragmentManager, tabList!!)
        pagerAdapter?.setContext(context)
        viewPager?.setAdapter(pagerAdapter)

        // A limit of 2 keeps up to two pages on each side alive. With three tabs, all stay created
        // after the middle one is shown.
        viewPager?.offscreenPageLimit = 2

        tabIndicator?.bindTabs(object : TabDataProvider {
            override fun getTitle(position: Int): CharSequence {
                return pagerAdapter?.getPageTitle(position)!!
            }

            override fun getCount(): Int {
                return pagerAdapter?.count!!
            }
        }, object : TabClickListener {
            override fun onTabClick(position: Int) {
                val logProvider = LogProvider.create("mag_field")
                // Tapping the tab that is already selected refreshes it instead of switching. The
                // log value is the tab label plus "_fresh"; for a new tab it is label plus "_clk",
                // so "selection" gives "selection_clk".
                if (position == viewPager!!.currentItem) {
                    dispatchVisibleToChildren()
                    AppLog.with(logProvider)
                        .asClick()
                        .value(tabList!![position].label + "_fresh")
                        .send("3100")
                } else {
                    viewPager!!.currentItem = position
                    AppLog.with(logProvider)
                        .asClick()
                        .value(tabList!![position].label + "_clk")
                        .send("3100")
                }
            }
        })

        tabIndicator?.notifyDataChanged()

        // Forwards every pager scroll event so the indicator follows finger swipes as well as tab
        // taps.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                tabIndicator?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                tabIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                LogUtils2.d("HomePageFragment", "onPageSelected = $position")
                tabIndicator?.onPageSelected(position)
                // Keeps the listener in step with swipes, since a swipe can move onto or off index
                // 0.
                refreshListenerState()
            }
        })
        var mainActivity = activity as? MainActivity
        if ("party" == mainActivity?.getMsgTab()) {
            currentTab = 2
        }
        // Applied after the listener is added, so a change from the default index also goes
        // through onPageSelected.
        viewPager?.currentItem = currentTab
    }


    override fun notifyVisible() {
        super.notifyVisible()
        if (!isFirstResume) {
            val context: Context? = activity
            // The flag is cleared before reloading, so each config change triggers one rebuild
            // only.
            if (ConfigUpdater.getInstance(context).mIsHomeTabChange) {
                ConfigUpdater.getInstance(context).mIsHomeTabChange = false
                loadTabList()
                tabList?.let { pagerAdapter?.replaceTabs(it) }
                tabIndicator?.notifyDataChanged()
                // Reselects the default index found by the fresh loadTabList call, so the user's
                // previous tab is not kept.
                viewPager?.currentItem = currentTab
            }
        }
        isFirstResume = false
        // Runs on every visible notification, including the first, so the listener learns the
        // initial state.
        refreshListenerState()
    }


    /**
     * Rebuilds tabList from the "home_page_tab_list" preference, a JSON array whose entries need a
     * non-zero "is_show" to appear. currentTab is set to the tabList index of the entry whose
     * "is_default" is 1; if several have it, the last one wins. If the preference is missing or
     * empty, two built-in tabs are used and the second (index 1) is selected. On a parse error the
     * list keeps the items added before the failure and currentTab keeps its earlier value.
     */
    fun loadTabList() {
        tabList = ArrayList()
        try {
            var tabStr = PreferenceUtils.getString3("home_page_tab_list")
            if (null != tabStr && !tabStr.isEmpty()) {
                var configArray = JSONArray(tabStr)
                for (i in 0 until configArray.length()) {
                    var config = configArray[i] as JSONObject
                    var isShow = config.optInt("is_show")
                    if (0 != isShow) {
                        var item = MessageExtra()
                        item.label = config.optString("tab_id")
                        item.name = config.optString("tab_name")
                        item.size = isShow
                        item.note = config.optString("cmd")
                        item.priority = config.optInt("is_default")
                        if (item.priority == 1) {
                            currentTab = tabList!!.size
                        }
                        tabList?.add(item);
                    }
                }
            } else {
                tabList?.add(
                    MessageExtra().apply {
                        label = "recommend"
                        name = "推荐"
                        size = 1
                        priority = 0
                    })
                tabList?.add(
                    MessageExtra().apply {
                        label = "selection"
                        name = "精选"
                        size = 1
                        priority = 1
                    })
                currentTab = 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTabBarVisible(tabBarVisible:Boolean){
        if (tabBarVisible){
            tabIndicator?.visibility = View.GONE
            searchButton?.visibility = View.GONE
            viewPager?.setSlidingEnable(false)
        }
        else{
            tabIndicator?.visibility = View.VISIBLE
            searchButton?.visibility = View.VISIBLE
            viewPager?.setSlidingEnable(true)
        }
    }


    /**
     * Returns the current StageFragment's own answer; any other page type yields false.
     */
    fun dispatchVisible(): Boolean {
        val fragment = pagerAdapter?.instantiateItem(viewPager!!, viewPager!!.currentItem)
        if (fragment is StageFragment) {
            return fragment.shouldDispatchVisible()
        }
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the hidden change on only to a StageFragment page; other page types are not told.
        val fragment = pagerAdapter?.instantiateItem(viewPager!!, viewPager!!.currentItem)
        if (fragment is StageFragment) {
            fragment.notifyHiddenChanged(hidden)
        }
        // When the fragment becomes shown again, a page-show event is sent for the current tab.
        if (!isHidden) {
            dispatchInvisible()
        }

    }

    /**
     * 可见页面埋点
     */
    fun dispatchInvisible() {
        // The subpage name depends only on the pager index, not on the loaded tab labels. Indices
        // above 2 send no event.
        when (viewPager!!.currentItem) {
            0 -> reportPageShow("recommend")
            1 -> reportPageShow("select")
            2 -> reportPageShow("party")
        }
    }

    fun reportPageShow(subPage: String){
        // Storing the subpage here means later logs that use logSubpage also carry this subpage.
        logSubpage = subPage
        logProvider = LogProvider.create(
            "stage",
            logSubpage,
            logPrepage,
            ""
        )
        AppLog.with(logProvider)
            .asAccess()
            .value("page_show")
            .send("3094")

    }


    /**
     * 是否允许滑动
     * */
    fun isCurrentPageScrollable():Boolean{
        // Only a StageFragment page can report itself as scrollable; every other page returns
        // false.
        val fragment = pagerAdapter?.instantiateItem(viewPager!!, viewPager!!.currentItem)
        if (fragment is StageFragment) {
            return fragment.isScrollable()
        }
        return false
    }

    private fun refreshListenerState() {
        viewPager?.let {
            it.currentItem?.let {
                if (it == 0) {
                    visibilityListener?.onTabStateChanged(true)
                } else {
                    visibilityListener?.onTabStateChanged(false)
                }
            }
        } ?: kotlin.run {
            visibilityListener?.onTabStateChanged(false)
        }
    }

    fun setTabStateListener(listener: HomePageFragment.OnTabStateListener) {
        this.visibilityListener = listener
    }

    /**
     * Each known page type gets its own call. The ChoicenessFragment page is auto-refreshed, which
     * is what a tap on the already-selected tab triggers.
     */
    fun dispatchVisibleToChildren() {
        val fragment = pagerAdapter?.instantiateItem(viewPager!!, viewPager!!.currentItem)
        if (fragment is StageFragment) {
            fragment.dispatchVisibleToChildren()
        } else if (fragment is ChoicenessFragment) {
            fragment.autoRefresh()
        } else if(fragment is ClubhouseListFragment){
            fragment.dispatchInvisibleToChildren()
        }
        else if(fragment is MagnetFragment){
            fragment.dispatchVisibleToChildren()
        }
    }

    /**
     * Implemented by the host to react to whether the pager is on index 0.
     */
    interface OnTabStateListener {
        fun onTabStateChanged(isClubHouse: Boolean)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_page
    }

    /**
     * Returns null before the root view exists. A null lookup result is stored but still misses on
     * the next call, so it is looked up again.
     */
    override fun findView(resId: Int): View? {
        if (viewCache3 == null) {
            viewCache3 = HashMap()
        }
        var view = viewCache3!![resId]
        if (view == null) {
            view = (getView() ?: return null).findViewById(resId)
            viewCache3!![resId] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view tree, so they are dropped before a new tree is
        // inflated.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache3?.clear()
    }
}
