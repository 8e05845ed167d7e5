/*
 * Keeps the room list in items, together with the selected index and a scroll switch, all shared
 * by the adapter, the scroll listener and the store subscription. Scrolling that comes to rest
 * selects the first completely visible page through select. select deselects the old room,
 * dispatches the page actions and selects the new room's shell. The store's list result appends
 * rooms, and the next and previous actions move the pager by one page.
 */
package com.baidu.searchbox.live.list.component.items

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.arch.ServiceManager
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.list.ListComponentFactory
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * The room pager: one room a page, slid up and down. The first page is the room the entry named;
 * the list request (sent when the list is created) adds the rooms of the slide list behind it. Each
 * page holds the room shell for its room's template, made by [ListComponentFactory]; the page in
 * view is selected, the one that left is deselected. The list's rooms are served to the list's
 * plugins as [LiveItemModelListService]; paging is told as the page actions.
 */
class ListComponent : UiComponent(), Subscriber<LiveListState> {

    /**
     * Set in onCreate from the manager and null before that, so dispatches made earlier are
     * skipped.
     */
    private var store: Store<LiveListState>? = null
    private val items = ArrayList<LiveContainer.LiveItemModel>()
    /**
     * -1 means nothing is selected yet; select accepts only an in-range index that differs from
     * this one.
     */
    private var selected = -1
    /**
     * Switched by ChangeLiveListScrollable; while it is false the layout manager refuses vertical
     * scrolling, so the pager cannot be dragged.
     */
    private var canScroll = true

