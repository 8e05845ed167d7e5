/*
 * Turns a plain ViewPager into a looping carousel of pendant views, with a dot indicator and a
 * divider that are shown or hidden along with it. updateViewList feeds the views in. The adapter
 * then exposes them with one extra page at each end. onPageSelected jumps from those end pages
 * back to the matching real page and moves the indicator. When custom-next is on, a Handler
 * message loop calls setNextPage every CUSTOM_NEXT_DURATION ms until the list is replaced or
 * detach is called.
 */
package com.baidu.searchbox.live.view

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState

class LivePendantViewPager(private val viewPager: ViewPager, private val indicator: LivePendantViewPagerIndicator, private val divider: View) {

    /**
     * Real pages in display order. Adapter positions are offset by one from these indexes whenever
     * there is more than one view.
     */
    private val viewList: MutableList<View> by lazy {
        ArrayList<View>()
    }

    private val pagerAdapter by lazy {
        object : PagerAdapter() {
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

            override fun getCount(): Int {
                // With more than one view, a copy of the last view sits before the first and a
                // copy of the first sits after the last. For example, 3 views give 5 positions.
                return if (viewList.size != 1) viewList.size + 2 else 1
            }

            override fun getItemPosition(`object`: Any): Int {
                // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new
                // list is never shown through stale pages.
                return POSITION_NONE
            }

            /**
             * Pages are never removed here. That is why instantiateItem must detach a view from
             * its old parent itself.
             */
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = getViewByPosition(position, getCount())
                // One View object can back two positions, such as position 0 and the last real
                // position. A view can have only one parent, so it is detached before addView.
                if (view.getParent() != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                container.addView(view)

                return view
            }
        }
    }

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Position 0 is the copy of the last view, so it jumps without animation to real
                // position size. Position size+1 jumps to 1. With 3 views, landing on 4 moves to
                // 1, whose own onPageSelected sets dot 0.
                if (viewList.size > 1) {
                    when (position) {
                        0 -> viewPager.setCurrentItem(viewList.size, false)
                        viewList.size + 1 -> viewPager.setCurrentItem(1, false)
                        else -> setIndicator(position)
                    }
                    if (LiveSdkRuntime.isDebug) {
                        Log.i("onPageSelected", "onPageSelected: $position")
                    }
                }
            }
        })
    }

    /**
     * Each message runs setNextPage, which posts the next message itself. The loop therefore
     * continues until removeCallbacksAndMessages is called.
     */
    private val handler = Handler(Handler.Callback {
        setNextPage()
        true
    })

    private fun setNextPage() {
        if (viewList.size != 1) {
            // From the leading copy it moves to the first real page. From the trailing copy it
            // moves to 2, the page after the first real one, because the trailing copy already
            // shows the first view.
            when (viewPager.currentItem) {
                0 -> viewPager.setCurrentItem(1, true)
                pagerAdapter.count - 1 -> viewPager.setCurrentItem(2, true)
                else -> viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
            handler.sendMessageDelayed(Message.obtain(handler), CUSTOM_NEXT_DURATION)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Read only inside updateViewList, so it must be set before the list is supplied to start or
     * stop auto-advance.
     */
    var mCustomNext = false

    /**
     * Maps an adapter position to a view. With 3 views and count 5: position 0 gives view 2,
     * position 4 gives view 0, and position 2 gives view 1.
     */
    private fun getViewByPosition(position: Int, count: Int): View {
        return when (count) {
            1 -> {
                viewList[0]
            }
            else -> {
                when (position) {
                    0 -> {
                        viewList[viewList.size - 1]
                    }
                    count - 1 -> {
                        viewList[0]
                    }
                    else -> {
                        viewList[position - 1]
                    }
                }
            }
        }
    }

    /**
     * Converts an adapter position to a dot index with the same one-position offset used by
     * getViewByPosition.
     */
    private fun setIndicator(position: Int) {
        if (position == 0) {
            indicator.selectedPosition(viewList.size - 1)
        } else if (position == viewList.size + 1) {
            indicator.selectedPosition(0)
        } else {
            indicator.selectedPosition(position - 1)
        }
    }

    fun setCustomNext(customNext: Boolean) {
        mCustomNext = customNext
    }

    fun updateViewList(list: List<View>, selectPriority: Int = -1) {
        if (LiveSdkRuntime.isDebug) {
            for (view in list) {
                Log.i("updateViewList", "updateViewList: $view")
            }
        }
        // Any pending auto-advance is cancelled first, so an old loop never runs against the new
        // list.
        handler.removeCallbacksAndMessages(null)
        viewList.clear()
        if (list.isEmpty()) {
            hideViewPagerView()
        } else {
            viewList.addAll(list)
            // Rebuilding the dots selects dot 0, which matches the default start at adapter
            // position 1.
            indicator.resetIndicator(viewList.size)
            showViewPagerView()
            viewPager.adapter = pagerAdapter
            pagerAdapter.notifyDataSetChanged()
            if (viewList.size > 1) {
                // Starts on the first real page, or on the first IPriorityPendant whose priority
                // equals selectPriority. List index i becomes adapter position i+1. A
                // selectPriority of 0 or less skips the search.
                var index = 1
                if (selectPriority > 0) {
                    for (i in viewList.indices) {
                        val content = viewList[i]
                        if (content is IPriorityPendant) {
                            if (content.getPriority() == selectPriority) {
                                index = i + 1
                                break
                            }
                        }
                    }
                }

                if (index >= pagerAdapter.count) {
                    index = 1
                }
                viewPager.setCurrentItem(index, false)
            } else {
                viewPager.setCurrentItem(0)
            }
            if (viewList.size > 1) {
                if (mCustomNext) {
                    handler.sendMessageDelayed(Message.obtain(handler), CUSTOM_NEXT_DURATION)
                }
            }
        }
    }

    /**
     * Stops the auto-advance loop.
     */
    fun detach(state: LiveState) {
        handler.removeCallbacksAndMessages(null)
    }

    fun measureHeight(): Int? {
        return viewPager.measuredHeight
    }

    fun isVisibility(): Boolean {
        // True only when there is at least one view and the pager itself is visible.
        return viewList.size > 0 && viewPager.visibility == View.VISIBLE
    }

    fun hideViewPagerView() {
        indicator.visibility = View.GONE
        viewPager.visibility = View.GONE
        divider.visibility = View.GONE
    }

    fun showViewPagerView() {
        when {
            // A single view shows no indicator, since there is nothing to page between.
            viewList.size == 1 -> {
                viewPager.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }
            viewList.size > 1 -> {
                indicator.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }
            else -> {
                indicator.visibility = View.GONE
                viewPager.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }
    }

    fun hideDivider() {
        divider.visibility = View.GONE
    }

    fun hideIndicator() {
        indicator.visibility = View.GONE
    }

    companion object {
        const val CUSTOM_NEXT_DURATION = 3000L
    }
}
