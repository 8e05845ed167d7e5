/*
 * Hosts a vertical pager whose pages come from a registry of template factories keyed by view
 * type, and switches between that pager and optional loading, error and empty views. A
 * PrimaryDataLoader drives the data: onLoadStart clears a staging list, onLoadItem turns each raw
 * item into a SecondaryContainerModel and stages it, and onLoadEnd merges the staged models into
 * crossData and notifies the adapter. The adapter shows one page per model plus a trailing
 * load-more row. A page-change callback sends selection and hide events to CrossPageViewHolder
 * pages and asks the loader for more near the end. The registry must be assigned before data
 * arrives, because both loading and holder creation look factories up in it.
 */
package com.baidu.minivideo.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.minivideo.widget.container.PageContainer
import com.baidu.minivideo.widget.pager.template.BasePrimaryLoadMoreHolder
import com.baidu.minivideo.widget.pager.template.DefaultLoadMoreFactory
import com.baidu.minivideo.widget.pager.template.LoadMoreModel
import com.baidu.minivideo.widget.pager.template.PrimaryLoadMoreHolderProvider
import com.baidu.minivideo.widget.pager.template.SecondaryContainerFactory
import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel
import com.baidu.minivideo.widget.pager.template.SecondaryLoadMoreHolderProvider

import java.lang.ref.WeakReference

import kotlin.reflect.KProperty

import org.json.JSONObject

class CrossPagerContainer : FrameLayout, PrimaryDataLoader.DataLoaderListener {
    companion object {
        const val TAG = "CrossPagerContainer"
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
    }

    /**
     * Created during construction and added in the first init block, so it is the first child,
     * until the state views are inserted at index 0 below it.
     */
    private val pageContainer = PageContainer(context)
    private val crossData = CrossData()
    /**
     * Staging area for one load cycle, filled by onLoadItem and merged into crossData only in
     * onLoadEnd.
     */
    private val tempList = ArrayList<PageModel>()
    private val crossPagerAction = CrossPagerAction(this)

    /**
     * Starts empty, so onCreateViewHolder and onLoadItem would find no factory until a registry
     * has been assigned.
     */
    var pageTemplateRegistry: SparseArray<PageTemplateFactory> = SparseArray()
        set(registry) {
            // Keys -1, -2 and -3 are always overwritten with defaults, so registerPrimaryLoadMore
            // and registerSecondaryLoadMore only take effect if called after this assignment.
            registry.put(-1, SecondaryContainerFactory())
            registry.put(-2, DefaultLoadMoreFactory())
            registry.put(-3, DefaultLoadMoreFactory())
            // Every factory present at assignment time gets the shared action object, including
            // the three defaults just added.
            repeat(registry.size()) {
                registry.valueAt(it).crossPagerAction = crossPagerAction
            }
            field = registry
        }

    /**
     * Starts true so the load-more row asks for more until a load reports otherwise.
     */
    private var hasMoreData = true
    /**
     * The last selected adapter position, updated in onPageSelected. NO_POSITION until the first
     * selection, so that selection hides no earlier page.
     */
    var currentPosition = RecyclerView.NO_POSITION

