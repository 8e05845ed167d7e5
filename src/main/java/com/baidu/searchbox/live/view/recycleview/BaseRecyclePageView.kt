/*
 * Hosts a RecyclerView inside a FrameLayout and pages data in at both ends. Subclasses supply the
 * adapter through makeNewAdapter and set up layout by calling one of the default horizontal or
 * vertical configs from configRv; both hooks run during construction. Scrolling against either
 * edge asks the DataSourceLinkage for a head or tail page unless a load is already running, and
 * dataChangeListener turns the source's reports into adapter notifications. Touch dispatch decides
 * once per gesture whether the list or the parent owns the drag, and notifySelected refreshes the
 * list and smooth-scrolls an item to the start.
 */
package com.baidu.searchbox.live.view.recycleview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.view.recycleview.adapter.BaseRecyclerAdapter

open class BaseRecyclePageView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), NestedScrollingParent {
    private val mRecyclerView = RecyclerView(context)
    private var mLinearLayoutManager = LinearLayoutManager(context)
    var mAdapter: BaseRecyclerAdapter<T>? = null

    /**
     * When null, doLoadHead and doLoadTail do nothing and isLoading reports false.
     */
    private var mDataSourceLinkage: DataSourceLinkage? = null

    private var downX = 0.0f
    private var downY = 0.0f
    /**
     * Gesture axis for the current touch: 0 undecided, 1 vertical, 2 horizontal; reset on every
     * ACTION_DOWN.
     */
    private var direction = 0

    private var position = 0

    /**
     * Runs before any subclass property initializer and before dataChangeListener below is
     * assigned, so overrides of configRv and makeNewAdapter must not rely on either.
     */
    init {
        configRv()
        bindAdapter(makeNewAdapter())
    }

    /**
     * Head and tail reports both become range inserts at the given positions, for example a head
     * page of 5 items inserts at 0..4 and shifts existing rows down; load errors are ignored.
     */
    val dataChangeListener = object : DataSourceLinkage.DataChangeListener {
        override fun onHeadDataChanged(positionStart: Int, itemCount: Int) {
            notifyDataChange(positionStart, itemCount)
        }

        override fun onTailDataChanged(positionStart: Int, itemCount: Int) {
            notifyDataChange(positionStart, itemCount)
        }

        override fun onDataSetChange() {
            // Posting defers the full refresh to the view's message queue, so it runs on the UI
            // thread after the current work finishes.
            mRecyclerView.post {
                mAdapter?.notifyDataSetChanged()
            }
        }

        override fun onDataLoadError(loadType: Int, message: String) {
        }

        private fun notifyDataChange(positionStart: Int, itemCount: Int) {
            mAdapter?.notifyItemRangeInserted(positionStart, itemCount)
        }

    }

