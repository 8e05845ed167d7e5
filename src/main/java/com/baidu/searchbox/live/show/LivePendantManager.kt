/*
 * Sorts registered pendants into four position slots by priority, pushes their views into up to
 * four pagers, then dispatches actions to the store telling the layout which slots are empty.
 * Callers add pendants with registerPendant, and each notifyDataSetChanged call rebuilds the four
 * queues from that list from scratch. Each queue is drained into a view list, highest priority
 * first. The lists go to the pagers, with the second slot's extra views merged into the first when
 * isDXMOpen holds. The same lists then choose which hide actions are dispatched.
 */
package com.baidu.searchbox.live.show

import android.util.Log
import android.view.View
import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.view.LivePendantViewPager
import java.util.Comparator
import java.util.PriorityQueue

/**
 * Any pager may be null, in which case every update or detach aimed at that slot is skipped
 * through the safe calls.
 */
class LivePendantManager(private val pendantFirst: LivePendantViewPager?, private val pendantSecond: LivePendantViewPager?, private val pendantThree: LivePendantViewPager?, private val pendantFour: LivePendantViewPager?) {

    /**
     * Layout type codes sent as the second argument of LiveAction.AllPendantHide; they describe
     * which slots hold content, not a count.
     */
    companion object{
        // 第四位有挂件
        const val PENDANT_TYPE_HAS_FOUR = 4
        // 只有一、二位有挂件
        const val PENDANT_TYPE_HAS_ONE_OR_TWO = 2
        // 第三位有挂件
        const val PENDANT_TYPE_HAS_THREE = 3
        // 都没有
        const val PENDANT_TYPE_NULL = 1
    }

    /**
     * Registration order is kept, but the display order comes from the priority queues, not from
     * this list.
     */
    private val pendantList: MutableList<IPriorityPendant> by lazy {
        mutableListOf<IPriorityPendant>()
    }

    /**
     * One queue per position, refilled on every notify call and emptied again by getViewList, so
     * it holds data only during that call.
     */
    private val priorityFirst: PriorityQueue<IPriorityPendant> by lazy {
        getPriorityQueue()
    }

    private val prioritySecond: PriorityQueue<IPriorityPendant> by lazy {
        getPriorityQueue()
    }

    private val priorityThree: PriorityQueue<IPriorityPendant> by lazy {
        getPriorityQueue()
    }

    private val priorityFour: PriorityQueue<IPriorityPendant> by lazy {
        getPriorityQueue()
    }

    /**
     * Duplicates are detected by equals, so registering the same pendant twice has no effect.
     */
    fun registerPendant(pendant: IPriorityPendant) {
        if (!pendantList.contains(pendant)) {
            pendantList.add(pendant)
        }
    }

    /**
     * Only the registry is cleared; pagers keep their current views until the next
     * notifyDataSetChanged call.
     */
    fun clearPendant() {
        pendantList.clear()
    }