    init {
        addView(
            pageContainer,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private val primaryActionLinkage: PrimaryActionLinkage = object : PrimaryActionLinkage {
        // The next page must be a data item. The load-more row at index crossData.getCount() does not
        // count as a next page.
        override fun canScrollToNext() = pageContainer.currentItem + 1 < crossData.getCount()

        override val currentPrimaryPosition: Int
            get() = pageContainer.currentItem

        override fun setVerticalScrollEnable(enable: Boolean) {
            pageContainer.setScrollEnable(enable)
        }
    }

    init {
        pageContainer.setOffscreenPageLimit(1)
        // 1: 纵向滑动
        pageContainer.registerOnPageChangeCallback(object : ScrollOrientationDetect(1) {
            override fun onPageSelected(position: Int) {
                // Read before resetScrollStatus() so the value for this selection is kept for both
                // the immediate and the delayed callbacks.
                val isUserScrolled = scrollByUser
                resetScrollStatus()
                val primaryPosition = currentPosition
                currentPosition = position

                // The trailing load-more row gets no page callbacks and triggers no loadMore here.
                if (position >= crossData.getCount()) return
                //列表滑动到最后两项时 加载更多数据
                if (position > crossData.getCount() - 3) {
                    dataLoader?.loadMore()
                }

                // The previous page is told it is hidden only if its holder is still laid out; an
                // off-screen holder is skipped.
                if (primaryPosition != RecyclerView.NO_POSITION) {
                    val primaryHolder =
                        pageContainer.recyclerView.findViewHolderForAdapterPosition(primaryPosition)
                    if (primaryHolder is CrossPageViewHolder) {
                        primaryHolder.onVerticalPageInvisible(
                            isUserScrolled,
                            scrollOrientation
                        )
                    }
                }

                val secondaryHolder =
                    pageContainer.recyclerView.findViewHolderForAdapterPosition(currentPosition)
                if (secondaryHolder == null) {
                    //holder尚未创建 稍后再取一次
                    pageContainer.postDelayed({
                        // Looks up currentPosition when the delayed action runs, not the captured
                        // position, so after a quick second swipe it targets the newer page.
                        val delayHolder =
                            pageContainer.recyclerView.findViewHolderForAdapterPosition(
                                currentPosition
                            )
                        if (delayHolder is CrossPageViewHolder) {
                            delayHolder.onVerticalPageSelected(
                                isUserScrolled,
                                scrollOrientation
                            )
                        }
                    }, 30)
                } else if (secondaryHolder is CrossPageViewHolder) {
                    secondaryHolder.onVerticalPageSelected(
                        isUserScrolled,
                        scrollOrientation
                    )
                }
            }
        })

        pageContainer.adapter = object : RecyclerView.Adapter<PageViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
                val factory = pageTemplateRegistry[viewType]
                val holder = factory.createViewHolder(parent)
                // Only container holders get the lifecycle observers and a reference to the pager.
                if (holder is SecondaryContainerFactory.SecondaryContainerViewHolder) {
                    holder.secondaryContainerLifecycleObserver = secondaryContainerLifecycleObserver
                    holder.secondaryPageHolderLifecycleObserver =
                        secondaryPageHolderLifecycleObserver
                    holder.parentContainer = pageContainer
                }
                // A transformer only reaches holders created after setSecondaryPageTransformer was
                // called.
                secondaryPageTransformer?.let {
                    if (holder is SecondaryContainerFactory.SecondaryContainerViewHolder) {
                        holder.setSecondaryPageTransformer(it)
                    }
                }
                if (holder is BasePrimaryLoadMoreHolder) {
                    holder.primaryActionLinkage = primaryActionLinkage
                }
                return holder
            }

            // One extra item for the load-more row, but none while the list is empty, so the pager
            // never shows a lone load-more row. For example, 5 models give 6 items.
            override fun getItemCount() = if (crossData.getCount() == 0) 0 else (crossData.getCount() + 1)

            override fun onBindViewHolder(pageViewHolder: PageViewHolder, position: Int) {
                if (position == crossData.getCount()) {
                    // The load-more row has no stored model; a fresh one carrying the current
                    // hasMoreData is built on each bind.
                    val loadMoreModel = LoadMoreModel(-2)
                    loadMoreModel.hasMore = hasMoreData
                    pageViewHolder.onBind(position, loadMoreModel)
                } else {
                    pageViewHolder.onBind(position, crossData[position])
                }
            }

            override fun getItemViewType(position: Int): Int {
                // Returns -2 for the trailing row so it is created by the factory under key -2.
                return if (position == crossData.getCount()) {
                    -2
                } else {
                    crossData[position].type
                }
            }

            override fun onViewAttachedToWindow(holder: PageViewHolder) {
                super.onViewAttachedToWindow(holder)
                holder.onViewAttachedToWindow()
            }

            override fun onViewDetachedFromWindow(holder: PageViewHolder) {
                super.onViewDetachedFromWindow(holder)
                holder.onViewDetachedFromWindow()
            }
        }
    }

