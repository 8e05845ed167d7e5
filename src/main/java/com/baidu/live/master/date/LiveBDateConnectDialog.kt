/*
 * Shows a two-tab dialog that lists the apply and invite queues, each in its own recycler, with a
 * ViewPager switching between them. The tab titles and the pager stay in step: a title click moves
 * the pager, and each page selection restyles the titles and reloads that page's queue from the
 * service helper, keyed by the session start time. show marks the dialog open, subscribes to
 * UserConnectManager count changes and loads data, while dismiss clears the open flag and
 * unsubscribes. Successful apply loads hand their count to UserConnectManager, and onCountChanged
 * relabels the apply title.
 */
package com.baidu.live.master.date

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.baidu.live.master.adp.lib.util.BdLog
import com.baidu.live.master.date.adapter.DateConnectAdapter
import com.baidu.live.master.date.adapter.ViewListPagerAdapter
import com.baidu.live.master.date.connect.DateConnectListRespData
import com.baidu.live.master.date.util.CountListener
import com.baidu.live.master.date.util.UserConnectManager
import com.baidu.live.master.date.view.LiveBDateConnectRecycler
import com.baidu.live.master.app.ServiceRegistry
import com.baidu.live.master.interf.ResultCallback
import com.baidu.live.master.tbadk.widget.CommonEmptyView
import com.baidu.live.master.utils.LiveSession
import com.baidu.live.master.utils.UiThreadUtils
import com.baidu.live.sdk.res.R
import com.baidu.live.start.widget.AnimatedDialog

