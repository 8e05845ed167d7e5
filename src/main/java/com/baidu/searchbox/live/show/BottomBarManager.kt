/*
 * Builds the live room's bottom bar. Bars register once, and each notifyBottomChanged call
 * rebuilds bottomParentView from scratch for one LiveState. Bars that pass needShow are ranked by
 * priority in showList. The top ones are split into lineList and surfaceList and added as views,
 * and the overflow goes to mixList, which is handed to showMoreItemView. Every list is cleared at
 * the start of each call, so they only ever hold the latest layout.
 */
package com.baidu.searchbox.live.show

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarMoreItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import java.util.PriorityQueue

class BottomBarManager(private val bottomParentView: ViewGroup) {

    /**
     * Kept apart from bottomBarList so it is never ranked with the other bars; a later
     * BbarMoreItemView registration replaces it.
     */
    private var showMoreItemView: BbarMoreItemView? = null
    private val lineList: MutableList<IBottomPriorityBar> by lazy {
        mutableListOf<IBottomPriorityBar>()
    }
    private val surfaceList: MutableList<IBottomPriorityBar> by lazy {
        mutableListOf<IBottomPriorityBar>()
    }
    private val mixList: MutableList<IBottomPriorityBar> by lazy {
        mutableListOf<IBottomPriorityBar>()
    }

    private val bottomBarList: MutableList<IBottomPriorityBar> by lazy {
        mutableListOf<IBottomPriorityBar>()
    }
    /**
     * Higher priority polls first, because the comparator returns -1 whenever o1's priority is at
     * least o2's. A bar with priority 8 comes out before one with 3.
     */
    private val showList: PriorityQueue<IBottomPriorityBar> by lazy {
        PriorityQueue(10, Comparator<IBottomPriorityBar?> { o1, o2 ->
            if (o1 != null && o2 != null) {
                var priority1 = o1.priority
                var priority2 = o2.priority
                if (priority1 >= priority2) {
                    -1
                } else {
                    1
                }
            } else {
                1
            }
        })
    }

    fun registerBottomBar(bar: IBottomPriorityBar) {
        if(bar is BbarMoreItemView) {
            this.showMoreItemView = bar
        } else if(!bottomBarList.contains(bar)) {
            bottomBarList.add(bar)
        }
    }

    fun notifyBottomChanged(state: LiveState, maxShow: Int = 5) {
        lineList.clear()
        surfaceList.clear()
        mixList.clear()
        bottomParentView.removeAllViews()
        showList.clear()
        showMoreItemView?.apply {
            this.dismiss()
            this.clear()
        }
        val filterList = mutableListOf<IBottomPriorityBar>()

        for (item in bottomBarList) {
            if (LiveSdkRuntime.isDebug) {
                Log.i("notifyBottomChanged", "filterList: $item  ${item.priority}  ${item.needShow(state)}")
            }
            if (item.needShow(state)) {
                filterList.add(item)
            }
        }
        // Returning here leaves the parent empty, since all views were already removed above.
        if (filterList.isEmpty()) {
            return
        }
        if (LiveSdkRuntime.isDebug) {
            for (item in filterList) {
                Log.i("notifyBottomChanged", "priorityQueue: $item  ${item.priority}")
            }
        }
        // The isShowInMore and moreBarView flags from the previous layout are reset before
        // queuing, so every bar starts the new layout unplaced.
        for (item in filterList) {
            item.isShowInMore = false
            item.moreBarView = null
            showList.offer(item)
        }
        // One slot is held back for showMoreItemView. Example: 7 bars, maxShow 5, VFull gives
        // lineSize 4, so the 4 highest are placed and the 3 left go to mixList. Outside VFull, or
        // with 5 bars or fewer, all bars are placed and mixList stays empty.
        var moreShow = filterList.size > maxShow && state.screen == Screen.VFull
        val lineSize = if (moreShow) maxShow - 1 else showList.size
        for (i in 0 until lineSize) {
            val baseBarItemView = showList.poll()
            baseBarItemView?.apply {
                if (LiveSdkRuntime.isDebug) {
                    Log.i("notifyBottomChanged", "baseBarItemView: showList ${this.javaClass}  ${this.priority}")
                }
                // A polled bar whose type is neither LINE nor SURFACE is not put in any list.
                if (this.type == IBottomPriorityBar.BarType.LINE) {
                    lineList.add(this)
                } else if (this.type == IBottomPriorityBar.BarType.SURFACE) {
                    surfaceList.add(this)
                }
            }
        }
        val mixSize = showList.size
        for (i in 0 until mixSize) {
            val baseBarItemView = showList.poll()
            baseBarItemView?.apply {
                if (LiveSdkRuntime.isDebug) {
                    Log.i("notifyBottomChanged", "baseBarItemView: mixList ${this.javaClass}  ${this.priority}")
                }
                mixList.add(this)
            }
        }
        for (item in lineList) {
            // The more item goes in front of the first line bar with lower priority than it, which
            // keeps the row in priority order. Clearing moreShow makes sure it is added only once.
            if (showMoreItemView != null && moreShow) {
                if (showMoreItemView!!.priority > item.priority) {
                    addView(showMoreItemView)
                    moreShow = false
                }
            }
            addView(item.view)
        }
        // No line bar ranked below the more item, so it goes after the last line bar and before
        // any surface bar.
        if (moreShow) {
            addView(showMoreItemView)
        }
        for (item in surfaceList) {
            addView(item.view)
        }
        if (mixList.size > 1) {
            showMoreItemView?.setMoreList(mixList, state)
        }
    }

    /**
     * A null view is skipped.
     */
    fun addView(bottomView: View?) {
        bottomView?.apply {
            if (this.parent != null) {
                (this.parent as ViewGroup).removeView(this)  //先从原父视图中移除，一个视图只能有一个父视图
            }
            bottomParentView.addView(this)
        }
    }

}
