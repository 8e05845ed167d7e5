/*
 * A vertical page for an anchor rank list. It inflates a title bar layout with a rule icon into
 * itself and places a lazily created LiveRankListView in the list container. It then applies skin
 * colors. requestList, render and onDestroy are passed straight to that list view, so the owner
 * drives loading and state through this page. Rule icon clicks go to a listener set with
 * setOnRuleClickListener.
 */
package com.baidu.searchbox.live.rank.anchor.view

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
import com.baidu.searchbox.live.rank.view.LiveRankListView
import com.baidu.searchbox.live.utils.SkinUtils

class LiveAnchorRankListPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0,
                                                       val mStore: LiveStore) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {
    private lateinit var mRootView: View
    private lateinit var mTitle: TextView
    private lateinit var mRule: ImageView
    private lateinit var mDivider: View
    private lateinit var mListView: ViewGroup
    /**
     * Stays null until setOnRuleClickListener runs; rule clicks before then do nothing.
     */
    private var listener: OnClickListener? = null

    private val liveRankListView: LiveRankListView by lazy {
        LiveRankListView(context, null, 0, 1, "hour", mStore, null)
    }

    /**
     * Property initializers run before this block, so mStore is set when initView first touches
     * liveRankListView.
     */
    init {
        initView()
    }

    /**
     * Because inflate attaches the layout to this and returns this, the value here is the page
     * itself.
     */
    override fun getRootView(): View? {
        return mRootView
    }

    fun requestList() {
        liveRankListView.requestList()
    }

    private fun initView() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_anchor_rank_list, this)

        mTitle = mRootView.findViewById(R.id.live_anchor_rank_list_bar_title)
        mRule = mRootView.findViewById(R.id.live_anchor_rank_list_bar_rule)
        mRule.setOnClickListener {
            listener?.onRuleClick()
        }
        mDivider = mRootView.findViewById(R.id.live_anchor_rank_list_bar_divider)
        mListView = mRootView.findViewById(R.id.live_anchor_rank_list_view)
        // Adding the list view is what first creates it through lazy.
        mListView.addView(liveRankListView)
        // Applies the non-fullscreen title background, the same one isScreenHFull(false) sets.
        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        SkinUtils.setBackgroundColor(mListView, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setBackgroundColor(mDivider, R.color.liveshow_alc56)
    }

    fun showRuleView() {
        mRule.visibility = View.VISIBLE
    }

    fun hideRuleView() {
        mRule.visibility = View.GONE
    }

    // 按是否全屏切换标题栏背景
    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg_hfull)
        } else {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        }
    }

    override fun render(t: LiveState) {
        liveRankListView.render(t)
    }

    fun setOnRuleClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * The page never calls this itself, so the owner must call it to release the list view.
     */
    fun onDestroy() {
        liveRankListView.onDestroy()
    }

    interface OnClickListener {
        fun onRuleClick()
    }
}