class LiveBDateConnectDialog(
    context: Context,
    private val listener: DateDialogListener
) : AnimatedDialog(context, CONTENT_LAYOUT_ID),
    View.OnClickListener,
    CountListener {

    companion object {
        private const val CONTENT_LAYOUT_ID = R.layout.live_b_date_dialog_connect_list
    }

    private val titleApply: TextView by lazy {
        findViewById<TextView>(R.id.dialog_b_date_connect_tv_title_apply)
    }
    private val titleInvite: TextView by lazy {
        findViewById<TextView>(R.id.dialog_b_date_connect_tv_title_invite)
    }
    private val viewPager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.dialog_b_date_connect_pager)
    }

    private val recyclerApply: LiveBDateConnectRecycler by lazy {
        LiveBDateConnectRecycler(context)
    }
    private val recyclerInvite: LiveBDateConnectRecycler by lazy {
        LiveBDateConnectRecycler(context)
    }

    /**
     * Runs after the base dialog constructor, and the first access to each lazy view property
     * performs its findViewById here.
     */
    init {
        // 标题按钮点击事件
        titleApply.setOnClickListener(this)
        titleInvite.setOnClickListener(this)

        // 初始化选中状态
        updateTabs(0)

        // 初始化ViewPager
        viewPager.adapter = ViewListPagerAdapter(listOf(recyclerApply, recyclerInvite))
        // Page changes from a swipe and from setting currentItem both arrive here, so the titles
        // restyle and the newly visible queue reloads.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTabs(position)
                refreshCurrentTab()
            }
        })

        // 设置点击监听器
        recyclerApply.setOnChatItemClickListener(object : DateConnectAdapter.DateAdapterCallback {
        })
        recyclerInvite.setOnChatItemClickListener(object : DateConnectAdapter.DateAdapterCallback {
        })

        // 设置模式
        recyclerApply.adapter.setMode(0)
        // The apply recycler uses mode 0 and the invite recycler mode 1, the same indices as the
        // pager pages and buildApplyEmptyView.
        recyclerInvite.adapter.setMode(1)
    }

    /**
     * Exactly one title is selected for position 0 or 1, and any other position deselects both.
     * Deriving the typeface from the current one keeps its family and only switches between bold
     * and normal.
     */
    private fun updateTabs(position: Int) {
        titleApply.isSelected = position == 0
        titleApply.typeface = Typeface.create(titleApply.typeface, if (position == 0) Typeface.BOLD else Typeface.NORMAL)

        titleInvite.isSelected = position == 1
        titleInvite.typeface = Typeface.create(titleInvite.typeface, if (position == 1) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Clicks are matched by equality against the two title views, and any other view is ignored.
     * Setting currentItem to a different page also triggers onPageSelected, which reloads that
     * tab.
     */
    override fun onClick(v: View?) {
        when (v) {
            titleApply -> {
                updateTabs(0)
                viewPager.currentItem = 0
            }
            titleInvite -> {
                updateTabs(1)
                viewPager.currentItem = 1
            }
        }
    }

    /**
     * Set after super.show and cleared after super.dismiss, and it also gates refreshRunnable.
     */
    private var isOpen = false

    private val refreshRunnable: Runnable by lazy {
        Runnable {
            if (isOpen) {
                refreshCurrentTab()
            }
        }
    }

    /**
     * On success the returned list replaces the adapter data, and a null or empty list shows the
     * empty placeholder. The count, or 0 when absent, goes to UserConnectManager, whose listeners
     * include this dialog while it is shown.
     */
    private fun loadApplyQueue() {
        ServiceRegistry.getInstance().helper
            .applyDateQueue(LiveSession.getInstance().startTime.toString(), object : ResultCallback<DateConnectListRespData>() {
                override fun onSuccess(resp: DateConnectListRespData?) {
                    recyclerApply.adapter.updateConnectData(resp?.list)
                    if (resp?.list.isNullOrEmpty()) {
                        recyclerApply.adapter.setEmptyView(buildApplyEmptyView(0))
                    }
                    UserConnectManager.getInstance().setCount(resp?.count ?: 0)
                }

                override fun onFailure(resp: DateConnectListRespData?, errMsg: String?) {
                    BdLog.v("getLiveDateChatApplyQueue Fail:$errMsg")

                    // 如果列表为空，设置网络错误空视图
                    val list = recyclerApply.adapter.data
                    // The error view replaces only an empty list. A list left from an earlier
                    // successful load stays visible, and null data gets no placeholder.
                    if (list != null && list.isEmpty()) {
                        recyclerApply.adapter.setEmptyView(buildNetworkErrorView(0))
                    }
                }
            })
    }
    /**
     * Follows the same flow as loadApplyQueue but for the invite list. It reports no count, so the
     * apply title label depends only on apply loads.
     */
    private fun loadInviteQueue() {
        ServiceRegistry.getInstance().helper
            .inviteDateQueue(LiveSession.getInstance().startTime.toString(), object : ResultCallback<DateConnectListRespData>() {
                override fun onSuccess(resp: DateConnectListRespData?) {
                    recyclerInvite.adapter.updateConnectData(resp?.list)
                    if (resp?.list.isNullOrEmpty()) {
                        recyclerInvite.adapter.setEmptyView(buildApplyEmptyView(1))
                    }
                }

                override fun onFailure(resp: DateConnectListRespData?, errMsg: String?) {
                    BdLog.v("getLiveDateChatInviteQueue Fail:$errMsg")

                    // 如果列表为空，设置网络错误空视图
                    val list = recyclerInvite.adapter.data
                    if (list != null && list.isEmpty()) {
                        recyclerInvite.adapter.setEmptyView(buildNetworkErrorView(1))
                    }
                }
            })
    }

    /**
     * Loads only the visible page's queue, and positions other than 0 and 1 load nothing.
     */
    fun refreshCurrentTab() {
        when (viewPager.currentItem) {
            0 -> loadApplyQueue()
            1 -> loadInviteQueue()
        }
    }

    /**
     * The same lazily created Runnable is posted each time. After 1000 ms it refreshes whichever
     * tab is current then, not the one current at posting, unless the dialog has been dismissed.
     */
    fun scheduleRefresh() {
        UiThreadUtils.postDelayed(refreshRunnable, 1000)
    }

    /**
     * If the pager was left on the invite page, refreshCurrentTab first loads the invite queue.
     * Moving to page 0 then fires onPageSelected and loads the apply queue as well.
     */
    override fun show() {
        super.show()
        isOpen = true
        UserConnectManager.getInstance().addListener(this)
        refreshCurrentTab()
        viewPager.currentItem = 0
    }

    /**
     * Removing the listener here pairs with addListener in show, so count updates stop reaching a
     * hidden dialog.
     */
    override fun dismiss() {
        super.dismiss()
        isOpen = false
        UserConnectManager.getInstance().removeListener(this)
    }

    override fun onCountChanged(count: Int) {
        updateApplyCount(count)
    }

    /**
     * A new CommonEmptyView is built for every empty result. Mode 0 gives the apply message, mode
     * 1 the invite message, and any other mode a generic text.
     */
    private fun buildApplyEmptyView(mode: Int): View {
        val view = CommonEmptyView(context)
        view.setIcon(
            R.drawable.live_b_fans_empty_icon,
            CommonEmptyView.StyleType.LIGHT
        )
        val emptyText = when (mode) {
            0 -> "还没有申请上麦的用户哦"
            1 -> "嘉宾还在路上，耐心等待哦"
            else ->  "数据为空"
        }
        view.setTitle(emptyText)
        return view
    }

    /**
     * Tapping the error view reloads whichever tab is current at tap time, which is not
     * necessarily the one that failed.
     */
    private fun buildNetworkErrorView(mode: Int): View {
        val view = CommonEmptyView(context)
        view.setIcon(
            R.drawable.live_start_recycler_empty_holder_network_icon,
            CommonEmptyView.StyleType.LIGHT
        )
        view.setTitle("数据迷路了，请刷新重试")
        view.setOnClickListener { refreshCurrentTab() }
        return view
    }

    /**
     * Counts above 99 are capped in the text: 5 shows as 5 and 150 as 99+. A count of 0 or below
     * falls back to the plain label with no number.
     */
    private fun updateApplyCount(count: Int) {
        if (count > 0) {
            titleApply.text = getString(
                R.string.live_b_date_apply_connect_s,
                if (count > 99) "99+" else count.toString()
            )
        } else {
            titleApply.text = getString(R.string.live_b_date_apply_connect)
        }
    }

    override val overridePortraitHeightMode: Int
        get() = 4
}