    private val layoutManager by lazy {
        object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = canScroll && super.canScrollVertically()
        }
    }

    private val recyclerView: RecyclerView by lazy {
        RecyclerView(context).apply {
            layoutManager = this@ListComponent.layoutManager
            adapter = this@ListComponent.adapter
            // The snap helper settles each fling on a single page, so once the state turns idle
            // one page fills the view and findFirstCompletelyVisibleItemPosition names it.
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var dragging = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only a user drag sets this, and the first scroll step clears it, so settling
                    // and programmatic scrolls never send the start-offset action.
                    dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // A NO_POSITION result of -1, or the page already selected, is ignored by
                        // select.
                        select(this@ListComponent.layoutManager.findFirstCompletelyVisibleItemPosition(), true)
                    }
                    // Sent on every state change and after any selection, so on idle it carries
                    // the page just selected.
                    store?.dispatch(LiveAction.PageAction.PageScrolledStateChangedAction(newState, selected))
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // the first step of a drag tells which neighbour is coming
                    if (dragging && dy != 0) {
                        dragging = false
                        // dy > 0 means the content moves up, toward the next room; selected is
                        // still the page being left.
                        store?.dispatch(LiveAction.PageAction.PageStartScrolledOffsetAction(dy > 0, selected))
                    }
                }
            })
        }
    }

    private val adapter = object : RecyclerView.Adapter<RoomHolder>() {
        private val names = ArrayList<String>()

        override fun getItemCount(): Int = items.size

        // View types are indices into names, assigned in order of first sight: the shell first met
        // at position 0 gets type 0 and the next new shell gets 1. Holders are therefore reused
        // only between rooms of the same shell.
        override fun getItemViewType(position: Int): Int {
            val name = componentName(items[position])
            if (!names.contains(name)) {
                names.add(name)
            }
            return names.indexOf(name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder {
            val page = FrameLayout(parent.context)
            page.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The shell is added to the manager before its view is made; a null view leaves the
            // page empty.
            val shell = createShell(names[viewType])
            if (shell != null) {
                manager.addPlugin(shell)
                shell.createView()?.let { page.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
            }
            return RoomHolder(page)
        }

        override fun onBindViewHolder(holder: RoomHolder, position: Int) {
            // Records the position in the model before binding, so the room knows where it sits.
            items[position].runtimeStatus.position = position
            holder.room()?.bindData(items[position])
        }
    }

    class RoomHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The page's first child is the shell's view; an empty page, or a view that is not a
         * LiveContainer, gives null, and the room calls are then skipped.
         */
        fun room(): LiveContainer? = (itemView as ViewGroup).let { if (it.childCount > 0) it.getChildAt(0) as? LiveContainer else null }
    }

    override fun createView(): View = recyclerView

    private val itemModelListService = object : LiveItemModelListService {
        override fun getLiveItemModels(): List<LiveContainer.LiveItemModel> = items

        override fun getCurrentPosition(): Int = selected
    }

    override fun onCreate() {
        ServiceManager.registerService(LiveItemModelListService::class.java, itemModelListService)
        store = manager.getStore()
        store?.subscribe(this)
        store?.state?.intent?.let { intent ->
            if (intent.id.isNotEmpty()) {
                val scheme = intent.schemeData
                items.add(LiveContainer.LiveItemModel(intent.id, scheme.cover, scheme.liveType, intent.scheme, scheme.playUrl,
                    scheme.status, scheme.format, scheme.screen, scheme.template, templateId = scheme.templateId,
                    avcUrl = scheme.avcUrl, hevcUrl = scheme.hevcUrl, rtcUrl = scheme.rtcUrl, quic = scheme.quic))
                adapter.notifyItemInserted(0)
                // The post lets the holder be laid out first so roomAt can find it; isFromUser is
                // false.
                recyclerView.post { select(0, false) }
            }
        }
        store?.dispatch(LiveAction.FromIndexListReqBegin)
        store?.dispatch(LiveAction.CoreAction.ReqBegin)
    }

    override fun onDestroy() {
        ServiceManager.unregisterService(LiveItemModelListService::class.java)
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveListState) {
        val action = state.action
        when {
            action is LiveAction.ResponseAction && action.data is LiveListAction.ListResult -> {
                val first = items.firstOrNull()?.roomId
                // Drops the seeded entry room and rooms with empty ids: if the entry is room A and
                // the result is A, B, "", C, only B and C are appended, at positions 1 and 2.
                val added = (action.data as LiveListAction.ListResult).list.filter { it.roomId != first && it.roomId.isNotEmpty() }
                val start = items.size
                items.addAll(added)
                adapter.notifyItemRangeInserted(start, added.size)
                // Selects page 0 only when no seed page has been selected yet.
                if (selected < 0 && items.isNotEmpty()) {
                    recyclerView.post { select(0, false) }
                }
            }
            action is LiveAction.ChangeLiveListScrollable -> canScroll = action.isCanScroll
            // At the last page the action is dropped; the move ends in the idle state, which
            // selects the new page through the scroll listener.
            action is LiveAction.ScrollToNextLiveRoom && selected + 1 < items.size -> recyclerView.smoothScrollToPosition(selected + 1)
            action is LiveAction.ScrollToPreLiveRoom && selected > 0 -> recyclerView.smoothScrollToPosition(selected - 1)
        }
    }

    /**
     * The shell of a room by its template (the same ids LiveBean tells the templates by); rooms of
     * other templates play in the media room.
     */
    private fun componentName(model: LiveContainer.LiveItemModel): String = if (model.isYYLive) ListComponentFactory.LIVE_YY_COMPONENT else when (model.templateId) {
        "1" -> ListComponentFactory.LIVE_COMPONENT_NEW_MEDIA
        "2" -> ListComponentFactory.LIVE_COMPONENT_SHOPPING
        "3" -> ListComponentFactory.LIVE_COMPONENT_CONSULT
        "5" -> ListComponentFactory.LIVE_AUDIO_COMPONENT
        "7" -> ListComponentFactory.LIVE_COMPONENT_DATE
        else -> ListComponentFactory.LIVE_COMPONENT
    }

    /**
     * An unknown or failing shell name falls back to the default room shell.
     */
    private fun createShell(name: String): UiComponent? =
        ListComponentFactory.create(name) ?: ListComponentFactory.create(ListComponentFactory.LIVE_COMPONENT)

    private fun select(position: Int, isFromUser: Boolean) {
        if (position < 0 || position >= items.size || position == selected) {
            return
        }
        val previous = selected
        selected = position
        if (previous >= 0 && previous < items.size) {
            roomAt(previous)?.deselect(previous, items[previous])
        }
        val model = items[position]
        // previous in 0 until position is true only for a forward move from a real page, so the
        // first selection, with previous -1, counts as not forward. The jump flag in the next
        // action is set when more than one page is skipped, for example from 0 to 2.
        store?.dispatch(LiveListAction.PageInfo(previous in 0 until position, false, 0))
        store?.dispatch(LiveAction.PageAction.PageScrolledAction(position, previous in 0 until position, Math.abs(position - previous) > 1))
        store?.dispatch(LiveAction.LiveListScrollAction(position))
        // Only a laid-out holder is found; otherwise the room call is skipped while the store
        // actions still go out.
        roomAt(position)?.select(position, model, isFromUser)
        store?.dispatch(LiveAction.ItemSelectedAction(model))
    }

    private fun roomAt(position: Int): LiveContainer? =
        (recyclerView.findViewHolderForAdapterPosition(position) as? RoomHolder)?.room()
}
