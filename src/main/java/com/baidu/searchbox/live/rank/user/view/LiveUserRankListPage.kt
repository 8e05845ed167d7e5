/*
 * A three-tab user ranking panel: it inflates a title bar with room, day and week tabs above a
 * ViewPager, and creates one LiveRankListView per tab, all sharing the same store. Render states,
 * user-item updates and destroy calls are passed on to all three pages. Tab clicks and swipes both
 * change the pager's current item, and the page-change listener then syncs tab selection, requests
 * that page's list and dispatches ShowUserRankWindow. The init block must run initView before
 * createViewPager, because the pager and tab views are lateinit fields that initView fills.
 */
package com.baidu.searchbox.live.rank.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.rank.adapter.UserRankPagerAdapter
import com.baidu.searchbox.live.rank.data.LiveRankUserInfo
import com.baidu.searchbox.live.rank.view.LiveRankListView
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * 用户榜单
 */

class LiveUserRankListPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val mStore: LiveStore) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Every page gets the state, in list order, not just the visible one.
     */
    override fun render(state: LiveState) {
        for (view in mViews) {
            view.render(state)
        }
    }

    private lateinit var mRootView: View
    private lateinit var mTabRoom: TextView
    private lateinit var mTabDay: TextView
    private lateinit var mTabWeek: TextView
    private lateinit var mDivider: View
    private lateinit var mViewPager: ViewPager
    private var mPagerAdapter: UserRankPagerAdapter? = null
    /**
     * The list order is the page index: 0 is room, 1 is day, 2 is week. Tab clicks, onPageSelected
     * and requestList all depend on this order.
     */
    private val mViews = ArrayList<LiveRankListView>()

    // Runs after the properties above are initialized
    init {
        // If these two calls were swapped, createViewPager would touch mViewPager before it is set
        // and throw UninitializedPropertyAccessException.
        initView()
        createViewPager()
    }

    private fun initView() {
        // Because this layout is passed as the parent, inflate returns this layout, so mRootView
        // is the page itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_user_rank_list, this)
        mTabRoom = mRootView.findViewById(R.id.live_user_rank_title_room)
        mTabDay = mRootView.findViewById(R.id.live_user_rank_title_day)
        mTabWeek = mRootView.findViewById(R.id.live_user_rank_title_week)
        mDivider = mRootView.findViewById(R.id.live_user_rank_list_bar_divider)
        mViewPager = mRootView.findViewById(R.id.live_user_rank_viewpager)
        updateUI()
    }

    private fun updateUI() {
        // Skin resources are applied only once, at construction; isScreenHFull later replaces only
        // the root background.
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        SkinUtils.setBackgroundColor(mViewPager, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mTabRoom, R.color.liveshow_user_rank_tab_title_text_color)
        SkinUtils.setViewTextColor(mTabDay, R.color.liveshow_user_rank_tab_title_text_color)
        SkinUtils.setViewTextColor(mTabWeek, R.color.liveshow_user_rank_tab_title_text_color)
        SkinUtils.setBackgroundColor(mDivider, R.color.liveshow_alc56)
    }

    private fun createViewPager() {
        mViews.clear()
        // Each page's listener sends user-item updates to updateUserView, which pushes them to all
        // three pages, so an update raised on one tab reaches every tab.
        val view = LiveRankListView(context, null,0, 2, "room", mStore, object: LiveRankListView.OnUpdateListener{
            override fun onUpdateUserItem(entity: LiveRankUserInfo) {
                updateUserView(entity)
            }
        })
        mViews.add(view)

        val dayView = LiveRankListView(context, null,0, 2, "day", mStore, object: LiveRankListView.OnUpdateListener{
            override fun onUpdateUserItem(entity: LiveRankUserInfo) {
                updateUserView(entity)
            }
        })
        mViews.add(dayView)
        val weekView = LiveRankListView(context, null,0, 2, "week", mStore, object: LiveRankListView.OnUpdateListener{
            override fun onUpdateUserItem(entity: LiveRankUserInfo) {
                updateUserView(entity)
            }
        }
        )
        mViews.add(weekView)
        mPagerAdapter = UserRankPagerAdapter(mViews)
        mViewPager.adapter = mPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Exactly one tab stays selected. For example, swiping to position 2 selects week and
            // clears room and day, calls requestList(2) for the week list, and dispatches
            // ShowUserRankWindow(3).
            override fun onPageSelected(position: Int) {
                mTabRoom.isSelected = position == 0
                mTabDay.isSelected = position == 1
                mTabWeek.isSelected = position == 2
                requestList(position)
                mStore.dispatch(LiveUbcExtAction.ShowUserRankWindow(position + 1))
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // This must run after the adapter is set, because setCurrentItem reads the adapter count
        // and throws NullPointerException when there is no adapter.
        setTabTitle()
    }

    private fun setTabTitle() {
        val drawableRoom = SkinUtils.getDrawable(resources, R.drawable.liveshow_user_rank_tab_bottom)
        val drawableDay = SkinUtils.getDrawable(resources, R.drawable.liveshow_user_rank_tab_bottom)
        val drawableWeek = SkinUtils.getDrawable(resources, R.drawable.liveshow_user_rank_tab_bottom)
        drawableRoom.setBounds(0, 0, drawableRoom.minimumWidth, drawableRoom.minimumHeight)
        drawableDay.setBounds(0, 0, drawableDay.minimumWidth, drawableDay.minimumHeight)
        drawableWeek.setBounds(0, 0, drawableWeek.minimumWidth, drawableWeek.minimumHeight)
        mTabRoom.setCompoundDrawables(null, null, null, drawableRoom)
        mTabDay.setCompoundDrawables(null, null, null, drawableDay)
        mTabWeek.setCompoundDrawables(null, null, null, drawableWeek)
        mTabRoom.setOnClickListener {
            setCurrentItem(0)
        }
        mTabDay.setOnClickListener {
            setCurrentItem(1)
        }
        mTabWeek.setOnClickListener {
            setCurrentItem(2)
        }
        // The room tab is selected by hand because the pager already sits on page 0, so
        // setCurrentItem(0) does not trigger onPageSelected, and requestList is not called here
        // either.
        mTabRoom.isSelected = true
        setCurrentItem(0)
    }

    private fun setCurrentItem(index: Int) {
        // An index past the end falls back to page 0; with three pages, setCurrentItem(5) shows
        // room.
        val count = mPagerAdapter?.count ?: throw  NullPointerException()
        mViewPager.currentItem = if (index >= count) 0 else index
    }


    /**
     * Uses the same fallback as setCurrentItem: with three pages, requestList(3) reloads
     * mViews[0].
     */
    fun requestList(index: Int) {
        val count = mPagerAdapter?.count ?: throw  NullPointerException()
        val view = if (index >= count) {
            mViews[0]
        } else {
            mViews[index]
        }
        view.requestList()
    }

    /**
     * A null userInfo is passed on unchanged to every page.
     */
    fun updateUserView(userInfo: LiveRankUserInfo?) {
        for (view in mViews) {
            view.updateUserView(userInfo)
        }
    }

    /**
     * Overrides View.getRootView, so callers get this page rather than the window's top-level
     * view.
     */
    override fun getRootView(): View {
        return mRootView
    }

    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg_hfull)
        } else {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        }
    }

    /**
     * Forwards destruction to each page in list order.
     */
    fun onDestroy() {
        for (view in mViews) {
            view.onDestroy()
        }
    }
}
