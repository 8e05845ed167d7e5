/*
 * Builds the feed rows for the beat list and parses each JSON item into a BeatEntity model. At
 * most one row is expanded at a time, and its adapter position is held in the companion's
 * selectedPosition, which every factory instance shares. Tapping a card either toggles playback of
 * the expanded card, or expands the tapped card and collapses the one expanded before. After 200
 * ms the list may scroll so the newly expanded card is in view. Animator listeners block view
 * recycling while a card animates. Picking a downloaded beat is forwarded to the
 * BeatSelectListener.
 */
package com.baidu.rap.app.beat.data.template

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.UiUtils
import com.baidu.rap.R
import com.baidu.rap.app.beat.BeatCard
import com.baidu.rap.app.beat.BeatFragment
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 播放列表条目
 */
class BeatFactory(
        private val player: PreviewMusicPlayer,
        private val recordMode: String,
        private val beatTemplate: BeatSelectListener?
) : FeedItemFactory() {

    /**
     * Acts only when the card is still attached and is the last visible row. With scroll true it
     * scrolls just far enough to show the row. Otherwise the row is placed 94 dp below the top of
     * the list.
     */
    private fun scrollIntoView(position: Int, holder: ViewHolder, scroll: Boolean) {
        if (holder.itemView.parent == null)
            return

        val rv = holder.itemView.parent as RecyclerView
        val lManager = rv.layoutManager as LinearLayoutManager
        if (position == lManager.findLastVisibleItemPosition()) {
            if (scroll) {
                lManager.scrollToPosition(position)
            } else {
                lManager.scrollToPositionWithOffset(position,
                        ScreenUtils2.dpToPx(holder.itemView.context, 94f))
            }
        }
    }

    /**
     * The expanded-row state lives in selectedPosition. The new row is expanded first, and then
     * the earlier row is collapsed.
     */
    private fun toggleSelection(holder: ViewHolder) {
        if (selectedPosition == holder.adapterPosition) {
            (holder.itemView as BeatCard).togglePlayback()
        } else {
            val prePosition = selectedPosition
            selectedPosition = holder.adapterPosition
            (holder.itemView as BeatCard).expandWithAnimation(HolderAnimatorListener(holder))
            // The earlier row's holder is found only if that row is still laid out. A row scrolled
            // off screen gives null.
            val prePreHolder = (holder.itemView as BeatCard).parent
                    .let { it as RecyclerView }.findViewHolderForAdapterPosition(prePosition)
            if (prePreHolder is ViewHolder) {
                (prePreHolder.itemView as BeatCard).collapseWithAnimation(HolderAnimatorListener(prePreHolder))
            } else {
                // If the earlier row is off screen, it is rebound instead, and bind collapses it
                // because its position no longer equals selectedPosition. A value of -1 means no
                // row was expanded, so there is nothing to refresh.
                if (prePosition >= 0)
                    (holder.itemView as BeatCard).parent.let { it as RecyclerView }.adapter?.notifyItemChanged(prePosition)
            }
        }
    }

    override fun createViewHolder(group: ViewGroup?): FeedViewHolder {
        return ViewHolder(LayoutInflater.from(group?.context).inflate(R.layout.item_beat_view, null))
    }

    override fun createModel(data: JSONObject?): FeedModel {
        val model = BeatItemModel()
        model.loadFromJSON(data)
        return model
    }

    inner class ViewHolder(mRoot: View) : FeedViewHolder(mRoot) {

        private var model: BeatItemModel? = null

        private val beatCard: BeatCard? = mRoot.findViewById(R.id.beat_card)
        private var position: Int = 0

        /**
         * Rebinding resets the card's expanded state from selectedPosition, so recycled views
         * never keep a stale expansion.
         */
        override fun bind(model: FeedModel?, position: Int) {
            this.model = model as BeatItemModel?
            this.position = position

            beatCard?.run {
                bind(this@ViewHolder.model?.mBeat, player)
                setRvFlowListMode(recordMode)

                if (position == selectedPosition) {
                    expand()
                } else {
                    collapse()
                }

                setOnBeatCardListener(object : BeatCard.OnBeatCardListener {
                    override fun onFoldClick() {
                        // Visibility is read before the toggle so that, 200 ms later, the code can
                        // tell whether the card has just become visible. That case uses a plain
                        // scroll, and any other case uses the 94 dp offset.
                        val beatVisibleBefore = isCardVisible()
                        BeatFragment.setResumed(false)
                        BeatFragment.setAutoPlay(false)
                        toggleSelection(this@ViewHolder)
                        UiUtils.runOnUiThreadDelayed(Runnable {
                            // The position used here is the one captured at bind time, not the
                            // holder's current adapter position.
                            scrollIntoView(position, this@ViewHolder,
                                    !beatVisibleBefore && isCardVisible())
                        }, 200)
                    }

                    override fun onFlowSelected(index: Int) {
                        this@ViewHolder.model?.mBeat?.selectedFlowIndex = index
                    }

                    override fun onBeatSelected(beatEntity: BeatEntity) {
                        // A beat that has not finished downloading is ignored, and nothing is
                        // reported.
                        if (beatEntity.isDownLoadReady()) {
                            beatTemplate?.onBeatSelected(beatEntity)
                        }
                    }
                })
            }
        }
    }

    /**
     * Marks the holder as not recyclable while its expand or collapse animation runs. The holder
     * is made recyclable again on both end and cancel, so a cancelled animation does not pin the
     * view.
     */
    class HolderAnimatorListener(private val holder: ViewHolder) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator?) {
            holder.setIsRecyclable(false)
        }

        override fun onAnimationEnd(animation: Animator?) {
            holder.setIsRecyclable(true)
        }

        override fun onAnimationCancel(animation: Animator?) {
            holder.setIsRecyclable(true)
        }
    }

    /**
     * Beat 条目 MODEL
     */
    inner class BeatItemModel : FeedModel(1) {

        var mBeat: BeatEntity? = null

        /**
         * If data is null, mBeat becomes null. If parsing throws, the exception is only printed
         * and mBeat keeps its earlier value.
         */
        fun loadFromJSON(data: JSONObject?) {
            try {
                mBeat = data?.run {
                    Gson().fromJson<BeatEntity>(data.toString(), BeatEntity::class.java)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Adapter position of the expanded row, or -1 when none is expanded. It is shared by all
         * BeatFactory instances.
         */
        var selectedPosition = -1
    }
}
