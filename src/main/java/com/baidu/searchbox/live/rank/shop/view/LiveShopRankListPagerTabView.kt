/*
 * Shows one tab of a rank-list pager: it inflates a title text and a status image into itself,
 * skins them once at construction, and switches both views' selected state together with the
 * title's weight.
 */
package com.baidu.searchbox.live.rank.shop.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.SkinUtils

class LiveShopRankListPagerTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as root attaches the layout here, so the returned view is this tab
     * itself.
     */
    private var mRootView: View = LayoutInflater.from(context).inflate(R.layout.liveshow_rank_pager_tab_item, this)
    private var mTab: TextView = mRootView.findViewById(R.id.live_rank_pager_tab_item_title)
    private var mStatus: ImageView = mRootView.findViewById(R.id.live_rank_pager_tab_item_status)

    init {
        SkinUtils.setViewTextColor(mTab, R.color.liveshow_user_rank_tab_title_text_color)
        SkinUtils.setImageResource(mStatus, R.drawable.liveshow_user_rank_tab_bottom)
    }

    fun updateData(text: String) {
        mTab.text = text
    }

    /**
     * Zero width with weight 1 makes sibling tabs in a horizontal LinearLayout split its width
     * equally, e.g. three tabs in 300px get 100px each.
     */
    fun getParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        return layoutParams
    }

    /**
     * Selection is not cleared elsewhere, so the previous tab needs unSelectedTab.
     */
    fun selectedTab() {
        mTab.isSelected = true
        mStatus.isSelected = true
        mTab.typeface = Typeface.DEFAULT_BOLD
    }

    fun unSelectedTab() {
        mTab.isSelected = false
        mStatus.isSelected = false
        mTab.typeface = Typeface.DEFAULT
    }


    /**
     * Nothing here makes the indicator visible again.
     */
    fun dismissStatus() {
        mStatus.visibility = View.GONE
    }
}
