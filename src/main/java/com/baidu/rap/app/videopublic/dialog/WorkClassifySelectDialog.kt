/*
 * Shows a bottom dialog with two linked vertical lists: first-level groups on one side and every
 * group's second-level items flattened into one list on the other. setClassifyList builds the flat
 * list and a map from group index to its last flat row; onCreate then sets up the window and
 * adapters, submits both lists and restores any earlier selection. Tapping a group smooth-scrolls
 * the flat list to that group's first row, while a hand scroll of the flat list moves the group
 * highlight to match. The isAutoScrolling flag keeps these two paths from feeding each other, and
 * tapping an item reports it and closes the dialog.
 */
package com.baidu.rap.app.videopublic.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.videopublic.bean.WorkClassifyEntity
import com.baidu.rap.app.videopublic.bean.WorkClassifySecondEntity
import com.baidu.rap.app.videopublic.tag.WorkClassifyAdapter
import com.baidu.rap.app.videopublic.tag.WorkClassifyAdapter2
import com.baidu.rap.infrastructure.utils.ScreenUtils2

/**
 * Results leave only through onWorkClassifySelect, which is called once per item tap just before
 * dismissing.
 */
class WorkClassifySelectDialog(context: Context,
                               private val onWorkClassifySelect: OnWorkClassifySelectListener)
    : Dialog(context, R.style.ugc_capture_dialog) {

    private var selectedEntity: WorkClassifyEntity? = null
    private var secondAdapter: WorkClassifyAdapter? = null
    private var firstAdapter: WorkClassifyAdapter2? = null
    private var selectedSecondEntity: WorkClassifySecondEntity? = null
    /**
     * Groups are appended by setClassifyList and never removed.
     */
    private val classifyList = ArrayList<WorkClassifyEntity>()
    /**
     * Rows of all groups in group order, plus at most one trailing padding row from
     * addRemindEntity.
     */
    private val secondList = ArrayList<WorkClassifySecondEntity>()
    // first-level index -> position of its last item in secondList
    private val secondEndPositions = HashMap<Int, Int>()
    /**
     * Created in setupRecycler and reused for every group tap; each tap only changes its target
     * position.
     */
    private var smoothScroller: LinearSmoothScroller? = null
    private var firstLayoutManager: LinearLayoutManager? = null
    private var secondLayoutManager: LinearLayoutManager? = null
    // true while the second list is scrolled by code, so scrolling does not re-sync the first list
    private var isAutoScrolling = false


    /**
     * setupRecycler must run before restoreSelection, since the adapters it creates are what
     * restoreSelection submits the lists to; otherwise the safe calls would silently do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_work_classify_select)
        setupWindow()
        setupRecycler()
        restoreSelection()
    }


    private fun setupWindow() {
        setCanceledOnTouchOutside(true)
        val window = window
        window?.setWindowAnimations(R.style.ugc_capture_dialog_animation)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.dimAmount = 0.8f
        lp?.width = ScreenUtils2.getScreenWidth(context)
        // Half the screen height; addRemindEntity repeats this 0.5 factor to size its padding, so
        // the two must change together.
        lp?.height = (ScreenUtils2.getScreenHeight(context) * 0.5f).toInt()
        window?.attributes = lp
    }

    private fun setupRecycler() {
        firstLayoutManager = LinearLayoutManager(context)
        secondLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifyFirst).layoutManager = firstLayoutManager
        findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifySecond).layoutManager = secondLayoutManager

        firstAdapter = WorkClassifyAdapter2(object : WorkClassifyAdapter2.ItemSelectListener {
            override fun onItemSelected(position: Int, workClassifyEntity: WorkClassifyEntity) {
                scrollSecondListTo(position)
            }
        })
        // Selections given through the setters are applied only here and in restoreSelection, so
        // setters called after the dialog is created have no effect.
        selectedEntity?.let { firstAdapter?.setSelectedEntity(it) }
        findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifyFirst).adapter = firstAdapter


        secondAdapter = WorkClassifyAdapter(object : WorkClassifyAdapter.OnItemSelectListener {
            override fun onItemSelected(position: Int, workClassifySecondEntity: WorkClassifySecondEntity) {
                // find the first-level entry that contains the selected second-level item
                var first = 0
                for (index in 0 until classifyList.size) {
                    val endPosition = secondEndPositions.get(index)
                    if (endPosition != null && endPosition >= position) {
                        first = index
                        break
                    }
                }
                firstAdapter?.selectPosition(first)
                findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifyFirst).scrollToPosition(first)
                onWorkClassifySelect.onWorkClassifySelected(position, classifyList.get(first),
                        workClassifySecondEntity)
                // Closes only after the listener has been told, so the listener sees the final
                // selection.
                this@WorkClassifySelectDialog.dismiss()
            }
        })
        selectedSecondEntity?.let { secondAdapter?.selectedEntity = it }
        findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifySecond).adapter = secondAdapter

        findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifySecond).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skips scrolls caused by the code and calls with no vertical movement, such as
                // the onScrolled(0, 0) RecyclerView sends after a layout.
                if (isAutoScrolling || dy == 0) {
                    return
                }
                syncFirstListSelection()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Clears the flag once scrolling settles, so a later drag by the user syncs the
                // group list again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isAutoScrolling = false
                }
            }
        })


        // SNAP_TO_START places the target row, the first row of the chosen group, at the top of
        // the list instead of just making it visible.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

            override fun getHorizontalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }


            override fun onStop() {
                super.onStop()
                // Keeps syncing suppressed for another 500 ms after the smooth scroll stops, so
                // scroll callbacks arriving just after the stop do not move the group highlight.
                findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifySecond)?.postDelayed({
                    isAutoScrolling = false
                }, 500)
            }
        }
    }

    private fun restoreSelection() {
        firstAdapter?.submitList(classifyList)
        secondAdapter?.submitList(secondList)

        // A remembered group that is in the list is scrolled into view; with no such group, the
        // first group is highlighted instead.
        selectedEntity?.let {
            if (classifyList.contains(it)) {
                findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifyFirst)?.scrollToPosition(
                        classifyList.indexOf(it))
            } else if (classifyList.isNotEmpty()) {
                firstAdapter?.selectPosition(0)
            } else {
                Unit
            }
        } ?: run {
            if (classifyList.isNotEmpty()) {
                firstAdapter?.selectPosition(0)
            }
        }
        selectedSecondEntity?.let {
            if (secondList.contains(it)) {
                // The flag wraps the jump so that it is not handled like a user scroll.
                isAutoScrolling = true
                findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifySecond)?.scrollToPosition(
                        secondList.indexOf(it))
                isAutoScrolling = false
            }
        }
    }

    private fun syncFirstListSelection() {
        // The cast relies on setupRecycler having set a LinearLayoutManager; with no visible row
        // the position is -1, so the first group that has an end entry is chosen.
        val firstVisiblePosition = (findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifySecond)
                .layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        var selectPosition = 0
        for (index in 0 until classifyList.size) {
            val endPosition = secondEndPositions.get(index)
            if (endPosition != null && endPosition >= firstVisiblePosition) {
                selectPosition = index
                break
            }
        }
        // Changes the highlight only when the group changes, not on every scrolled pixel.
        if (selectPosition != firstAdapter?.getPosition()) {
            firstAdapter?.selectPosition(selectPosition)
            findViewById<RecyclerView>(ViewIds.Id.recycleWorkClassifyFirst).scrollToPosition(selectPosition)
        }
    }

    /**
     * position is a group index; the group starts one row after the previous group's end, e.g.
     * ends {0:2, 1:4} and a tap on group 1 give target 3, clamped to the last row.
     */
    private fun scrollSecondListTo(position: Int) {
        isAutoScrolling = true
        if (secondEndPositions.containsKey(position - 1)) {
            val endPosition = secondEndPositions.get(position - 1)

            endPosition?.let {
                smoothScroller?.targetPosition =
                        if (it + 1 < secondList.size) it + 1 else secondList.size - 1
                secondLayoutManager?.startSmoothScroll(smoothScroller)
            }
        } else {
            // The first group, or a group with no earlier non-empty group, starts at row 0.
            smoothScroller?.targetPosition = 0
            secondLayoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    fun setSelectedEntity(workClassifyEntity: WorkClassifyEntity) {
        selectedEntity = workClassifyEntity
    }

    fun setSelectedSecondEntity(workClassifySecondEntity: WorkClassifySecondEntity) {
        selectedSecondEntity = workClassifySecondEntity
    }

    /**
     * Must be called before the dialog is first shown, because onCreate submits these lists. A
     * second call appends its groups to the existing ones and rebuilds the second-level rows.
     */
    fun setClassifyList(list: ArrayList<WorkClassifyEntity>?) {
        // A null or empty list leaves every field unchanged.
        if (list != null && list.isNotEmpty()) {
            classifyList.addAll(list)
            // The flat list is rebuilt from all groups, including those added by earlier calls, so
            // rows are not duplicated.
            secondList.clear()
            secondEndPositions.clear()
            for (index in 0 until classifyList.size) {
                // Null or empty groups add no rows; at index 0 no end entry is written, because no
                // group comes before it.
                if (classifyList.get(index).secondClassify == null || classifyList.get(index)
                                .secondClassify?.size == 0) {
                    secondEndPositions.get(index - 1)?.let {
                        secondEndPositions.put(index, it)
                    }
                    continue
                }
                val secondPositionEntity = classifyList.get(index).secondClassify?.get(0)
                // isHead and isEnd are set on the caller's own entity objects, marking each
                // group's first and last row.
                secondPositionEntity?.isHead = true
                classifyList.get(index).secondClassify?.let {
                    secondList.addAll(it)
                    secondList.get(secondList.size - 1).isEnd = true
                    secondEndPositions.put(index, secondList.size - 1)
                    // Padding is added only when the last group has rows, and is sized from that
                    // group's row count.
                    if (index == classifyList.size - 1) {
                        addRemindEntity(it.size)
                    }
                }
            }
        }

    }

    // Pads the end of the second list so its last group can still scroll to the top
    private fun addRemindEntity(i: Int) {
        // The gap is half the screen minus 60dp and 0.5dp, less the group's estimated height of
        // 57dp plus 40dp per further row; e.g. 3 rows give 57 + 2×40 = 137dp.
        val dialogHeight = (ScreenUtils2.getScreenHeight(context) * 0.5f).toInt()
        val height = dialogHeight - ScreenUtils2.dip2px(context, 60f) - ScreenUtils2.dip2px(context,
                0.5f)
        val subHeight =
                (i - 1) * ScreenUtils2.dip2px(context, 40f) + ScreenUtils2.dip2px(context, 57f)
        val isHeight = height - subHeight
        if (isHeight > 0) {
            val entity = WorkClassifySecondEntity()
            // dataType 1 marks the padding row, and remindHeight carries its height in pixels.
            entity.dataType = 1
            entity.remindHeight = isHeight
            secondList.add(entity)
        }

        Logger2.d("WorkClassifyDialog", "$dialogHeight ,$height ,$subHeight,${isHeight}")
    }

    /**
     * position is the row in the flattened second-level list, not the index within the group.
     */
    interface OnWorkClassifySelectListener {
        fun onWorkClassifySelected(position: Int,
                                   workClassifyEntity: WorkClassifyEntity,
                                   workClassifySecondEntity: WorkClassifySecondEntity)
    }
}
