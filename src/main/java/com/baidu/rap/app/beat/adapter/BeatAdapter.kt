/*
 * Shows a list of BeatEntity items as BeatCard views, with at most one card tracked as expanded
 * through selectedPosition. Binding expands or collapses each card by comparing its position with
 * selectedPosition, and attaches a fresh card listener for that holder. A fold click runs
 * toggleExpansion, which moves the selection and animates both the new and the previous card, then
 * a 200 ms delayed call may scroll the card if it is the last visible row. Download-ready beats
 * are forwarded to the optional BeatDownloadListener.
 */
package com.baidu.rap.app.beat.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.UiUtils
import com.baidu.rap.app.beat.BeatCard
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.infrastructure.utils.ScreenUtils2

/**
 * The one player is handed to every bound card, and recordMode is applied to each card's flow
 * list; listener may be null, in which case ready beats are dropped silently.
 */
class BeatAdapter(private val player: PreviewMusicPlayer, private val recordMode: String,
                  private val listener: BeatDownloadListener?)
    : ListAdapter<BeatEntity, BeatAdapter.BeatViewHolder>(BeatDiffCallback()) {

    /**
     * -1 means no card is expanded; it is compared with adapter positions both in bindBeatCard and
     * in toggleExpansion.
     */
    private var selectedPosition = -1

    /**
     * Only stores the value and does not notify, so cards change state on their next bind.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeatViewHolder {
        return createBeatViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BeatViewHolder, position: Int) {
        bindBeatCard(holder, position)
    }

    fun createBeatViewHolder(parent: ViewGroup, viewType: Int): BeatViewHolder {
        return BeatViewHolder.create(parent, viewType)
    }

    /**
     * Rebinding replaces the card listener, so the callbacks always act on the holder and card of
     * the current bind; views that are not BeatCard are left untouched.
     */
    fun bindBeatCard(holder: BeatViewHolder, position: Int) {
        val entity = getItem(position)
        (holder.itemView as? BeatCard)?.let { card ->
            card.bind(entity, player)
            card.setRvFlowListMode(recordMode)
            // 先更改UI状态，再判断列表滚动
            if (position == selectedPosition) {
                card.expand()
            } else {
                card.collapse()
            }
            card.setOnBeatCardListener(object : BeatCard.OnBeatCardListener {
                override fun onBeatSelected(beatEntity: BeatEntity) {
                    // Beats that are not yet ready produce no callback at all.
                    if (beatEntity.isDownLoadReady()) {
                        listener?.onBeatDownloadReady(beatEntity)
                    }
                }

                override fun onFlowSelected(index: Int) {}

                override fun onFoldClick() {
                    // Read before the toggle so the delayed check can tell that the card went from
                    // hidden to visible.
                    val preState = card.isCardVisible()
                    toggleExpansion(holder)
                    // Runs 200 ms after the toggle; exact is true only when the card was hidden
                    // before and is visible now, e.g. a collapsed last row that was just expanded.
                    UiUtils.runOnUiThreadDelayed({
                        // 在 UI 线程中滚动到指定位置
                        // 如果展开或折叠的卡片是最后一个可见的卡片，滚动到新位置以确保其完全可见
                        // 折叠到最后一个，则需要滚动到具体位置
                        scrollHolderIntoView(holder.adapterPosition, holder, !preState && card.isCardVisible())
                    }, 200)
                }

            })
        }
    }

    /**
     * Does nothing unless the card is the last visible row of a RecyclerView with a
     * LinearLayoutManager; otherwise it either scrolls just enough to show the row, or puts its
     * top 94dp below the list top.
     */
    private fun scrollHolderIntoView(position: Int, holder: BeatViewHolder, exact: Boolean) {
        val layoutManager = (holder.itemView.parent as? RecyclerView)?.layoutManager
                as? LinearLayoutManager ?: return
        if (position == layoutManager.findLastVisibleItemPosition()) {
            if (exact) {
                layoutManager.scrollToPosition(position)
            } else {
                // 94dp 换算成像素作为滚动偏移
                val top: Int = ScreenUtils2.dp2px(holder.itemView.context, 94f)
                layoutManager.scrollToPositionWithOffset(position, top)
            }
        }
    }

    /**
     * Tapping the already expanded card only toggles playback; tapping another card makes it the
     * selection and expands it, then collapses the previous card only if its holder is still
     * attached. An off-screen previous card is collapsed later by bindBeatCard, since
     * selectedPosition no longer matches it.
     */
    private fun toggleExpansion(holder: BeatViewHolder) {
        if (selectedPosition == holder.adapterPosition) {
            (holder.itemView as BeatCard).togglePlayback()
        } else {
            val prevSelected = selectedPosition
            selectedPosition = holder.adapterPosition

            (holder.itemView as BeatCard).expandWithAnimation(HolderRecyclableListener(holder))
            // 获取之前选择的 ViewHolder 并进行折叠操作
            val rv = holder.itemView.parent as RecyclerView
            val rvHolder = rv.findViewHolderForAdapterPosition(prevSelected)
            if (rvHolder is BeatViewHolder) {
                (rvHolder.itemView as BeatCard).collapseWithAnimation(HolderRecyclableListener(rvHolder))
            }
        }
    }

    class BeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup, viewType: Int): BeatViewHolder {
                return BeatViewHolder(BeatCard(parent.context))
            }
        }

    }

    /**
     * Keeps the animated holder out of the recycle pool while its expand or collapse animation
     * runs, so the view is not rebound to another item midway.
     */
    class HolderRecyclableListener(private val holder: BeatViewHolder) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            holder.setIsRecyclable(false)
        }

        override fun onAnimationEnd(animation: Animator) {
            holder.setIsRecyclable(true)
        }


        override fun onAnimationCancel(animation: Animator) {
            holder.setIsRecyclable(true)
        }
    }

    /**
     * Items match by id, and a matched item is redrawn only when equals reports a change.
     */
    class BeatDiffCallback : DiffUtil.ItemCallback<BeatEntity>() {
        override fun areItemsTheSame(oldItem: BeatEntity, newItem: BeatEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: BeatEntity, newItem: BeatEntity): Boolean {
            return oldItem == newItem
        }

    }

    interface BeatDownloadListener {
        fun onBeatDownloadReady(beatEntity: BeatEntity)
    }

}
