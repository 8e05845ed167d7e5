/*
 * Configures the tab strip used on search pages. Both constructors turn on the navigator's adjust
 * mode, and each tab title is a bold 16sp text that shows the brand color when selected and white
 * otherwise. Tapping a title passes its index to tabClickListener. The indicator is a rounded line
 * of fixed width in a single color.
 */
package com.baidu.rap.app.search.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import com.baidu.rap.R
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.tab.fanle.FanleTabView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class RimeNombreTabView : FanleTabView {

    /**
     * Adjust mode makes the navigator share its width among the tabs rather than scrolling. It is
     * set in both constructors so inflated and code-built instances behave the same.
     */
    constructor(context: Context) : super(context) {
        navigator.isAdjustMode = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        navigator.isAdjustMode = true
    }

    override fun createTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = dataProvider.getTitle(index)
        titleView.setTextSize(16.0f)
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
        titleView.setSelectedColor(ScreenUtils2.getColor(R.color.brand_color));
        titleView.setNormalColor(ScreenUtils2.getColor(R.color.white));
        // The index is captured when the view is created, so each title always reports its own
        // position.
        titleView.setOnClickListener {
            tabClickListener?.onTabClick(index)
        }

        return titleView;
    }

    override fun createIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.lineWidth = 40.0f
        // MODE_EXACTLY makes the line use lineWidth as its exact width, so it stays 40 wide no
        // matter how long the title is.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.roundRadius = 5.0f
        indicator.setColors(Color.parseColor("#FF5DFF6C"))
        indicator.startInterpolator = AccelerateDecelerateInterpolator()
        return indicator;
    }

    /**
     * Only delegates; no extra behavior is added.
     */
    override fun selectTab(position: Int) {
        super.selectTab(position)
    }
}
