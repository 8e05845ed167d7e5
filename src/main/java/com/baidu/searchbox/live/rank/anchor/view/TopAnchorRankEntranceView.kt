/*
 * A tappable rank entry: construction inflates its layout and hides it, setMarqueeData reveals it
 * with text chosen from a rank string, hideAnchorRankView hides it again, and taps on the whole
 * view go to listener.
 */
package com.baidu.searchbox.live.rank.anchor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean

/**
 * 主播榜跑马灯入口
 */
class TopAnchorRankEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 点击事件
     */
    interface OnClickListener {
        fun onRootClick()
    }

    var listener: OnClickListener? = null
    private lateinit var hourRank: TextView
    private lateinit var rootRank: LinearLayout

    init {
        initViews()
    }

    /**
     * 获取view
     */
    private fun initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.liveshow_anchor_rank_entrance_view_layout, this)
        hourRank = findViewById(R.id.live_anchor_rank_entrance_tv)
        rootRank = findViewById(R.id.live_anchor_rank_entrance_marquee_root)
        // The listener is read at click time, so one set after construction still gets taps; with
        // none set, the tap is ignored.
        setOnClickListener { listener?.onRootClick() }
        visibility = View.GONE
        rootRank.visibility = View.GONE
    }

    /**
     * 设置榜单信息
     */
    fun setMarqueeData(rank: String) {
        // An empty rank leaves visibility and text as they were.
        if (TextUtils.isEmpty(rank)) {
            return
        }
        visibility = View.VISIBLE
        rootRank.visibility = View.VISIBLE
        hourRank.visibility = View.VISIBLE
        // The rank must be a decimal integer string, since toInt throws NumberFormatException
        // otherwise.
        val parseInt = rank.toInt()
        // For example, "3" shows the hour tips text formatted with "3", while "0" or "15" falls
        // back to the generic title text.
        if (parseInt in 1..10) {
            hourRank.text = context.getString(R.string.liveshow_anchor_rank_hour_tips, rank)
        } else {
            hourRank.text = context.getString(R.string.liveshow_anchor_rank_title_bar)
        }
    }

    /**
     * 不显示入口
     */
    fun hideAnchorRankView() {
        visibility = View.GONE
        rootRank.visibility = View.GONE
        hourRank.visibility = View.GONE
    }

    /**
     * 约会直播样式下设置背景
     */
    fun setLiveDateStyleBg(liveBean: LiveBean?) {
        // A null bean or a non-date room keeps the current background, and nothing here resets it.
        if (liveBean != null && liveBean.isDateLive) {
            rootRank.setBackgroundResource(com.baidu.searchbox.live.sdk.R.drawable.live_date_topbar_item_bg_16dp)
        }
    }
}
