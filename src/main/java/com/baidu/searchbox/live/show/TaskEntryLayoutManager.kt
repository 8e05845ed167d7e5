/*
 * Positions the task entry component near the bottom right of the live room across orientation
 * changes. layoutTaskEntryComponent inflates the component and constrains it for the current
 * screen, and the two orientation overrides recompute the constraints after the base class switch.
 * Every path edits a set from getConstraintSet and hands it to applyConstraintSet. The half and
 * full-screen layouts set the same wrap-content size, 7 dp above the bottom bar and 9 dp from the
 * right edge.
 */
package com.baidu.searchbox.live.show

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.LiveUIUtils

/**
 * 直播任务入口Layout管理器
 */
class TaskEntryLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: LiveShowLayoutManager
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().apply {
            // A landscape stream shown in portrait uses the half layout; a portrait stream uses
            // the full-screen layout.
            if (isLandscapeLive) {
                layoutHalf(this)
            } else {
                layoutVFull(this)
            }
        }.apply {
            applyConstraintSet(this)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        getConstraintSet().apply {
            // Landscape reuses the full-screen layout.
            layoutVFull(this)
        }.apply {
            applyConstraintSet(this)
        }
    }

    fun layoutTaskEntryComponent(state: LiveState) {
        getConstraintSet().apply {
            inflate(
                "task_entry_component",
                R.id.liveshow_cmp_task_entry
            )
            layoutTaskEntry(this, state)
        }.apply {
            applyConstraintSet(this)
        }
    }

    private fun layoutTaskEntry(set: ConstraintSet, state: LiveState) {
        // Only VFull and Half are handled; for any other screen, such as HFull, no constraint is
        // added for the entry here.
        if (state.screen is Screen.VFull) {
            layoutVFull(set)
        } else if (state.screen is Screen.Half) {
            layoutHalf(set)
        }
    }

    private fun layoutVFull(set: ConstraintSet) {
        set.constrainWidth(R.id.liveshow_cmp_task_entry, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.liveshow_cmp_task_entry, ConstraintSet.WRAP_CONTENT)
        // The bottom of the entry sits 7 dp above the top of the bottom bar, so it moves with the
        // bar.
        set.connect(
            R.id.liveshow_cmp_task_entry,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            LiveUIUtils.dp2px(7f)
        )
        set.connect(
            R.id.liveshow_cmp_task_entry,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            LiveUIUtils.dp2px(9f)
        )
    }

    private fun layoutHalf(set: ConstraintSet) {
        set.constrainWidth(R.id.liveshow_cmp_task_entry, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.liveshow_cmp_task_entry, ConstraintSet.WRAP_CONTENT)
        set.connect(
            R.id.liveshow_cmp_task_entry,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            LiveUIUtils.dp2px(7f)
        )
        set.connect(
            R.id.liveshow_cmp_task_entry,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            LiveUIUtils.dp2px(9f)
        )
    }
}
