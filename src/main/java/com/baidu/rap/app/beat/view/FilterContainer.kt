/*
 * A filter panel with reset and confirm buttons above a RecyclerView of filter groups. The adapter
 * reports each toggle through a select callback into a working list, appliedItems. Confirm copies
 * that list into pendingItems, the confirmed selection, and hands it to the listener. Each time
 * the panel becomes visible, syncSelection rewrites the entities' isSelected flags back to the
 * confirmed set, so unconfirmed edits are discarded. Touch dispatch keeps ancestors from
 * intercepting and swallows horizontal moves.
 */
package com.baidu.rap.app.beat.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.rap.R
import com.baidu.rap.app.beat.adapter.FilterAdapter
import com.baidu.rap.app.beat.adapter.FilterTitleAdapter
import com.baidu.rap.app.beat.data.FilterEntity
import com.baidu.rap.app.beat.data.FilterTitleEntity
import com.baidu.rap.app.beat.util.BeatLogger

class FilterContainer : FrameLayout {

    lateinit var mBtnReset: Button
    lateinit var mBtnConfirm: Button
    lateinit var mRecyclerView: RecyclerView
    /**
     * The confirmed selection. The listener receives this same list object, so its contents change
     * on the next confirm.
     */
    private var pendingItems = arrayListOf<FilterTitleEntity>()
    /**
     * The working selection, updated live by the adapter callback and by reset.
     */
    private var appliedItems = arrayListOf<FilterTitleEntity>()
    private lateinit var mAdapter: FilterAdapter
    var confirmClickListener: OnConfirmListener? = null
    private lateinit var itemSelect: FilterTitleAdapter.ItemSelectListener
    /**
     * The touch-down point that dispatchTouchEvent uses to tell horizontal moves from vertical
     * ones.
     */
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // The other constructors delegate here, so the lateinit views and the adapter are set
        // before any other method runs.
        initViews()
    }

    fun submitFilterData(filterData: List<FilterEntity>) {
        mAdapter.submitList(filterData)
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(
            R.layout.layout_filter_view,
            this,
            true
        )
        mBtnReset = findViewById(R.id.btn_reset)
        mBtnConfirm = findViewById(R.id.btn_confirm)
        mRecyclerView = findViewById(R.id.recycle_view)
        mBtnReset.setOnClickListener {
            // Reset clears only the working selection. pendingItems keeps the confirmed set, so
            // hiding and reshowing without confirming restores it through syncSelection.
            appliedItems.forEachIndexed { index, filterTitleEntity ->
                filterTitleEntity.isSelected = false
            }
            // Flags are cleared before the refresh so rows redraw unselected, and before clear()
            // while the entities are still reachable.
            mAdapter.refreshFlowAdapters()
            appliedItems.clear()
            BeatLogger.logScreenReset()
        }
        mBtnConfirm.setOnClickListener {
            // Without a listener nothing happens. Otherwise the working selection becomes the
            // confirmed one and is passed on.
            confirmClickListener?.let {
                pendingItems.clear()
                pendingItems.addAll(appliedItems)
                it.onConfirm(pendingItems)
            }
        }

        // 初始化RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        itemSelect = object : FilterTitleAdapter.ItemSelectListener {

            // Called by the adapter for each toggle. The position argument is not used.
            override fun onItemSelected(position: Int, isSelected: Boolean, filterTitleEntity: FilterTitleEntity) {
                if (isSelected) {
                    appliedItems.add(filterTitleEntity)
                } else {
                    appliedItems.remove(filterTitleEntity)
                }
            }
        }
        mAdapter = FilterAdapter(itemSelect)
        mRecyclerView.adapter = mAdapter
        // With no view cache, rows that scroll back into view are rebound from the adapter and
        // show current flags.
        mRecyclerView.setItemViewCacheSize(0)
        mRecyclerView.addItemDecoration(ItemSpaceDecoration())
    }

    /**
     * Adds 20dp on both sides and 24dp below each row, plus 9dp above the first row. The dp values
     * are converted with the system display metrics.
     */
    class ItemSpaceDecoration : RecyclerView.ItemDecoration() {
        /**
         * Retrieve any offsets for the given item. Each field of `outRect` specifies
         * the number of pixels that the item view should be inset by, similar to padding or margin.
         * The default implementation sets the bounds of outRect to 0 and returns.
         *
         *
         *
         * If you need to access Adapter for additional data, you can call
         * [RecyclerView.getChildAdapterPosition] to get the adapter position of the
         * View.
         *
         * @param outRect Rect to receive the output.
         * @param view    The child view to decorate
         * @param parent  RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Example: at density 2.0, row 0 gets top 18px, bottom 48px and 40px on each side.
            // Later rows get no top inset.
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == 0) {
                outRect.top = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 9f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
            outRect.bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f,
                Resources.getSystem().displayMetrics
            ).toInt()
            outRect.left = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f,
                Resources.getSystem().displayMetrics
            ).toInt()
            outRect.right = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    /**
     * Each time the panel becomes visible, unconfirmed edits are discarded through syncSelection
     * and a show event is logged.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            syncSelection()
            BeatLogger.logScreenShow()
        }
    }

    fun syncSelection() {
        // The two containsAll checks compare the lists as sets, ignoring order and duplicates.
        if (pendingItems.containsAll(appliedItems) && appliedItems.containsAll(pendingItems)) { //如果没做出修改，就不做操作了
            return
        }
        if (pendingItems.isEmpty()) { //说明重置了
            appliedItems.forEachIndexed { index, filterTitleEntity ->
                filterTitleEntity.isSelected = false
            }
            appliedItems.clear()
        } else {
            // Confirmed entries are first flagged selected, then entries only in the working list
            // are flagged unselected. Example: pending {A,B} and applied {B,C} leave A and B true
            // and C false.
            pendingItems.forEachIndexed { index, filterTitleEntity ->
                filterTitleEntity.isSelected = true
            }
            appliedItems.removeAll(pendingItems)
            appliedItems.forEachIndexed { index, filterTitleEntity ->
                filterTitleEntity.isSelected = false
            }
        }
        // Both branches end with the working list equal to the confirmed entries before the
        // adapter redraws from the flags.
        appliedItems.clear()
        appliedItems.addAll(pendingItems)
        mAdapter.refreshFlowAdapters()
    }

    /**
     * Down and move ask ancestors not to intercept, so an enclosing pager cannot take the gesture.
     * Up and cancel lift that request.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                touchDownX = event.x.toInt()
                touchDownY = event.y.toInt()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
                var moveX = event.x.toInt()
                var moveY = event.y.toInt()
                // A mainly horizontal move is consumed without reaching the children. Example:
                // down at (100,50) and move to (140,60) gives dx 40 > dy 10, so the move returns
                // true.
                if (Math.abs(moveX - touchDownX) > Math.abs(moveY - touchDownY)) {
                    return true
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Receives the confirmed list itself, not a copy, on each confirm.
     */
    interface OnConfirmListener {

        fun onConfirm(items: ArrayList<FilterTitleEntity>)
    }
}