    var dataLoader: PrimaryDataLoader? = null
        set(value) {
            // Assigning null is ignored and keeps the previous loader.
            value?.let {
                val listener: PrimaryDataLoader.DataLoaderListener? by WeakRef { this@CrossPagerContainer }
                it.dataLoaderListener = listener
                secondaryDataLoaderFactory = it.secondaryDataLoaderFactory
                field = it
                // Called last, after the listener and secondary factory are set, so callbacks
                // caused by initialize() reach this container.
                it.initialize()
            }
        }

    var secondaryDataLoaderFactory: SecondaryDataLoaderFactory? = null
        private set

    var secondaryContainerLifecycleObserver: SecondaryContainerLifecycleObserver? = null
    var secondaryPageHolderLifecycleObserver: SecondaryPageHolderLifecycleObserver? = null
    var currentPrimaryItem: Int
        get() = pageContainer.currentItem
        set(item) {
            pageContainer.setCurrentItem(item)
        }

    fun getCrossDatas() = crossData

    fun setCurrentPrimaryItem(item: Int, smoothScroll: Boolean) {
        pageContainer.setCurrentItem(item, smoothScroll)
    }

    fun setCurrentItem(primaryItem: Int, secondaryItem: Int) {
        // The pending secondary position is stored only for an in-range container model, but the
        // pager jumps without animation either way.
        if (primaryItem >= 0 && secondaryItem >= 0 && primaryItem < crossData.list.size) {
            val model = crossData[primaryItem]
            if (model is SecondaryContainerModel) {
                model.pendingSelectedPosition = secondaryItem
            }
        }
        pageContainer.setCurrentItem(primaryItem, false)
    }

    override fun onLoadStart(loadType: Int) {
        tempList.clear()
    }

    override fun onLoadEnd(loadType: Int, hasMore: Boolean) {
        // Position crossData.list.size is the load-more row, which is rebound so it shows the new
        // hasMore state.
        hasMoreData = hasMore
        if (!hasMoreData) {
            //没有更多数据时 通知加载更多项刷新
            pageContainer.adapter?.notifyItemChanged(crossData.list.size)
        }
        // A cycle that staged nothing and has no more data is reported as an error with an empty
        // message.
        if (tempList.isEmpty() && !hasMore) {
            onError(loadType, "")
            return
        }

        show(pageContainer)
        when (loadType) {
            // 首次加载
            0 -> {
                // Appends without clearing, unlike a refresh, which replaces the list.
                crossData.list.addAll(tempList)
                pageContainer.adapter?.notifyDataSetChanged()
            }
            // 刷新
            1 -> {
                crossData.list.clear()
                crossData.list.addAll(tempList)
                pageContainer.adapter?.notifyDataSetChanged()
            }
            // 加载更多
            2 -> {
                // For example, with 10 models and 5 staged, items 10 to 14 are reported inserted
                // and the load-more row moves to 15.
                val positionStart = crossData.list.size
                crossData.list.addAll(tempList)
                pageContainer.adapter?.notifyItemRangeInserted(positionStart, tempList.size)
            }
            else -> {
            }
        }
    }

    override fun onLoadItem(data: Any?) {
        // Requires the registry to hold a SecondaryContainerFactory under key -1, which the
        // registry setter provides.
        val model = (pageTemplateRegistry[-1] as SecondaryContainerFactory).createModelAny(data)
        // Items whose model is not a SecondaryContainerModel are dropped and never reach the
        // pager.
        val secondaryContainerModel = model as? SecondaryContainerModel
        secondaryContainerModel?.let {
            it.primaryActionLinkage = primaryActionLinkage
            tempList.add(it)
        }
    }

    override fun onError(loadType: Int, message: String) {
        // With no pages, the error view replaces everything. With pages, only a failed refresh
        // shows a toast, and other failures leave the pager as it is.
        if (crossData.getCount() == 0) {
            errorView?.let { show(it) }
        } else if (loadType == 1) {
            ToastUtil2.showToastText("\u7f51\u7edc\u4f3c\u4e4e\u4e0d\u7ed9\u529b")
        }
    }

    override fun onEmpty(loadType: Int, text: String, resId: Int) {
        // The text and resource id are not used; only the empty view is shown.
        emptyView?.let { show(it) }
    }

