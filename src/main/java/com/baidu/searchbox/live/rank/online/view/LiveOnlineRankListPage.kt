/*
 * A LinearLayout that inflates the online rank layout into itself and sets the title from the
 * live's date flag. It hides the close icon and divider and embeds a LiveOnlineRankListView built
 * with the same store. The plugin drives it by calling render, requestList and onDestroy, which
 * are all forwarded to that embedded list view. Close-icon clicks go to whatever listener
 * setOnRuleClickListener installed.
 */
package com.baidu.searchbox.live.rank.online.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * @property mStore 数据仓库控制中心
 */
class LiveOnlineRankListPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val mStore: LiveStore
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {
    /**
     * inflate with this as root attaches the layout and returns this, so mRootView is the page
     * itself.
     */
    private lateinit var mRootView: View
    private lateinit var mTitle: TextView
    private lateinit var mCloseIv: ImageView

    /**
     * 分隔线
     */
    private lateinit var mDivider: View
    private lateinit var mListView: ViewGroup
    /**
     * Although lazy, initView touches it at construction, so one instance serves every render,
     * request and destroy.
     */
    private val liveRankListView by lazy { LiveOnlineRankListView(context, liveStore = mStore) }
    /**
     * Null until setOnRuleClickListener runs; until then, close clicks do nothing.
     */
    private var listener: OnClickListener? = null

    override fun render(state: LiveState) {
        liveRankListView.render(state)
    }

    init {
        initView()
    }


    private fun initView() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_online_rank_list, this)
        mTitle = mRootView.findViewById(R.id.live_online_rank_list_bar_title)

        // The title is chosen once from the state at construction and does not follow later state
        // changes.
        if (mStore.state.liveBean?.isDateLive == true) {
            mTitle.setText(R.string.live_date_online_rank_title_bar)
        } else {
            mTitle.setText(R.string.liveshow_online_rank_title_bar)
        }

        mCloseIv = mRootView.findViewById(R.id.iv_close)
        mCloseIv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                listener?.onCloseClick()
            }
        })
        // Hidden at construction; showCLoseView makes it visible again.
        hideCloseView()
        mDivider = mRootView.findViewById(R.id.live_online_rank_list_bar_divider)
        mDivider.visibility = View.GONE
        mListView = mRootView.findViewById(R.id.live_online_rank_list_view)
        mListView.addView(liveRankListView)
        // Runs last, because it touches mListView, mTitle and mDivider, and a lateinit field read
        // before assignment throws.
        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        SkinUtils.setBackgroundColor(mListView, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setBackgroundColor(mDivider, R.color.liveshow_alc56)
    }

    fun requestList() {
        liveRankListView.requestList()
    }

    /**
     * Returns the inflated root, which is this page; the plugin uses it as the popup's content
     * view.
     */
    override fun getRootView(): View {
        return mRootView
    }

    /**
     * show close icon
     */
    fun showCLoseView() {
        mCloseIv.visibility = View.VISIBLE
    }

    /**
     * hide the close icon
     */
    fun hideCloseView() {
        mCloseIv.visibility = View.GONE
    }

    /**
     * Overwrites the root background that updateUI set, so it only has an effect when called after
     * construction.
     */
    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg_hfull)
        } else {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        }
    }

    /**
     * 监听关闭按钮事件
     */
    interface OnClickListener {
        fun onCloseClick()
    }

    fun setOnRuleClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Only forwards to the list view; the plugin can call it more than once for a single close.
     */
    fun onDestroy(){
        liveRankListView.onDestroy()
    }
}
