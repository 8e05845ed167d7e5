/*
 * Shows a horizontal row of text tabs kept in step with a ViewPager. attachToViewPager builds one
 * TextView per title and registers a page listener. A tap moves the pager and a swipe arrives
 * through that listener; both end in selectTab, which restyles every tab, centres the chosen one
 * and notifies the selected listener. Rebinding needs clear first, and attachToViewPager calls it
 * itself.
 */
package com.baidu.searchbox.live.view.tabindicator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A scrolling row of text tabs bound to a ViewPager: a tap selects the page, a page change selects
 * the tab; the selected tab is bold and dark.
 */
class BdTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs), IHandleTab {

    private val tabStrip = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var selectedListener: BdTabSelectedListener? = null
    private var clickListener: BdTabClickListener? = null
    /**
     * -1 means no tab is selected yet; selectTab compares against this value to skip reselecting
     * the same tab.
     */
    private var currentPosition = -1

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = selectTab(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(tabStrip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setTabSelectedListener(listener: BdTabSelectedListener?) {
        selectedListener = listener
    }

    fun setTabClickListener(listener: BdTabClickListener?) {
        clickListener = listener
    }

    fun attachToViewPager(pager: ViewPager, titles: List<String>) {
        clear()
        viewPager = pager
        pager.addOnPageChangeListener(pageListener)
        // The 12 dp side padding in pixels, e.g. 36 at density 3.
        val pad = (12 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(pad, 0, pad, 0)
            // After the pager moves, selectTab runs again; if the page change already selected
            // this tab, the second call returns at once.
            tab.setOnClickListener {
                clickListener?.onTabClick(it, index)
                pager.currentItem = index
                selectTab(index)
            }
            addTab(tab, index)
        }
    }

    override fun addTab(tab: View, index: Int) {
        tabStrip.addView(tab, index, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    fun setCurrentTab(position: Int) {
        if (position < 0 || position >= tabStrip.childCount) return
        viewPager?.currentItem = position
        selectTab(position)
    }

    fun clear() {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = null
        tabStrip.removeAllViews()
        currentPosition = -1
    }

    private fun selectTab(position: Int) {
        if (position == currentPosition) return
        // On the first selection currentPosition is -1, so getChildAt returns null and the
        // listener gets null and -1.
        val pre = tabStrip.getChildAt(currentPosition)
        selectedListener?.onPreTabSelected(pre, currentPosition)
        currentPosition = position
        for (i in 0 until tabStrip.childCount) {
            (tabStrip.getChildAt(i) as TextView).apply {
                setTextColor(if (i == position) Color.BLACK else Color.GRAY)
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        val tab = tabStrip.getChildAt(position)
        // Scrolls so the tab is centred: with width 1080, left 900 and tab width 200 the target is
        // 900 - 440 = 460. When there is no tab at that index (a page beyond the titles), the
        // scroll is skipped.
        tab?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
        selectedListener?.onTabSelected(tab, position)
    }
}