    /**
     * Makes the given view the only visible one among the state views and the pager; state views
     * that were never set are skipped.
     */
    private fun show(view: View) {
        loadingView?.let {
            it.visibility = if(view == it) View.VISIBLE else View.GONE
        }
        errorView?.let {
            it.visibility = if(view == it) View.VISIBLE else View.GONE
        }
        emptyView?.let {
            it.visibility = if(view == it) View.VISIBLE else View.GONE
        }
        pageContainer.visibility = if(view == pageContainer) View.VISIBLE else View.GONE
    }

    var loadingView: View? = null
        set(value) {
            field = value
            value?.let {
                // A view set earlier under the same tag is removed first, so each setter keeps at
                // most one view of its kind attached.
                findViewWithTag<View>("loading_view")?.let {
                    removeView(it)
                }
                it.tag = "loading_view"
                // Index 0 puts the view below children added later, since a FrameLayout draws
                // later children on top.
                addView(
                    it,
                    0,
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                show(it)
            }
        }

    var errorView: View? = null
        set(value) {
            field = value
            value?.let {
                findViewWithTag<View>("error_view")?.let {
                    removeView(it)
                }
                // Hidden until show() selects it, unlike the loading view, which is shown at once.
                it.visibility = View.GONE
                it.tag = "error_view"
                addView(
                    it,
                    0,
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }

    var emptyView: View? = null
        set(value) {
            field = value
            value?.let {
                findViewWithTag<View>("empty_view")?.let {
                    removeView(it)
                }
                it.tag = "empty_view"
                it.visibility = View.GONE
                addView(
                    it,
                    0,
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }

    fun registerPrimaryLoadMore(primaryLoadMoreHolderProvider: PrimaryLoadMoreHolderProvider) {
        // Replaces the -2 factory used for the trailing row; createModel returns null because that
        // row's model is built in onBindViewHolder.
        pageTemplateRegistry.put(-2,
            object : PageTemplateFactory() {
                override fun createViewHolder(parent: ViewGroup): PageViewHolder {
                    return primaryLoadMoreHolderProvider.onCreateViewHolder(parent) as PageViewHolder
                }

                override fun createModel(data: JSONObject?): PageModel? {
                    return null
                }
            })
    }

    fun registerSecondaryLoadMore(loadMoreHolderProvider: SecondaryLoadMoreHolderProvider) {
        // Replaces the -3 factory in the current registry; a later registry assignment overwrites
        // it with the default.
        pageTemplateRegistry.put(-3,
            object : PageTemplateFactory() {
                override fun createViewHolder(parent: ViewGroup): PageViewHolder {
                    return loadMoreHolderProvider.onCreateViewHolder(parent) as PageViewHolder
                }

                override fun createModel(data: JSONObject?): PageModel? {
                    return null
                }
            })
    }

    fun setVerticalScrollEnable(enable: Boolean) {
        pageContainer.setScrollEnable(enable)
    }

    fun addOnPrimaryPageChangeCallback(callback: PageContainer.OnPageChangeCallback) {
        pageContainer.registerOnPageChangeCallback(callback)
    }

    fun removeOnPrimaryPageChangeCallback(callback: PageContainer.OnPageChangeCallback) {
        pageContainer.unregisterOnPageChangeCallback(callback)
    }

    fun getCurrentSecondaryContainerActionLinkage(): SecondaryActionLinkage? {
        val currentItem = pageContainer.currentItem
        // Returns null while the load-more row is the current page.
        if (currentItem >= crossData.list.size) return null
        val model = crossData[currentItem]
        return (model as? SecondaryContainerModel)?.secondaryActionLinkage
    }

    private var secondaryPageTransformer: PageContainer.PageTransformer? = null

    fun setSecondaryPageTransformer(pageTransformer: PageContainer.PageTransformer) {
        secondaryPageTransformer = pageTransformer
    }

    /**
     * Property delegate that keeps its value only through a WeakReference, so a read can yield
     * null once the value has been collected.
     */
    class WeakRef<T>(initializer: () -> T?) {
        private var weakReference = WeakReference<T>(initializer())

        /**
         * Starts with no value.
         */
        constructor() : this({ null })

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = weakReference.get()

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            weakReference = WeakReference(value)
        }
    }
}
