package com.baidu.minivideo.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Every animate* call finishes its holders at once and returns false, so RecyclerView schedules no
 * animation and never waits on this animator. Item changes show instantly, and isRunning is always
 * false.
 */
class EmptyItemAnimator : RecyclerView.ItemAnimator() {

    override fun animatePersistence(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animateDisappearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?): Boolean {
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animateAppearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo): Boolean {
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        dispatchAnimationFinished(oldHolder)
        if (newHolder !== oldHolder) {
            dispatchAnimationFinished(newHolder)
        }
        return false
    }

    override fun runPendingAnimations() {}

    override fun endAnimation(item: RecyclerView.ViewHolder) {}

    override fun endAnimations() {}

    override fun isRunning(): Boolean {
        return false
    }
}
