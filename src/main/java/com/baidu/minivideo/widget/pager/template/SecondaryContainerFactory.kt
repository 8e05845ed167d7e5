/*
 * Builds a paging container page whose model comes from an arbitrary payload and whose view holder
 * hosts an inner PageContainer of child pages. createModelAny turns the payload into a
 * SecondaryTransform, asks the action's loader factory for a SecondaryDataLoader and wraps both in
 * a SecondaryContainerModel. onBind then installs a LinearPageAdapter over that model's
 * linearData, plus a SecondaryActionLinkage that lets child pages drive the inner pager. Selection
 * arrives two ways: the outer pager calls onVerticalPageSelected and onVerticalPageInvisible,
 * while inner page changes come through a debounced callback. Both paths dispatch page lifecycle
 * events, notify the optional observers and trigger initial, head or tail loads, sharing
 * lastPageHolder, lastModel and verticalSelectedRecord.
 */
package com.baidu.minivideo.widget.pager.template

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.minivideo.widget.container.PageContainer
import com.baidu.minivideo.widget.pager.CrossPageViewHolder
import com.baidu.minivideo.widget.pager.PageLifecycle
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageTemplateFactory
import com.baidu.minivideo.widget.pager.PageViewHolder
import com.baidu.minivideo.widget.pager.ScrollOrientationDetect
import com.baidu.minivideo.widget.pager.SecondaryActionLinkage
import com.baidu.minivideo.widget.pager.SecondaryContainerDataSource
import com.baidu.minivideo.widget.pager.SecondaryContainerLifecycleObserver
import com.baidu.minivideo.widget.pager.SecondaryDataLoader
import com.baidu.minivideo.widget.pager.SecondaryPageContainer
import com.baidu.minivideo.widget.pager.SecondaryPageHolder
import com.baidu.minivideo.widget.pager.SecondaryPageHolderLifecycleObserver
import com.baidu.minivideo.widget.pager.SecondaryTransform
import org.json.JSONObject

/**
 * createModelAny and LinearPageAdapter.onCreateViewHolder both read the inherited crossPagerAction
 * and throw when it is null, so it must be set before either runs.
 */
class SecondaryContainerFactory : PageTemplateFactory() {
    override fun createViewHolder(parent: ViewGroup): PageViewHolder {
        // Each holder gets a fresh SecondaryPageContainer, and the holder takes its inner
        // PageContainer from it.
        val container = SecondaryPageContainer(parent.getContext())
        return SecondaryContainerViewHolder(container)
    }

    override fun createModel(data: JSONObject?): PageModel? {
        // Delegates to createModelAny, so despite the nullable return type this never returns
        // null; a missing action or loader factory surfaces as a thrown Exception instead.
        return createModelAny(data)
    }

    fun createModelAny(data: Any?): PageModel {
        val pageAction = crossPagerAction
            ?: throw Exception("没有PageAction")
        val factory = pageAction.secondaryDataLoaderFactory
            ?: throw Exception("没有SecondaryDataLoaderFactory")

        val transform = SecondaryTransform(data)
        // The loader is built from the same transform that parsed the payload, so its initial data
        // and paging state match the payload.
        val dataLoader = factory.createSecondaryDataLoader(transform)
        val model = SecondaryContainerModel(pageAction, dataLoader)
        // A pendingSelectedPosition of -1 means the payload asked for no starting page, so the
        // model keeps its own default.
        if (transform.pendingSelectedPosition != -1) {
            model.pendingSelectedPosition = transform.pendingSelectedPosition
        }
        return model
    }

