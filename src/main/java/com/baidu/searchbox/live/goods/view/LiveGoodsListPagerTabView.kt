/*
 * Builds one pager tab from an inflated layout with a title text and a status image under it.
 * Selecting or unselecting the tab sets the selected state on both views, so their state-dependent
 * skin color and drawable follow it, and switches the title between bold and normal. dismissStatus
 * hides the status image for good, since neither selection method changes its visibility.
 */
package com.baidu.searchbox.live.goods.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.SkinUtils

class LiveGoodsListPagerTabView : FrameLayout {
    
    private lateinit var mRootView: View
    
    private lateinit var mTab: TextView
    
    private lateinit var mStatus: ImageView

    /**
     * Both shorter constructors chain to the three-argument one, which does all the inflating and
     * skinning.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Passing this as the root attaches the inflated layout to the tab, so the returned view
        // is the tab itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_goods_list_pager_tab_item, this)
        mTab = mRootView.findViewById(R.id.live_rank_pager_tab_item_title)
        mStatus = mRootView.findViewById(R.id.live_rank_pager_tab_item_status)

        SkinUtils.setViewTextColor(mTab,R.color.liveshow_user_rank_tab_title_text_color)
        SkinUtils.setImageResource(mStatus,R.drawable.liveshow_user_rank_tab_bottom)
    }

    fun updateData(text : String) {
        mTab.text = text
    }

    /**
     * Returns null until the tab has been added to a parent or given layout params.
     */
    fun getParams() = layoutParams

    fun selectedTab() {
        mTab.isSelected = true
        mStatus.isSelected = true
        mTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun unSelectedTab() {
        mTab.isSelected = false
        mStatus.isSelected = false
        mTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    /**
     * GONE, not INVISIBLE, so the image stops taking up space in the tab.
     */
    fun dismissStatus() {
        mStatus.visibility = View.GONE
    }
}
