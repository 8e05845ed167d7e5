/*
 * Tab bar for the mine page that supplies FanleTabView with MagicIndicator title views and a line
 * indicator. Each title reads its text from dataProvider by index and forwards clicks to
 * tabClickListener. The indicator is a fixed-width, rounded green line.
 */
package com.baidu.rap.app.mine.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import com.baidu.rap.R
import common.utils.DisplayUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.tab.fanle.FanleTabView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MineTabView : FanleTabView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun createTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        simplePagerTitleView.text = dataProvider.getTitle(index)
        // Titles are bold at 16sp, white when selected and the 99FFFFFF color resource otherwise.
        simplePagerTitleView.textSize = 16f
        simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
        simplePagerTitleView.selectedColor = ScreenUtils2.getColor(R.color.white)
        simplePagerTitleView.normalColor = ScreenUtils2.getColor(R.color.color_99FFFFFF)
        // The click only reports the clicked index; switching the page is left to whoever listens.
        simplePagerTitleView.setOnClickListener {
            if (tabClickListener != null) {
                tabClickListener?.onTabClick(index)
            }
        }
        return simplePagerTitleView
    }

    override fun createIndicator(context: Context): IPagerIndicator {
        // With MODE_EXACTLY the line is drawn at exactly this 16dp width, converted to pixels,
        // instead of following the width of the title.
        val lineWidth = DisplayUtils.dp2px(16f)
        val pagerIndicator = LinePagerIndicator(context)
        pagerIndicator.lineWidth = lineWidth.toFloat()
        pagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        pagerIndicator.roundRadius = 5f
        pagerIndicator.setColors(Color.parseColor("#FF5DFF6C"))
        // Eases the line's leading edge in and out as it moves between tabs.
        pagerIndicator.startInterpolator = AccelerateDecelerateInterpolator()

        return pagerIndicator
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