    /**
     * The holder owns one inner pager and remembers the last selected child holder and model, so
     * that repeated selections can be told apart from real page switches.
     */
    inner class SecondaryContainerViewHolder(root: SecondaryPageContainer) :
        CrossPageViewHolder(root) {
        private val root: SecondaryPageContainer
        /**
         * Set in onBind and null before the first bind; every selection path checks it before use.
         */
        var currentContainerModel: SecondaryContainerModel? = null
            internal set
        /**
         * Outer pager; its current item is compared with the model's parentPosition, so only the
         * outer page actually on screen dispatches inner selection events.
         */
        var parentContainer: PageContainer? = null
            internal set
        /**
         * Together with lastModel this identifies the last page made visible; a new selection with
         * the same holder and the same model is flagged as a repeat.
         */
        private var lastPageHolder: PageViewHolder? = null
        private var lastModel: PageModel? = null
        /**
         * The pending debounced selection, kept so that a newer page change can cancel it before
         * it runs.
         */
        private var performPageSelectedRunnable: Runnable? = null

        //纵向选中时当前页面尚未创建，记录纵向选中状态，供横向选中回调使用
        private var verticalSelectedRecord: VerticalSelectedRecord? = null
        val pageContainer: PageContainer
        var secondaryContainerLifecycleObserver: SecondaryContainerLifecycleObserver? = null
            /**
             * Passing null clears the observer and calls nothing.
             */
            internal set(value) {
                field = value
                //设置后立即触发创建回调
                field?.onContainerCreated(root)
            }
        /**
         * Receives per-page create, bind, selected and invisible events; it is handed to each new
         * LinearPageAdapter, so a change reaches only adapters created afterwards.
         */
        var secondaryPageHolderLifecycleObserver: SecondaryPageHolderLifecycleObserver? = null
            internal set

        init {
            this.root = root
            pageContainer = root.pageContainer
            pageContainer.setOrientation(0)
            pageContainer.setOffscreenPageLimit(1)
            pageContainer.setSmoothScrollSpeed(70)
            // Nothing is dispatched at once: each selection cancels the previously posted runnable
            // and posts a new one, so when several pages are selected within the delay, only the
            // last one runs.
            pageContainer.registerOnPageChangeCallback(object : ScrollOrientationDetect(0) {
                override fun onPageSelected(position: Int) {
                    pageContainer.removeCallbacks(performPageSelectedRunnable)
                    performPageSelectedRunnable = Runnable {
                        // lastPos is read before currentPosition is overwritten below, and is -1
                        // when no model is bound.
                        val lastPos = if (currentContainerModel != null) currentContainerModel!!.currentPosition else -1
                        // The user-scroll flag and scroll orientation are read from the detector
                        // before resetScrollStatus runs, so they describe the gesture that led to
                        // this selection.
                        var selectedByUserScroll: Boolean = scrollByUser
                        val scrollOrientation = scrollOrientation
                        resetScrollStatus()
                        //同步当前的选中状态
                        currentContainerModel?.currentPosition = position
                        // Dispatches only when this container is the outer pager's current page
                        // and the position really changed; e.g. parentPosition 3 while the outer
                        // pager shows 4 skips everything, including clearing
                        // verticalSelectedRecord.
                        if (currentContainerModel?.parentPosition == parentContainer?.getCurrentItem() && lastPos != position) {
                            val currentHolder = pageContainer.getRecyclerView()
                                .findViewHolderForAdapterPosition(position) as? PageViewHolder
                            // If the child holder is not laid out yet, nothing is dispatched, but
                            // verticalSelectedRecord is still cleared below.
                            if (currentHolder != null) {
                                val pageSelectedInfo: PageLifecycle.SelectedInfo =
                                    PageLifecycle.SelectedInfo()
                                pageSelectedInfo.scrollOrientation = scrollOrientation
                                // With no pending vertical record the selection is a purely inner
                                // one and gets orientation 2. With a record, its user-scroll flag
                                // overrides the detector's, giving 1 for a user scroll and 0
                                // otherwise.
                                if (verticalSelectedRecord == null) {
                                    pageSelectedInfo.orientation = 2
                                } else {
                                    selectedByUserScroll = verticalSelectedRecord!!.selectedByUserScroll
                                    pageSelectedInfo.orientation = if (selectedByUserScroll) 1 else 0
                                }
                                pageSelectedInfo.isSelectedByUserScroll = selectedByUserScroll
                                var pageModel: PageModel? = null
                                // The load-more slot sits at index linearData count and has no
                                // model, so pageModel stays null there.
                                if (position < (currentContainerModel?.linearData?.getCount() ?: 0)) {
                                    pageModel = currentContainerModel?.linearData!!.get(position)
                                }
                                if (lastPageHolder == currentHolder && lastModel == pageModel) {
                                    pageSelectedInfo.isRepeatSelected = true
                                }
                                // The previous page is hidden before the new one is selected, and
                                // only on a real switch; the first selection after a bind has no
                                // previous holder and hides nothing.
                                if (!pageSelectedInfo.isRepeatSelected && lastPageHolder != null) {
                                    val switchInfo: PageLifecycle.SwitchInfo =
                                        PageLifecycle.SwitchInfo()
                                    switchInfo.scrollOrientation = scrollOrientation
                                    switchInfo.isByUserScroll = pageSelectedInfo.isSelectedByUserScroll
                                    switchInfo.orientation = pageSelectedInfo.orientation
                                    lastPageHolder?.onPageInvisible(switchInfo)
                                    if (secondaryPageHolderLifecycleObserver != null) {
                                        secondaryPageHolderLifecycleObserver!!.onPageInvisible(
                                            lastPageHolder!!,
                                            switchInfo
                                        )
                                    }
                                }
                                Log.e(
                                    "PagerLog",
                                    "horizontal onPageSelected: pos:" + position +
                                            ",last: " + lastPos +
                                            ",orientation:" + pageSelectedInfo.orientation +
                                            ",scrollByUser:" + pageSelectedInfo.isSelectedByUserScroll +
                                            ", isRepeatSelected：" + pageSelectedInfo.isRepeatSelected
                                )
                                currentHolder.onPageSelected(pageSelectedInfo)
                                // Recorded after dispatch, so the next selection is compared
                                // against this page.
                                lastModel = pageModel
                                lastPageHolder = currentHolder
                                if (currentContainerModel != null) {
                                    val itemCount = currentContainerModel!!.linearData.getCount()
                                    // currentPosition already equals position here, having been
                                    // synced above.
                                    val currentPosition: Int = currentContainerModel!!.currentPosition
                                    if (secondaryPageHolderLifecycleObserver != null) {
                                        secondaryPageHolderLifecycleObserver!!.onPageSelected(
                                            if (parentContainer == null) 0 else parentContainer!!.getCurrentItem(),
                                            position,
                                            pageSelectedInfo,
                                            currentContainerModel!!,
                                            currentHolder,
                                            pageModel
                                        )
                                    }
                                    if (!pageSelectedInfo.isRepeatSelected) {  //如果不是重复选中才加载数据
                                        determineIfLoad(
                                            itemCount,
                                            currentPosition,
                                            currentContainerModel!!.dataLoader
                                        )
                                    }
                                }
                            }
                            // Cleared here so that a vertical record is consumed by at most one
                            // inner selection.
                            verticalSelectedRecord = null
                        }
                    }
                    //延迟60ms再处理横向选中
                    pageContainer.postDelayed(performPageSelectedRunnable, 60)
                }
            })
        }

        internal fun setSecondaryPageTransformer(pageTransformer: PageContainer.PageTransformer) {
            pageContainer.setPageTransformer(pageTransformer)
        }

        /**
         * With one item or none, it asks for the initial load. Otherwise the tail is checked
         * first: with 10 items, positions 8 and 9 pass position > 7 and load the tail if it has
         * more. Positions 0 to 2 load the head only when the tail condition failed.
         */
        private fun determineIfLoad(
            currentDataCount: Int,
            currentPosition: Int,
            secondaryDataLoader: SecondaryDataLoader
        ) {
            if (currentDataCount <= 1) {
                secondaryDataLoader.loadInit()
            } else {
                if (currentPosition > currentDataCount - 3 && secondaryDataLoader.tailHasMoreData()) {
                    secondaryDataLoader.loadTail()
                } else if (currentPosition < 3 && secondaryDataLoader.headHasMoreData()) {
                    secondaryDataLoader.loadHead()
                }
            }
        }

        /**
         * Rebinding replaces the linkage, clears the model's linkage impl and installs a fresh
         * adapter. The pending position saved by onVerticalPageInvisible is applied, so a rebound
         * container reopens on the same child.
         */
        override fun onBind(position: Int, model: PageModel) {
            Log.e("PagerLog", "vertical bind: pos:" + position)
            // The cast throws for any model not created by this template.
            val linearContainerModel: SecondaryContainerModel =
                model as SecondaryContainerModel
            this.currentContainerModel = linearContainerModel
            // parentPosition is what the debounced selection compares with the outer pager's
            // current item.
            linearContainerModel.parentPosition = position
            // The linkage captures this holder's pager, so child pages holding the model steer
            // whichever holder bound it last.
            linearContainerModel.secondaryActionLinkage = object : SecondaryActionLinkage() {
                override fun setCurrentItem(item: Int) {
                    pageContainer.setCurrentItem(item, false)
                }

                override fun canScrollToNextPage(): Boolean {
                    // True while a next real item exists; e.g. with 10 items, current 8 gives 9 <
                    // 10, while current 9 gives false even if a load-more slot follows.
                    return pageContainer.getCurrentItem() + 1 < linearContainerModel.linearData
                        .getCount()
                }

                override fun setHorizontalScrollEnable(enable: Boolean) {
                    pageContainer.setScrollEnable(enable)
                }

                override fun scrollToNextPage() {
                    pageContainer.setCurrentItem(pageContainer.getCurrentItem() + 1, true)
                }

                override fun scrollToPrePage() {
                    pageContainer.setCurrentItem(pageContainer.getCurrentItem() - 1, true)
                }

                // Notifies every adapter item except myPosition using one or two ranges; e.g. with
                // 5 items, myPosition 2 sends (0,2) and (3,2), and myPosition 0 sends (1,4). The
                // count includes any load-more slot.
                override fun notifyOtherPageChange(myPosition: Int, changePayload: Any?) {
                    val adapter: RecyclerView.Adapter<*>? = pageContainer.getAdapter()
                    if (adapter != null) {
                        val itemCount: Int = adapter.getItemCount()
                        if (itemCount <= 1) {
                            return
                        }
                        if (myPosition == 0) {
                            notifyPageChange(1, itemCount - 1, changePayload)
                        } else {
                            notifyPageChange(0, myPosition, changePayload)
                            notifyPageChange(
                                myPosition + 1,
                                itemCount - myPosition - 1,
                                changePayload
                            )
                        }
                    }
                }

                override fun notifyPageChange(startPosition: Int, count: Int, change: Any?) {
                    val adapter: RecyclerView.Adapter<*>? = pageContainer.getAdapter()
                    adapter?.notifyItemRangeChanged(startPosition, count, change)
                }

                override fun notifyPageChanged(position: Int, change: Any?) {
                    val adapter: RecyclerView.Adapter<*>? = pageContainer.getAdapter()
                    adapter?.notifyItemChanged(position, change)
                }

                // Container-level messages go to the sibling views of the inner pager, skipping
                // the sender passed as ignore.
                override fun sendContainerLevelMessage(
                    message: SecondaryActionLinkage.Message?,
                    ignore: SecondaryActionLinkage.IMessageReceiver?
                ) {
                    handleMessage(message, ignore)
                }

                override fun sendCurrentPageMessage(message: SecondaryActionLinkage.Message?) {
                    // Does nothing when no model is bound.
                    val currentPosition = currentContainerModel?.currentPosition
                    if (currentPosition != null) {
                        handlePageMessage(currentPosition, message)
                    }
                }

                override fun sendPageMessage(position: Int, message: SecondaryActionLinkage.Message?) {
                    handlePageMessage(position, message)
                }

                override fun changeContainerDataSource(dataSource: SecondaryContainerDataSource): SecondaryContainerDataSource? {
                    if (currentContainerModel != null) {
                        // Snapshot of the outgoing data, loader and position, taken before
                        // changeDataSource replaces them; it is destroyed right away yet still
                        // passed to the observer and returned.
                        val oldDataSource = SecondaryContainerDataSource(
                            currentContainerModel!!.linearData,
                            currentContainerModel!!.dataLoader,
                            currentContainerModel!!.currentPosition
                        )
                        currentContainerModel!!.changeDataSource(dataSource)
                        oldDataSource.destroy()
                        val oldPosition = currentContainerModel!!.currentPosition
                        // -1 makes the next debounced selection see lastPos -1, so it dispatches
                        // even when the new selection has the same index as the old one.
                        currentContainerModel!!.currentPosition = -1 //现在没有选中的页面
                        val newAdapter: LinearPageAdapter = LinearPageAdapter(
                            linearContainerModel,
                            secondaryPageHolderLifecycleObserver
                        )
                        currentContainerModel!!.adapter = newAdapter
                        // The holder is looked up at the old index before the swap, so the page
                        // that was visible gets its invisible callbacks.
                        val currentHolder = pageContainer.getRecyclerView()
                            .findViewHolderForAdapterPosition(oldPosition) as? PageViewHolder
                        val switchInfo: PageLifecycle.SwitchInfo = PageLifecycle.SwitchInfo()
                        switchInfo.scrollOrientation = 0
                        switchInfo.isByUserScroll = false
                        switchInfo.orientation = 0
                        currentHolder?.onPageInvisible(switchInfo)
                        if (secondaryPageHolderLifecycleObserver != null && currentHolder != null) {
                            secondaryPageHolderLifecycleObserver!!.onPageInvisible(
                                currentHolder,
                                switchInfo
                            )
                        }
                        pageContainer.swapAdapter(newAdapter, true)
                        // A selectedPosition of -1 leaves the pager on whatever item the swap
                        // produces.
                        if (dataSource.selectedPosition != -1) {
                            pageContainer.setCurrentItem(
                                dataSource.selectedPosition,
                                false
                            )
                        }
                        if (secondaryContainerLifecycleObserver != null) {
                            secondaryContainerLifecycleObserver!!.onContainerDataSourceChanged(
                                root,
                                dataSource,
                                oldDataSource
                            )
                        }
                        return oldDataSource
                    }
                    // Returns null, and changes nothing, when no model is bound.
                    return null
                }

                override fun setLoadMoreEnable(enable: Boolean) {
                    // The early return keeps insert and remove notifications in step with
                    // getItemCount's extra slot, so the slot is never notified twice.
                    if (linearContainerModel.isLoadMoreEnable == enable) {
                        return
                    }
                    linearContainerModel.isLoadMoreEnable = enable
                    // The slot sits right after the last real item, e.g. index 10 for 10 items,
                    // matching isLoadMorePosition.
                    val lastItemPosition = linearContainerModel.linearData.getCount()
                    // The slot's insertion or removal is always notified, whether or not its
                    // holder is laid out.
                    if (enable) {
                        pageContainer.getAdapter()?.notifyItemInserted(lastItemPosition)
                    } else {
                        pageContainer.getAdapter()?.notifyItemRemoved(lastItemPosition)
                    }
                }
            }
            // Read after currentContainerModel was set above, so it clears the newly bound model's
            // linkage impl, not the previous model's.
            val linkageImpl: SecondaryContainerModel.SecondaryDataLinkageImpl? =
                getSecondaryDataLinkageImpl()
            linkageImpl?.clear()
            // The new adapter registers itself as model.adapter in its init.
            pageContainer.setAdapter(
                LinearPageAdapter(
                    linearContainerModel,
                    secondaryPageHolderLifecycleObserver
                )
            )
            if (linearContainerModel.pendingSelectedPosition != -1) {
                pageContainer.setCurrentItem(
                    linearContainerModel.pendingSelectedPosition,
                    false
                )
            }
            if (secondaryContainerLifecycleObserver != null) {
                secondaryContainerLifecycleObserver!!.onContainerBind(root, linearContainerModel)
            }
        }


        /**
         * Stores the current inner item as the model's pending selection so the next onBind
         * reopens there, then hides the visible child with orientation 1.
         */
        override fun onVerticalPageInvisible(
            selectedByUserScroll: Boolean,
            scrollOrientation: Int
        ) {
            if (currentContainerModel != null) {
                currentContainerModel!!.pendingSelectedPosition = pageContainer.getCurrentItem()
            }
            val currentHolder: PageViewHolder? =
                pageContainer.getRecyclerView()
                    .findViewHolderForAdapterPosition(pageContainer.getCurrentItem()) as PageViewHolder?
            val switchInfo: PageLifecycle.SwitchInfo = PageLifecycle.SwitchInfo()
            switchInfo.isByUserScroll = selectedByUserScroll
            switchInfo.orientation = 1
            switchInfo.scrollOrientation = scrollOrientation
            if (currentHolder != null) {
                currentHolder.onPageInvisible(switchInfo)
                if (secondaryPageHolderLifecycleObserver != null) {
                    secondaryPageHolderLifecycleObserver!!.onPageInvisible(
                        currentHolder,
                        switchInfo
                    )
                }
            }
        }

        /**
         * If the current child holder exists, it is selected at once with orientation 1 for a user
         * scroll and 0 otherwise. If not, only the flag is recorded, and the debounced inner
         * callback finishes the selection.
         */
        override fun onVerticalPageSelected(
            selectedByUserScroll: Boolean,
            scrollOrientation: Int
        ) {
            val currentHolder: RecyclerView.ViewHolder? =
                pageContainer.getRecyclerView()
                    .findViewHolderForAdapterPosition(pageContainer.getCurrentItem())
            if (currentHolder == null) {
                verticalSelectedRecord = VerticalSelectedRecord()
                verticalSelectedRecord!!.selectedByUserScroll = selectedByUserScroll
            } else {
                if (currentHolder is PageViewHolder) {
                    if (currentContainerModel != null) {
                        currentContainerModel!!.currentPosition = pageContainer.getCurrentItem()
                    }
                    val pageSelectedInfo: PageLifecycle.SelectedInfo = PageLifecycle.SelectedInfo()
                    pageSelectedInfo.orientation = if (selectedByUserScroll) 1 else 0
                    pageSelectedInfo.scrollOrientation = scrollOrientation
                    pageSelectedInfo.isSelectedByUserScroll = selectedByUserScroll
                    currentHolder.onPageSelected(pageSelectedInfo)
                    // Updating lastPageHolder and lastModel here lets the debounced inner callback
                    // treat the same page as a repeat selection.
                    lastPageHolder = currentHolder as PageViewHolder?
                    val itemCount = if (currentContainerModel == null) 0 else currentContainerModel!!.linearData.getCount()
                    // When the current item is the load-more slot, lastModel keeps its previous
                    // value.
                    if (pageContainer.getCurrentItem() < itemCount) {
                        lastModel = currentContainerModel!!.linearData.get(pageContainer.getCurrentItem())
                    }
                    if (currentContainerModel != null) {
                        val currentDataCount: Int = currentContainerModel!!.linearData.getCount()
                        val currentPosition: Int = currentContainerModel!!.currentPosition
                        if (secondaryPageHolderLifecycleObserver != null) {
                            secondaryPageHolderLifecycleObserver!!.onPageSelected(
                                if (parentContainer == null) 0 else parentContainer!!.getCurrentItem(),
                                pageContainer.getCurrentItem(),
                                pageSelectedInfo,
                                currentContainerModel!!,
                                currentHolder,
                                lastModel
                            )
                        }
                        // Unlike the inner path, loading runs here on every vertical selection,
                        // with no repeat check.
                        determineIfLoad(
                            currentDataCount,
                            currentPosition,
                            currentContainerModel!!.dataLoader
                        )
                    }
                }
            }
        }

        /**
         * Only the child at the inner pager's current item is told, then the container observer.
         */
        public override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            val currentHolder = pageContainer.getRecyclerView()
                .findViewHolderForAdapterPosition(pageContainer.getCurrentItem()) as PageViewHolder?
            currentHolder?.onViewAttachedToWindow()
            if (secondaryContainerLifecycleObserver != null) {
                secondaryContainerLifecycleObserver!!.onContainerAttachedToWindow(root)
            }
        }

