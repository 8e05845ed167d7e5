/*
 * Keeps the registered pendants and, on each notifyDataSetChanged, picks those whose needShow is
 * true for the state and whose position is FIRST. It orders them by descending priority in a
 * PriorityQueue, drains the queue into one flat view list and gives that list to the pager. It
 * then dispatches HasPendantAction saying whether any view came out. registerPendant and
 * clearPendant maintain the list, and detach forwards to the pager.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.util.Log
import android.view.View
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.Store
import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.view.LivePendantViewPager
import java.util.PriorityQueue

class AudioPendantManager(private val pendantFirst: LivePendantViewPager?) {

    // 已注册的挂件集合
    private val pendantList: MutableList<IPriorityPendant> by lazy { mutableListOf() }

    // 第一列挂件
    private val priorityFirst: PriorityQueue<IPriorityPendant> by lazy { getPriorityQueue() }

    fun registerPendant(pendant: IPriorityPendant) {
        // contains uses equals, so registering the same pendant twice keeps one entry in its first
        // position.
        if (!pendantList.contains(pendant)) {
            pendantList.add(pendant)
        }
    }

    fun clearPendant() {
        pendantList.clear()
    }

    fun notifyDataSetChanged(store: Store<LiveState>?, state: LiveState, manager: ComponentArchManager) {
        // Clearing keeps pendants queued for an earlier state from surviving into this one.
        priorityFirst.clear()
        pendantList.forEach {
            if (it.needShow(state) && it.getPosition() == IPriorityPendant.PendantPosition.FIRST) {
                priorityFirst.offer(it)
            }
        }
        // getViewList drains the queue, so priorityFirst is empty afterwards.
        val pendantFirstViews = getViewList(priorityFirst)
        // A PendantRefresh aimed at another position leaves the pager untouched, yet
        // HasPendantAction is still dispatched from the new list.
        if (state.action is LiveAction.AudioPendantAction.PendantRefresh) {
            if ((state.action as LiveAction.AudioPendantAction.PendantRefresh).position is IPriorityPendant.PendantPosition.FIRST) {
                pendantFirst?.updateViewList(pendantFirstViews)
                pendantFirst?.hideIndicator()
            }
        } else {
            pendantFirst?.updateViewList(pendantFirstViews)
            pendantFirst?.hideIndicator()
        }
        // 通知是否有挂件
        store?.dispatch(AudioAction.HasPendantAction(!CollectionUtils.isEmpty(pendantFirstViews)))
    }

    private fun getViewList(queue: PriorityQueue<IPriorityPendant>): List<View> {
        val views = mutableListOf<View>()
        if (!queue.isEmpty()) {
            // The size is read once because each poll shrinks the queue.
            val size = queue.size
            for (i in 0 until size) {
                // poll yields the highest priority first: priorities 5, 9 and 1 give views of 9,
                // then 5, then 1, and each pendant may add several views.
                val pendant = queue.poll()
                if (LiveSdkRuntime.isDebug()) {
                    pendantList.forEach {
                        if (LiveSdkRuntime.isDebug()) {
                            Log.i("getViewList", "getViewList: $pendant")
                        }
                    }
                }
                pendant?.let {
                    views.addAll(it.getView())
                }
            }
        }
        return views
    }

    // 优先级高的挂件排在前面
    private fun getPriorityQueue(): PriorityQueue<IPriorityPendant> {
        // Returning 1 when p has the lower priority puts higher priorities at the head, and a null
        // argument is treated as lower. Equal priorities come out in no fixed order, and 10 is
        // only an initial capacity.
        return PriorityQueue(10, Comparator<IPriorityPendant> { p, p2 ->
            if (p == null || p2 == null || p.getPriority() < p2.getPriority()) {
                1
            } else if (p.getPriority() == p2.getPriority()) {
                0
            } else {
                -1
            }
        })
    }

    fun detach(state: LiveState) {
        pendantFirst?.detach(state)
    }
}