    @SuppressLint("WrongConstant")
    protected fun defaultHorizontalRvConfig() {
        // Adds mRecyclerView as a child, so only one of the two default configs may run, and only
        // once; adding the same view a second time throws.
        mRecyclerView.layoutManager = mLinearLayoutManager
        mRecyclerView.isNestedScrollingEnabled = true
        // Keeps up to 25 off-screen item views bound so scrolling back over them skips rebinding.
        mRecyclerView.setItemViewCacheSize(25)
        mLinearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutManager = parent.layoutManager ?: return
                val adapter = parent.adapter ?: return
                val currentPosition = layoutManager.getPosition(view)
                val itemCount = adapter.itemCount
                // The first item gets 10dp before it and every later item 5dp, which works as a
                // 5dp gap between neighbours with no trailing space.
                val left = when (currentPosition) {
                    0 -> 10f
                    else -> 5f
                }
                outRect.left = DeviceUtil.ScreenInfo.dp2px(context, left)
                outRect.right = DeviceUtil.ScreenInfo.dp2px(context, 0f)
            }
        })

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While a page is loading, further edge hits are ignored so one edge contact does
                // not queue repeated loads.
                if (isLoading()) {
                    return
                }
                // A leftward scroll (dx < 0) that can no longer move left means the head is
                // reached; a rightward one that cannot move right means the tail.
                if (dx < 0 && !mRecyclerView.canScrollHorizontally(-1)) {
                    doLoadHead()
                } else if (dx > 0 && !mRecyclerView.canScrollHorizontally(1)) {
                    doLoadTail()
                }
            }
        })

        val layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.BOTTOM
        addView(mRecyclerView, layoutParams)
    }

    protected fun defaultVerticalRvConfig() {
        mRecyclerView.layoutManager = mLinearLayoutManager
        mLinearLayoutManager.orientation = RecyclerView.VERTICAL
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutManager = parent.layoutManager ?: return
                val adapter = parent.adapter ?: return
                val currentPosition = layoutManager.getPosition(view)
                val itemCount = adapter.itemCount - 1
                // With 3 items, item 0 gets 8dp top and 8dp bottom, item 1 gets 0 and 8, item 2
                // gets 0 and 0, giving 8dp between rows and 8dp above the first.
                val top = when (currentPosition) {
                    0 -> 8f
                    else -> 0f
                }
                val bottom = when (currentPosition) {
                    itemCount -> 0f
                    else -> 8f
                }
                outRect.top = DeviceUtil.ScreenInfo.dp2px(context, top)
                outRect.bottom = DeviceUtil.ScreenInfo.dp2px(context, bottom)
            }
        })
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isLoading()) {
                    return
                }
                // Same edge rule on the vertical axis: upward at the top loads the head, downward
                // at the bottom loads the tail.
                if (dy < 0 && !mRecyclerView.canScrollVertically(-1)) {
                    doLoadHead()
                } else if (dy > 0 && !mRecyclerView.canScrollVertically(1)) {
                    doLoadTail()
                }
            }
        })

        val layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The 11dp top margin and 17dp right padding of this FrameLayout inset the vertical list
        // from the host's top and right edges.
        layoutParams.topMargin = DeviceUtil.ScreenInfo.dp2px(context, 11f)
        setPadding(0, 0, DeviceUtil.ScreenInfo.dp2px(context, 17f), 0)
        layoutParams.gravity = Gravity.BOTTOM
        addView(mRecyclerView, layoutParams)
    }

    open fun configRv() {

    }

    open fun makeNewAdapter(): BaseRecyclerAdapter<T>? {
        return null
    }

    /**
     * Does nothing without an adapter; otherwise, on a later UI-loop pass, rebinds every row and
     * then smooth-scrolls position to the start of the list.
     */
    fun notifySelected(position: Int) {
        mAdapter?.let {
            mRecyclerView.post {
                it.notifyDataSetChanged()
                smoothScrollRecycleViewToPositionTop(position)
            }
        }
    }

    fun setData(mDataList: List<T>) {
        mAdapter?.setDataList(mDataList)
    }

    private fun bindAdapter(adapter: BaseRecyclerAdapter<T>?) {
        mAdapter = adapter
        mRecyclerView.adapter = mAdapter
    }

    internal fun smoothScrollRecycleViewToPositionTop(position: Int) {
        val topSmoothScroller = TopSmoothScroller(context)
        topSmoothScroller.targetPosition = position
        // Starting a new smooth scroll replaces any one already running on this layout manager.
        mLinearLayoutManager.startSmoothScroll(topSmoothScroller)

    }

    class TopSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {

        /**
         * SNAP_TO_START aligns the target's start edge with the list's start edge on either axis
         * instead of stopping once it is just visible.
         */
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        /**
         * Milliseconds per pixel, fixed regardless of screen density: a 1000px distance takes
         * about 200ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 0.2f
        }

        override fun onStop() {
            super.onStop()
        }
    }

    fun doLoadHead() {
        mDataSourceLinkage?.loadHead()
    }

    fun doLoadTail() {
        mDataSourceLinkage?.loadTail()
    }

    fun isLoading(): Boolean = mDataSourceLinkage?.isLoading() ?: false

    // Picks the gesture direction once per touch and lets the parent intercept when the list is at its edge
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Down resets the axis and asks the parent not to intercept, so the list owns the gesture
        // until a move shows it is at an edge.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            direction = 0
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE && direction == 0) {
            val curX = ev.x
            val curY = ev.y
            if (Math.abs(curX - downX) > ViewConfiguration.get(context).scaledTouchSlop ||
                Math.abs(curY - downY) > ViewConfiguration.get(context).scaledTouchSlop) {
                // Vertical only when the vertical distance is more than twice the horizontal: dx
                // 10 and dy 30 gives 15 > 10, vertical; dy 16 gives 8, horizontal.
                if (Math.abs(curY - downY) * 0.5f > Math.abs(curX - downX)) {
                    direction = 1
                    // Dragging toward an edge the list cannot scroll past hands interception back
                    // to the parent; otherwise the list keeps the gesture.
                    if (curY > downY) {
                        if (!mRecyclerView.canScrollVertically(-1)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {
                        if (!mRecyclerView.canScrollVertically(1)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                } else {
                    direction = 2
                    if (curX > downX) {
                        if (!mRecyclerView.canScrollHorizontally(-1)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {
                        if (!mRecyclerView.canScrollHorizontally(1)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    // The move that settles a horizontal gesture is reported unhandled and not
                    // passed to children; later moves reach super because direction is no longer
                    // 0.
                    return false
                }
            }


        }
        return super.dispatchTouchEvent(ev)
    }

    // 作为NestedScrollingParent，需要重写以下方法来处理来自嵌套滚动子视图的滚动请求
    override fun getNestedScrollAxes(): Int {
        // Only vertical nested scrolls are claimed, and the callbacks below leave every distance
        // unconsumed.
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // 在这里，你可以根据需要处理滚动事件
        // 例如，可以根据dx或dy的值来决定是否处理或转发这些滚动
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // 这里可以处理滚动前的事件
    }

    override fun onStopNestedScroll(target: View) {
        // 当嵌套滚动停止时调用
    }
}