        public override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            val currentHolder = pageContainer.getRecyclerView()
                .findViewHolderForAdapterPosition(pageContainer.getCurrentItem()) as PageViewHolder?
            currentHolder?.onViewDetachedFromWindow()
            if (secondaryContainerLifecycleObserver != null) {
                secondaryContainerLifecycleObserver!!.onContainerDetachedFromWindow(root)
            }
        }

        /**
         * Returns the model's linkage only when it is the concrete impl; any other implementation,
         * or no model, yields null, and onBind then skips clearing.
         */
        private fun getSecondaryDataLinkageImpl(): SecondaryContainerModel.SecondaryDataLinkageImpl? {
            if (currentContainerModel != null &&
                currentContainerModel!!.secondaryDataLinkage is SecondaryContainerModel.SecondaryDataLinkageImpl
            ) {
                return currentContainerModel!!.secondaryDataLinkage as SecondaryContainerModel.SecondaryDataLinkageImpl?
            }
            return null
        }

        /**
         * 发送消息给指定页面
         */
        private fun handlePageMessage(position: Int, message: SecondaryActionLinkage.Message?) {
            if (message != null) {
                // Only a laid-out holder that implements IMessageReceiver gets the message;
                // otherwise it is dropped without notice.
                val holder: RecyclerView.ViewHolder? = pageContainer.getRecyclerView()
                    .findViewHolderForAdapterPosition(position)
                if (holder is SecondaryActionLinkage.IMessageReceiver) {
                    holder.onReceiveLinageMessage(message)
                }
            }
        }

        /**
         * 向父布局中除ignore外的子元素发送消息
         */
        private fun handleMessage(
            message: SecondaryActionLinkage.Message?,
            ignore: SecondaryActionLinkage.IMessageReceiver?
        ) {
            if (message != null) {
                // Walks the direct children of the inner pager's parent; each receiver is compared
                // with ignore using equals.
                val parent = pageContainer.getParent()
                if (parent is ViewGroup) {
                    val childCount = parent.getChildCount()
                    for (i in 0 until childCount) {
                        val childAt = parent.getChildAt(i)
                        if (childAt is SecondaryActionLinkage.IMessageReceiver &&
                            childAt != ignore
                        ) {
                            childAt.onReceiveLinageMessage(message)
                        }
                    }
                }
            }
        }

        /**
         * Left empty; child selection is driven by onVerticalPageSelected and the debounced paging
         * callback.
         */
        override fun onPageSelected(selectedInfo: PageLifecycle.SelectedInfo) {
        }
    }

   /**
    * Items are linearData plus an optional trailing load-more slot, and all binding goes through
    * the payload overload.
    */
   inner class LinearPageAdapter(
        val model: SecondaryContainerModel,
        private val secondaryPageHolderLifecycleObserver: SecondaryPageHolderLifecycleObserver?
    ) : RecyclerView.Adapter<PageViewHolder>() {
        init {
            // This makes model.adapter point at the newest adapter built for the model.
            model.adapter = this
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val action = crossPagerAction
                ?: throw Exception("模板需要CrossPagerAction但没有")
            // The view type indexes the action's registry; the cast throws if that entry is not a
            // PageTemplateFactory.
            val factory: PageTemplateFactory =
                action.registry.get(viewType) as PageTemplateFactory
            val holder: PageViewHolder = factory.createViewHolder(parent)
            // SecondaryPageHolder children receive the container model, so they can reach its
            // linkage and data.
            if (holder is SecondaryPageHolder) {
                holder.containerModel = model
            }
            if (secondaryPageHolderLifecycleObserver != null) {
                secondaryPageHolderLifecycleObserver.onHolderCreate(holder)
            }
            return holder
        }

        override fun getItemViewType(position: Int): Int {
            // -3 marks the load-more slot; every other position uses its model's type.
            if (isLoadMorePosition(position)) {
                return -3
            }
            return model.linearData.get(position).type
        }

        override fun getItemCount(): Int {
            if (model.isLoadMoreEnable) {
                return model.linearData.getCount() + 1
            }
            return model.linearData.getCount()
        }

        /**
         * Left empty; RecyclerView binds through the payload overload below, which handles both
         * full and partial binds.
         */
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {}
        override fun onBindViewHolder(
            holder: PageViewHolder,
            position: Int,
            payloads: List<Any>
        ) {
            onBindViewHolderInner(holder, position, payloads)
        }

        private fun onBindViewHolderInner(
            holder: PageViewHolder,
            position: Int,
            payloads: List<Any>
        ) {
            if (isLoadMorePosition(position)) {
                // A fresh model is built on each bind, carrying the current tailHasMore flag.
                val loadMoreModel = LoadMoreModel(-3)
                loadMoreModel.hasMore = model.tailHasMore
                holder.onBind(
                    position,
                    loadMoreModel
                )
            } else {
                val pageHolder =
                    if (holder is SecondaryPageHolder) holder else null
                // No payloads means a full bind. With payloads, only SecondaryPageHolder children
                // get onPartialBind, but the observer hears about the partial bind for every
                // holder.
                if (payloads.size == 0) {
                    holder.onBind(position, model.linearData.get(position))
                    if (secondaryPageHolderLifecycleObserver != null) {
                        secondaryPageHolderLifecycleObserver.onHolderBind(
                            holder,
                            model.linearData.get(position)
                        )
                    }
                } else {
                    pageHolder?.onPartialBind(position, model.linearData.get(position), payloads)
                    if (secondaryPageHolderLifecycleObserver != null) {
                        secondaryPageHolderLifecycleObserver.onHolderPartialBind(
                            holder,
                            model.linearData.get(position),
                            payloads
                        )
                    }
                }
            }
        }

        /**
         * E.g. with 10 items and load-more enabled, only position 10 qualifies; with it disabled,
         * no position does.
         */
        private fun isLoadMorePosition(position: Int): Boolean {
            return model.isLoadMoreEnable && position == model.linearData.getCount()
        }

        override fun onViewRecycled(holder: PageViewHolder) {
            holder.onViewRecycled()
        }

        override fun onViewAttachedToWindow(holder: PageViewHolder) {
            holder.onViewAttachedToWindow()
        }

        override fun onViewDetachedFromWindow(holder: PageViewHolder) {
            holder.onViewDetachedFromWindow()
        }
    }

    /**
     * Carries only the user-scroll flag from a vertical selection that found no child holder.
     */
    class VerticalSelectedRecord {
        var selectedByUserScroll = false
    }

    companion object {
        const val TYPE = -1
    }
}
