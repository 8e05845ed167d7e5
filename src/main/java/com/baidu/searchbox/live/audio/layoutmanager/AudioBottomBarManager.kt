/*
 * Places registered bottom bars into one parent view. Each notifyBottomChanged call rebuilds the
 * row from scratch. The first four bars in registration order are added directly to the parent.
 * Any bars after those are handed to the BbarAudioMoreItemView, but only when that item is itself
 * among the first four. Registration order therefore decides which bars are visible.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.view.View
import android.view.ViewGroup
import com.baidu.searchbox.live.audio.view.more.BbarAudioMoreItemView
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

class AudioBottomBarManager(private val bottomParentView: ViewGroup) {

    private var showMoreItemView: BbarAudioMoreItemView? = null
    /**
     * Number of bars placed directly. For example, with six bars registered, indexes 0–3 are added
     * to the row and indexes 4 and 5 go to mixList.
     */
    private val MAX_BAR_NUM = 4
    private val lineList: MutableList<IBottomPriorityBar> by lazy {
        ArrayList<IBottomPriorityBar>()
    }
    private val mixList: MutableList<IBottomPriorityBar> by lazy {
        ArrayList<IBottomPriorityBar>()
    }
    private val bottomBarList: MutableList<IBottomPriorityBar> by lazy {
        ArrayList<IBottomPriorityBar>()
    }

    /**
     * Duplicate registrations are ignored, so each bar keeps the slot of its first registration.
     */
    fun registerBottomBar(bar: IBottomPriorityBar) {
        if (!bottomBarList.contains(bar)) {
            bottomBarList.add(bar)
        }
    }

    fun notifyBottomChanged(state: LiveState) {
        lineList.clear()
        mixList.clear()
        // The parent and the more item are emptied before rebuilding, so repeated calls do not
        // stack views or keep old overflow entries.
        bottomParentView.removeAllViews()
        showMoreItemView?.dismiss()
        showMoreItemView?.clear()

        // Every bar's overflow flags are reset, so a bar that has moved back into the first four
        // does not keep its more state.
        bottomBarList.forEach { bar ->
            bar.setShowInMore(false)
            bar.setMoreBarView(null)
        }

        for (i in 0 until minOf(MAX_BAR_NUM, bottomBarList.size)) {
            // The more item takes up one of the four direct slots and is picked up here only when
            // its index is below four.
            if (bottomBarList[i] is BbarAudioMoreItemView) {
                showMoreItemView = bottomBarList[i] as BbarAudioMoreItemView
                lineList.add(showMoreItemView!!)
            } else {
                lineList.add(bottomBarList[i])
            }
        }

        if (MAX_BAR_NUM < bottomBarList.size) {
            for (i in MAX_BAR_NUM until bottomBarList.size) {
                mixList.add(bottomBarList[i])
            }
        }

        lineList.forEach { bar ->
            addView(bar.getView())
        }

        // The overflow list is passed only when it is non-empty, and it goes together with the
        // current state.
        if (mixList.size > 0) {
            showMoreItemView?.setMoreList(mixList, state)
        }
    }

    fun addView(bar: View?) {
        // Null views are skipped. A view that already has a parent is detached first, because
        // Android's addView throws when the child still has a parent.
        bar?.let {
            if (bar.parent != null) {
                (bar.parent as ViewGroup).removeView(bar)
            }
            bottomParentView.addView(bar)
        }
    }
}