    fun notifyDataSetChanged(state: LiveState,
                             manager : ComponentArchManager,
                             selectPriority : Int) {
        // The queues are emptied first so only pendants that pass needShow for this state are
        // offered below.
        priorityFirst.clear()
        prioritySecond.clear()
        priorityThree.clear()
        priorityFour.clear()
        // A pendant is dropped if needShow is false or its position is none of the four checked
        // objects; positions are compared by identity.
        for (pendant in pendantList) {
            if (pendant.needShow(state)) {
                if (pendant.getPosition() === IPriorityPendant.PendantPosition.FIRST) {
                    priorityFirst.offer(pendant)
                } else if (pendant.getPosition() === IPriorityPendant.PendantPosition.SECOND) {
                    prioritySecond.offer(pendant)
                } else if (pendant.getPosition() === IPriorityPendant.PendantPosition.THREE) {
                    priorityThree.offer(pendant)
                }else if (pendant.getPosition() === IPriorityPendant.PendantPosition.FOUR) {
                    priorityFour.offer(pendant)
                }
            }
        }

        // Each list holds views in descending pendant priority, and one pendant can add several
        // views through getView.
        val viewFourList = getViewList(priorityFour)
        val viewThreeList = getViewList(priorityThree)
        val viewFirstList = getViewList(priorityFirst)
        val viewSecondList = getViewList(prioritySecond)

        // A refresh action updates only the pager for its position; the other pagers keep their
        // views, though all four lists still drive the dispatches below.
        if (state.action is LiveAction.PendantAction.PendantRefresh) {
            when ((state.action as LiveAction.PendantAction.PendantRefresh).position) {
                is IPriorityPendant.PendantPosition.FIRST -> {
                    // 第二位只保留首个view，其余并入第一位轮播
                    if (state.liveBean?.isDXMOpen() == true && LiveSdkRuntime.isMobileBaidu() && viewSecondList.size > 0
                        ) {
                        // The second slot keeps only its top view and the rest join the first
                        // slot's carousel. Example: first [A] and second [B, C] give the first
                        // pager [A, C] and the second pager [B].
                        val newList = mutableListOf<View>()
                        newList.add(0, viewSecondList.get(0))
                        viewSecondList.removeAt(0)
                        viewFirstList.addAll(viewSecondList)
                        pendantFirst?.setCustomNext(true)
                        // viewFirstList now includes the merged views, so the FirstPendantHide
                        // checks further down count them.
                        pendantFirst?.updateViewList(viewFirstList, selectPriority)
                        pendantSecond?.setCustomNext(false)
                        pendantSecond?.updateViewList(newList, selectPriority)
                        //其他优先级的view 放回原来的优先级
                        viewSecondList.addAll(newList)
                    } else {
                        // The elements are Views, so the carousel flag is read only when the first
                        // view also implements IPriorityPendant; otherwise the pager's previous
                        // setting stays.
                        if (viewFirstList.size > 0 && (viewFirstList.get(0) is IPriorityPendant)) {
                            pendantFirst?.setCustomNext((viewFirstList.get(0) as IPriorityPendant).needCarousel(state))
                        }
                        pendantFirst?.updateViewList(viewFirstList, selectPriority)
                    }
                }

                is IPriorityPendant.PendantPosition.SECOND -> {
                    if (state.liveBean?.isDXMOpen() == true && LiveSdkRuntime.isMobileBaidu() && viewSecondList.size > 0
                        ) {
                        val newList = mutableListOf<View>()
                        newList.add(0, viewSecondList.get(0))
                        viewSecondList.removeAt(0)
                        viewFirstList.addAll(viewSecondList)
                        pendantFirst?.setCustomNext(true)
                        pendantFirst?.updateViewList(viewFirstList, selectPriority)
                        pendantSecond?.setCustomNext(false)
                        pendantSecond?.updateViewList(newList, selectPriority)
                        //其他优先级的view 放回原来的优先级
                        viewSecondList.addAll(newList)
                    } else {
                        // Without the merge, the second slot always gets carousel enabled, even
                        // for an empty list.
                        pendantSecond?.setCustomNext(true)
                        pendantSecond?.updateViewList(viewSecondList, selectPriority)
                    }
                }
                is IPriorityPendant.PendantPosition.THREE -> {
                    // Carousel is switched on only when there is content; an empty slot keeps
                    // whatever setting it had.
                    if (viewThreeList.size > 0) {
                        pendantThree?.setCustomNext(true)
                    }
                    pendantThree?.updateViewList(viewThreeList, selectPriority)
                }
                is IPriorityPendant.PendantPosition.FOUR -> {
                    if (viewFourList.size > 0) {
                        // The fourth slot shows only its highest-priority view; subList(0,1) is
                        // safe because size was checked above.
                        pendantFour?.updateViewList(viewFourList.subList(0,1), selectPriority)
                    } else {
                        pendantFour?.updateViewList(viewFourList, selectPriority)
                    }
                }
            }
        }else {
            //更新四位挂件的信息
            if (viewFourList.size > 0) {
                pendantFour?.updateViewList(viewFourList.subList(0,1), selectPriority)
            } else {
                pendantFour?.updateViewList(viewFourList, selectPriority)
            }
            //更新3位的
            if (viewThreeList.size > 0) {
                pendantThree?.setCustomNext(true)
            }
            pendantThree?.updateViewList(viewThreeList , selectPriority)


            //更新2位的
            if (state.liveBean?.isDXMOpen() == true && LiveSdkRuntime.isMobileBaidu() && viewSecondList.size > 0
                ) {
                val newList = mutableListOf<View>()
                newList.add(0, viewSecondList.get(0))
                viewSecondList.removeAt(0)
                viewFirstList.addAll(viewSecondList)
                pendantFirst?.setCustomNext(true)
                pendantFirst?.updateViewList(viewFirstList, selectPriority)
                pendantSecond?.setCustomNext(false)
                pendantSecond?.updateViewList(newList , selectPriority)
                //其他优先级的view 放回原来的优先级
                viewSecondList.addAll(newList)
            } else {
                //更新1、2位的
                if (viewFirstList.size > 0 && (viewFirstList.get(0) is IPriorityPendant)) {
                    pendantFirst?.setCustomNext((viewFirstList.get(0) as IPriorityPendant).needCarousel(state))
                }
                pendantFirst?.updateViewList(viewFirstList, selectPriority)
                pendantSecond?.setCustomNext(true)
                pendantSecond?.updateViewList(viewSecondList, selectPriority)
            }
        }

        // In the VFull screen, unless the bean reports video-land (a null bean counts as not), the
        // first and third slots get their own hide actions. The overall hide then depends only on
        // the second and fourth. Example: only the first slot non-empty gives
        // FirstPendantHide(false), ThreePendantHide(true), AllPendantHide(true,
        // PENDANT_TYPE_NULL).
        if (state.screen == Screen.VFull && state.liveBean?.isVideoLand() != true) {


            if (viewFirstList.isNotEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.FirstPendantHide(false))
            }else {
                manager.getStore<LiveState>()?.dispatch(LiveAction.FirstPendantHide(true))
            }
            if (viewThreeList.isNotEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.ThreePendantHide(false))
            }else {
                manager.getStore<LiveState>()?.dispatch(LiveAction.ThreePendantHide(true))
            }
            if (viewSecondList.isEmpty() && viewFourList.isEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(true, PENDANT_TYPE_NULL))
                return
            }
            if (viewFourList.isNotEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(false, PENDANT_TYPE_HAS_FOUR))
            } else {
                manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(false, PENDANT_TYPE_HAS_ONE_OR_TWO))

            }
            return
        }

        // Outside the VFull case, everything is hidden only when all four lists are empty.
        if (viewFirstList.isEmpty() && viewSecondList.isEmpty() && viewThreeList.isEmpty() && viewFourList.isEmpty()) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(true, PENDANT_TYPE_NULL))
            return
        }

        // Date-live rooms use the same per-slot and overall rules as the VFull case, with the two
        // overall branches folded into one chain.
        if (state.liveBean?.isDateLive() == true) {
            if (viewFirstList.isNotEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.FirstPendantHide(false))
            }else {
                manager.getStore<LiveState>()?.dispatch(LiveAction.FirstPendantHide(true))
            }
            if (viewThreeList.isNotEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.ThreePendantHide(false))
            }else {
                manager.getStore<LiveState>()?.dispatch(LiveAction.ThreePendantHide(true))
            }
            if (viewSecondList.isEmpty() && viewFourList.isEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(true, PENDANT_TYPE_NULL))
            } else if (viewFourList.isNotEmpty()) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(false, PENDANT_TYPE_HAS_FOUR))
            } else {
                manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(false, PENDANT_TYPE_HAS_ONE_OR_TWO))
            }
            return
        }
        // In the default case the type is chosen with fourth over third over one-or-two. For
        // example, non-empty third and fourth lists give PENDANT_TYPE_HAS_FOUR.
        if (viewFourList.isNotEmpty()) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(false, PENDANT_TYPE_HAS_FOUR))
        } else if (viewThreeList.isNotEmpty()) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(false, PENDANT_TYPE_HAS_THREE))
        } else {
            manager.getStore<LiveState>()?.dispatch(LiveAction.AllPendantHide(false, PENDANT_TYPE_HAS_ONE_OR_TWO))
        }
    }

    /**
     * Drains the queue completely, so a second call on the same queue returns an empty list. The
     * loop bound is read once before polling starts, so shrinking the queue does not cut the loop
     * short.
     */
    private fun getViewList(queue: PriorityQueue<IPriorityPendant>): MutableList<View> {
        val pendants = mutableListOf<View>()
        if (!queue.isEmpty()) {
            for (i in 0 until queue.size) {
                val pendant = queue.poll()
                if (LiveSdkRuntime.isDebug()) {
                    for (item in pendantList) {
                        if (LiveSdkRuntime.isDebug()) {
                            Log.i("getViewList", "getViewList: $pendant")
                        }
                    }
                }
                // Each pendant contributes every view from getView, kept in that order.
                if (pendant != null) {
                    pendants.addAll(pendant.getView())
                }
            }
        }
        return pendants
    }

    /**
     * Inverts natural ordering so poll returns the highest priority first. For priorities 5 and 3,
     * compare(5, 3) returns -1, so 5 comes out first. Equal priorities come out in no guaranteed
     * order. The capacity of 10 is only an initial size.
     */
    private fun getPriorityQueue(): PriorityQueue<IPriorityPendant> {
        return PriorityQueue(10, Comparator<IPriorityPendant?> { arg0, arg1 ->
            if (arg0 == null || arg1 == null || arg0.getPriority() < arg1.getPriority()) {
                return@Comparator 1
            }
            if (arg0.getPriority() == arg1.getPriority()) return@Comparator 0
            -1
        })
    }

    /**
     * Forwards the state to every non-null pager; the registry and queues are left untouched.
     */
    fun detach(state: LiveState) {
        pendantFirst?.detach(state)
        pendantSecond?.detach(state)
        pendantThree?.detach(state)
        pendantFour?.detach(state)
    }

}
