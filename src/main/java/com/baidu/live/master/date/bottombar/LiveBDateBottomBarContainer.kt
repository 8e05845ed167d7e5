/*
 * Builds the bottom toolbar of the date live room by inflating its layout into itself and wiring
 * the play, beauty and more buttons to onClick. onClick drops fast repeat taps, turns the tapped
 * view into a bar id and passes it to the listener. The connect button goes its own way: it
 * reports a click event and broadcasts a message to open the connect dialog. The ids 105, 106, 108
 * and 109 are mapped to views in four separate when tables, which must be kept in step when a
 * button is added or renumbered.
 */
package com.baidu.live.master.date.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds
import com.baidu.live.indicator.report.ReportData
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.command.CommandIds
import com.baidu.live.master.data.BarItemData
import com.baidu.live.master.events.StatisticsHelper
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.master.widget.LiveToolBar
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarBeauty
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarMore
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarPlayIdea

/**
 * 约会直播间底部工具栏
 *
 * bar id：105 美颜，106 更多，108 玩法，109 连麦
 */
class LiveBDateBottomBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener,
    LiveToolBar {


    private val mRootConnect: FrameLayout by lazy { findViewById<FrameLayout>(ViewIds.custom_b_bar_date_root_video_connect) }
    private val mTvMicCount: TextView by lazy { findViewById<TextView>(ViewIds.custom_b_bar_date_tv_connect_count) }
    private val mRootPlay: LiveBBottomBarPlayIdea by lazy { findViewById<LiveBBottomBarPlayIdea>(ViewIds.custom_b_bar_date_root_play) }
    private val mRootBeauty: LiveBBottomBarBeauty by lazy { findViewById<LiveBBottomBarBeauty>(ViewIds.custom_b_bar_date_root_beauty) }
    private val mRootMore: LiveBBottomBarMore by lazy { findViewById<LiveBBottomBarMore>(ViewIds.custom_b_bar_date_root_more) }

    private var cloudIcons: Map<String,BarItemData>? = null

    init {
        setupView(context)
    }

    /**
     * Declared after the init block, so its null initializer runs after setupView; anything
     * setupView stored here would be overwritten.
     */
    private var barClickListener: LiveToolBar.OnBarClickListener? = null

    /**
     * 设置监听事件
     */
    override fun setOnBarClickListener(onBarClickListener: LiveToolBar.OnBarClickListener) {
        barClickListener = onBarClickListener
    }

    /**
     * 设置按钮是否可见
     */
    override fun setItemVisibility(barId: Int, visibility: Int) {
        // An unknown id gives null, so the call does nothing.
        getItemView(barId)?.visibility = visibility
    }

    /**
     * 设置未读消息文案
     */
    override fun setBadgeText(barId: Int, text: String) {
        // Only 105, 108 and 109 have a badge; for 106 or an unknown id this is a no-op.
        getUnreadTextView(barId)?.setText(text)
    }

    /**
     * 设置未读信息是否可见
     */
    override fun setBadgeVisible(barId: Int, visible: Boolean) {
        getUnreadTextView(barId)?.let {
            it.visibility = (if (visible) View.VISIBLE else View.GONE)
        }
    }

    /**
     * 获取bar item是否可见
     */
    override fun isItemVisible(barId: Int): Boolean {
        getItemView(barId)?.let {
            if (it.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * 获取bar item的图标
     */
    override fun getItemIcon(barId: Int): View? {
        // The connect button (109) and unknown ids give null.
        var view: View? = null
        when (barId) {
            105 -> view = mRootBeauty.getIcon()
            106 -> view = mRootMore.getIcon()
            108 -> view = mRootPlay.getIcon()
        }
        return view
    }

    /**
     * 进行bar点击分发
     */
    override fun onClick(v: View) {
        // A click for which UtilHelper.isFastDoubleClick500 returns true is dropped; a view not in
        // the id table is reported as 0.
        if (!UtilHelper.isFastDoubleClick500()) {
            barClickListener?.onBarClick(getBarIdByView(v))
        }
    }

    /**
     * 获取根视图
     */
    override fun getViewRoot(): ViewGroup {
        return this
    }

    /**
     * A stateless singleton that skips both the listener and the double-click check; it reports
     * the click statistic first, then dispatches CMD_DATE_OPEN_CONNECT_DIALOG with false as its
     * payload.
     */
    private object ConnectClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            StatisticsHelper.onEventReceive(ReportData("3750","click","live","hl_xiangqin_clk").setFrom("liveshow"))
            MessageManager.getInstance()
                .dispatchResponsedMessage(CustomResponsedMessage<Any>(
                    CommandIds.CMD_DATE_OPEN_CONNECT_DIALOG, false)
                )
        }
    }

    private fun setupView(context: Context) {
        // Must run before any lazy field is read, because those look up children that exist only
        // after this inflation.
        LayoutInflater.from(context).inflate(LayoutIds.live_b_date_bottom_bar_layout, this)
        // Lets child views draw beyond their own bounds.
        clipChildren = false
        mRootPlay.setOnClickListener(this)
        mRootBeauty.setOnClickListener(this)
        mRootMore.setOnClickListener(this)
        mRootConnect.setOnClickListener(ConnectClickListener)
    }

    private fun getUnreadTextView(barId: Int): TextView? {
        var view: TextView? = null
        when (barId) {
            108 -> view = mRootPlay.unreadTv
            105 -> view = mRootBeauty.unreadTv
            109 -> view = mTvMicCount
        }
        return view
    }

    private fun getBarIdByView(view: View?): Int {
        return when (view) {
            mRootPlay -> 108
            mRootBeauty -> 105
            mRootMore -> 106
            mRootConnect -> 109
            else -> 0
        }
    }

    override fun getItemView(barId: Int): View? {
        return when (barId) {
            108 -> mRootPlay
            105 -> mRootBeauty
            106 -> mRootMore
            109 -> mRootConnect
            else -> null
        }
    }

    /**
     * Each button looks up its own cloudIcodCode key, and a missing key passes null to
     * setItemData; the connect button gets no cloud icon.
     */
    fun applyCloudIcons(liveCloudIcons: Map<String, BarItemData>) {
        cloudIcons = liveCloudIcons
        // 云控图标
        liveCloudIcons.let {
            mRootPlay.setItemData(it[mRootPlay.cloudIcodCode])
            mRootBeauty.setItemData(it[mRootBeauty.cloudIcodCode])
            mRootMore.setItemData(it[mRootMore.cloudIcodCode])
        }
    }
}
