/*
 * Builds a tabbed rank panel that pairs a row of tab views with a ViewPager of rank list pages for
 * a live room. Construction inflates the layout, then fills three parallel lists (pages, tabs and
 * RankModel entries) so that one index refers to the same tab in each. Selecting a page, by
 * swiping or by tapping its tab, updates curPosition and the tab highlight, toggles the rule icon
 * from the page's help URL and asks that page to load its list. Callers push state through render,
 * receive tab and rule taps through setOnRuleClickListener and release the pages with onDestroy.
 */
package com.baidu.searchbox.live.rank.shop.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.rank.adapter.ShopRankPagerAdapter
import com.baidu.searchbox.live.rank.shop.LiveRankViewStrategy
import com.baidu.searchbox.live.rank.view.LiveRankListView
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * A size of 2 adds an hour tab in front of the shop or consult tab; any other size leaves that tab
 * out.
 */
class LiveShopRankListPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val size: Int,
    val mStore: LiveStore) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Pages in tab order; every entry is cast to both Renderer<LiveState> and
     * LiveRankViewStrategy, so each page added must implement both.
     */
    private val mViews = ArrayList<View>()

    private lateinit var mViewPager: ViewPager

    /**
     * Holds one tab per entry of mViews, at the same index.
     */
    private val mTabViews = ArrayList<LiveShopRankListPagerTabView>()

    private var mPagerAdapter: ShopRankPagerAdapter? = null

    private lateinit var mDivider: View

    private lateinit var mTabContainer: LinearLayout

    private lateinit var mRootView: View

    private lateinit var mRule: ImageView

    private var listener: OnClickListener? = null

    /**
     * Index of the shown page, written only by onPageSelected and setTabTitle.
     */
    var curPosition = 0
        private set

    /**
     * Set by isScreenHFull; while true, showRuleView leaves the rule icon as it is.
     */
    private var isHFull = false

    /**
     * Holds one RankModel per page at the same index, so mRankModels[curPosition].model names the
     * shown tab's kind.
     */
    private val mRankModels = ArrayList<RankModel>()

    /**
     * initView must run first because createViewPager adds tabs to mTabContainer and an adapter to
     * mViewPager.
     */
    init {
        initView()
        createViewPager()
    }

    /**
     * Forwards every state update to every page, including pages that are not on screen.
     */
    override fun render(state: LiveState) {
        for (v in mViews) {
            (v as Renderer<LiveState>).render(state)
        }
    }

    private fun initView() {
        // With a non-null parent, inflate attaches the layout to this view and returns this view,
        // so mRootView is this object.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_anchor_rank_pager_layout, this)
        mTabContainer = mRootView.findViewById(R.id.live_anchor_rank_pager_tab_contaner)
        mRule = mRootView.findViewById(R.id.live_anchor_rank_pager_bar_rule)
        // listener stays null until setOnRuleClickListener is called, so earlier taps do nothing.
        mRule.setOnClickListener { v ->
            listener?.onRuleClick()
        }
        mDivider = mRootView.findViewById(R.id.live_anchor_rank_pager_bar_divider)
        mViewPager = mRootView.findViewById(R.id.live_anchor_rank_pager_viewpager)

        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        SkinUtils.setBackgroundColor(mViewPager, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mDivider, R.color.liveshow_alc56)
        mDivider.visibility = View.GONE
    }

    private fun createViewPager() {
        mViews.clear()
        // For example, size 2 in a normal room gives hour at index 0 and shop at index 1; size 1
        // gives shop alone.
        if (size == 2) {
            val view = LiveRankListView(context, null, 0, 1, "hour", mStore, null)
            mViews.add(view)
            val tabView = LiveShopRankListPagerTabView(context)
            val model = RankModel(LIVE_RANK_MODEL_HOUR, resources.getString(R.string.liveshow_ranklist_tab_hour))
            mTabViews.add(tabView)
            tabView.updateData(model.tabTitle)
            mRankModels.add(model)
            mTabContainer.addView(tabView, tabView.getParams());
        }
        if (mStore.state.liveBean?.isConsultLive == true) {
            // A consult live room only gets its own tab when the tab is enabled
            if (mStore.state.liveBean?.isConsultTabShow == true) {
                // The consult page view event is only dispatched when the consult tab is actually
                // built.
                mStore.dispatch(LiveUbcExtAction.ShowConsultRankWindow("consult_ranklist"))
                val view = LiveConsultRankListView(context, null, 0, 1, "consult", mStore, null)
                mViews.add(view)
                val tabView = LiveShopRankListPagerTabView(context)
                // The tab title is the format string filled with the room's tag.
                val model = RankModel(LIVE_RANK_MODEL_CONSULT, String.format(resources.getString(R.string.liveshow_consult_rank_text), mStore.state.liveBean?.liveRoomDetailInfo?.tag))
                mTabViews.add(tabView)
                tabView.updateData(model.tabTitle)
                mRankModels.add(model)
                mTabContainer.addView(tabView, tabView.getParams());
            }
        } else {
            val view = LiveShopRankListView(context, null, 0, 1, "hour", mStore, null)
            mViews.add(view)
            val tabView = LiveShopRankListPagerTabView(context)
            val model = RankModel(LIVE_RANK_MODEL_SHOP, resources.getString(R.string.liveshow_ranklist_tab_shopping))
            mTabViews.add(tabView)
            tabView.updateData(model.tabTitle)
            mRankModels.add(model)
            mTabContainer.addView(tabView, tabView.getParams());
        }
        // A lone tab gets dismissStatus instead of the selection styling that several tabs use.
        if (mTabViews.size == 1) {
            mTabViews[0].dismissStatus()
        }
        mPagerAdapter = ShopRankPagerAdapter(mViews)
        mViewPager.adapter = mPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The loop compares each tab's index with position, so exactly one tab is selected
                // and the others are cleared.
                curPosition = position

                var i = 0

                for (tab in mTabViews) {
                    if (i == position) {
                        tab.selectedTab()
                    } else {
                        tab.unSelectedTab()
                    }
                    i++
                }
                // An empty or null help URL from the new page hides the rule icon; any other value
                // asks to show it.
                if (TextUtils.isEmpty(getCurHelpUrl())) {
                    hideRuleView(mRankModels[curPosition].model)
                } else {
                    showRuleView(mRankModels[curPosition].model)
                }

                requestList(position)
            }

        })

        var i = 0

        for (tabView in mTabViews) {
            val position = i

            // position is copied into a val per iteration, so each click handler keeps its own tab
            // index instead of the counter's final value.
            tabView.setOnClickListener {
                listener?.onTabClick()
                setCurrentItem(position)
            }

            i++
        }

        setTabTitle()
    }

    /**
     * Reads the help URL from whichever page is shown, via the LiveRankViewStrategy cast.
     */
    fun getCurHelpUrl(): String? {
        return (mViews[curPosition] as LiveRankViewStrategy).getHelpUrl()
    }

    fun getCurRankType(): Int {
        return (mViews[curPosition] as LiveRankViewStrategy).getRankType()
    }

    private fun setTabTitle() {
        val ll_user_describe_selected = SkinUtils.getDrawable(resources, R.drawable.liveshow_user_rank_tab_bottom);
        val ll_user_describe_unselected = SkinUtils.getDrawable(resources, R.drawable.liveshow_user_rank_tab_bottom);
        val ll_product_describe_selected = SkinUtils.getDrawable(resources, R.drawable.liveshow_user_rank_tab_bottom);
        ll_user_describe_selected.setBounds(0, 0, ll_user_describe_selected.minimumWidth, ll_user_describe_selected.minimumHeight)
        ll_user_describe_unselected.setBounds(0, 0, ll_user_describe_unselected.minimumWidth, ll_user_describe_unselected.minimumHeight)
        ll_product_describe_selected.setBounds(0, 0, ll_product_describe_selected.minimumWidth, ll_product_describe_selected.minimumHeight)

        // The first tab is highlighted and curPosition reset here directly, not through the page
        // listener.
        setCurrentItem(0)
        mTabViews.firstOrNull()?.selectedTab()
        curPosition = 0
    }

    private fun setCurrentItem(index: Int) {
        val integer = mPagerAdapter!!.count
        // An index at or past the page count falls back to page 0; with two pages, index 2 selects
        // page 0.
        val i = if (index >= integer) 0 else index
        mViewPager.currentItem = i
    }

    fun setOnRuleClickListener(listener: OnClickListener) {
        this.listener = listener;
    }

    /**
     * Shows the icon only if model is the shown tab's kind, so a call for a tab that is no longer
     * shown is ignored.
     */
    fun showRuleView(model: Int) {
        if (isHFull) return
        if (model == mRankModels[curPosition].model) {
            mRule.visibility = View.VISIBLE;
        }
    }

    fun hideRuleView(model: Int) {
        // Unlike showRuleView this ignores isHFull, so hiding always works in full screen.
        if (model == mRankModels[curPosition].model) {
            mRule.visibility = View.GONE;
        }
    }

    /**
     * Returns this view, as inflated in initView, not the window's top-level view.
     */
    override fun getRootView(): View {
        return mRootView
    }

    fun requestList(index: Int) {
        val integer = mPagerAdapter!!.count
        // Same fallback as setCurrentItem: an out-of-range index requests the first page's list;
        // with no page nothing is requested.
        val i = if (index >= integer) 0 else index
        (mViews.getOrNull(i) as LiveRankViewStrategy?)?.requestList()
    }

    /**
     * Only swaps the title bar background; the rule icon is not changed until the next
     * showRuleView call.
     */
    fun isScreenHFull(isHFull: Boolean) {
        this.isHFull = isHFull
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg_hfull);
        } else {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg);
        }
    }

    interface OnClickListener {
        fun onTabClick()
        fun onRuleClick()
    }

    /**
     * model holds one of the LIVE_RANK_MODEL constants; tabTitle is the text shown on the tab.
     */
    data class RankModel (val model: Int, val tabTitle: String)

    /**
     * Passes destruction to every page in mViews.
     */
    fun onDestroy() {
        for (v in mViews) {
            (v as LiveRankViewStrategy).onDestroy()
        }
    }

    companion object {

        const val LIVE_RANK_MODEL_HOUR = 0
        const val LIVE_RANK_MODEL_SHOP = 1
        const val LIVE_RANK_MODEL_CONSULT = 2
    }

}
