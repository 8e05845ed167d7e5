/*
 * Supplies MagicIndicator's CommonNavigator with one title view per tab and a line indicator,
 * reading the tab list, pager and dark-mode flag from a TabPagerManager. TabPagerManager.setup
 * must run before the navigator asks for views, since those fields are lateinit and throw if read
 * earlier. Tapping a title switches the pager, or asks TabPagerManager.TabPagerAdapter to refresh
 * the page when it is already current. Title and indicator colours both flip with dark mode.
 */
package com.baidu.rap.app.home.tab

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.baidu.rap.R
import com.baidu.rap.app.home.HomeTabConfig
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.tab.fanle.FanleTabTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

class TabIndicatorAdapter(private val navigator: CommonNavigator,
                          private val manager: TabPagerManager) : CommonNavigatorAdapter() {

    /**
     * The navigator's count and the pager adapter's count both come from the same tab list, so
     * titles and pages stay aligned by position.
     */
    override fun getCount(): Int {
        return manager.tabs.size
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView {
        // The plain title is always built first and is either returned as is or wrapped inside the
        // badge view.
        val titleView = createTitleView(position)
        val tabId = manager.tabs[position].tabId
        // Only the "timeline" tab gets a badge, and only while HomeTabConfig.isUpdateTabGuide()
        // holds. The wrapper's override of onSelected calls HomeTabConfig.markTabGuideShown() after the
        // base behaviour.
        if (tabId == "timeline" && HomeTabConfig.isUpdateTabGuide()) {
            val badgePagerTitleView = object : BadgePagerTitleView(context) {
                override fun onSelected(index: Int, totalCount: Int) {
                    super.onSelected(index, totalCount)
                    HomeTabConfig.markTabGuideShown()
                }
            }
            // The wrapper shows the inner title, so the text styling and click handling set in
            // createTitleView still apply.
            titleView.let { badgePagerTitleView.setInnerPagerTitleView(it) }
            val badgeView = ImageView(context)
            badgeView.setImageResource(R.drawable.unread_noti)
            badgePagerTitleView.setBadgeView(badgeView)
            badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0))
            // The badge sits at the content's right edge and is raised 5dp above its top, because
            // a negative y offset moves it up.
            badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, -ScreenUtils2.dip2px(context, 5f)))
            // With auto-cancel on, the badge view hides the badge once this tab is selected.
            badgePagerTitleView.setAutoCancelBadge(true)
            return badgePagerTitleView
        }
        return titleView
    }

    private fun createTitleView(position: Int): FanleTabTitleView {
        // The view is created with the navigator's context, while colours and dp sizes below use
        // the pager's context.
        val titleView = FanleTabTitleView(this.navigator.context)
        titleView.setTextSize(17f)
        val res = manager.viewPager.context.resources
        // Dark mode uses black text, with the black_70 colour for unselected titles. Otherwise the
        // text is white, with white_alpha70 for unselected titles.
        if (manager.darkMode) {
            titleView.setNormalColor(res.getColor(R.color.black_70))
            titleView.setSelectedColor(Color.BLACK)
        } else {
            titleView.setNormalColor(res.getColor(R.color.white_alpha70))
            titleView.setSelectedColor(Color.WHITE)
        }
        titleView.setGravity(Gravity.CENTER)
        titleView.setIsBold(true)
        titleView.setText(manager.tabs[position].tabName)
        titleView.setMinScale(1f)
        // Padding is 12.5dp on the left and right only, which sets the spacing between adjacent
        // titles.
        titleView.setPadding(ScreenUtils2.dip2px(titleView.context, 12.5f), 0, ScreenUtils2.dip2px(titleView.context, 12.5f), 0)
        titleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // position is captured per title. A tap on the current page refreshes it. The safe
                // cast makes this do nothing when the pager's adapter is null or of another type.
                if (manager.viewPager.currentItem == position) {
                    (manager.viewPager.adapter as? TabPagerManager.TabPagerAdapter)?.refreshTab(position)
                } else {
                    manager.viewPager.currentItem = position
                }
            }
        })
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // The indicator uses the same colour as the selected title: white normally and black in
        // dark mode.
        indicator.setColors(if (!manager.darkMode) {
            Color.WHITE
        } else {
            Color.BLACK
        })
        // MODE_EXACTLY draws the line at the fixed lineWidth of 12dp, whatever the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = UIUtil.dip2px(manager.viewPager.context, 12.toDouble()).toFloat()
        indicator.lineHeight = UIUtil.dip2px(manager.viewPager.context, 3.toDouble()).toFloat()
        indicator.yOffset = UIUtil.dip2px(manager.viewPager.context, 5.toDouble()).toFloat()
        return indicator
    }
}
