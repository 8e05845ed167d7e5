/*
 * Drives a feed list in which each item is shown either as a single VideoPlayView or as a
 * BattleItemLayout, chosen by the item's battle_type. setData, appendData and clearData fill
 * feedItems. onBindViewHolder binds each model and records its holder in holderCache, so the play,
 * pause, reset and query helpers can still reach a holder through findViewHolder when the
 * RecyclerView no longer reports one for that position. currentPlayPosition remembers the last
 * position started, and resetCurrentPosition clears it after a refresh. delayHandler is shared:
 * playVideoAt may post a delayed start on it, and pauseVideoAt cancels that start.
 */
package com.baidu.rap.app.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.main.widget.BattleItemLayout
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.listener.NidFlagCallback
import com.baidu.rap.app.videoplay.view.VideoPlayView

class FeedAdapter2(private val context: Context, private val logPrePage: String,
                   private val logPresubpage: String, private val refreshListener: PlayStateProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NidFlagCallback, BattleItemSelectListener {

    /**
     * 前后预加载的数量
     */
    private val preloadRange = 1
    /**
     * 列表数据model
     */
    private val feedItems: ArrayList<FeedMainItemModel> = ArrayList()

    /**
     * Created lazily on the first delayed battle start; pauseVideoAt on a battle holder removes
     * pending callbacks and nulls it, so a pause is not followed by a queued start.
     */
    private var delayHandler: Handler? = null
    /**
     * 开始播放的位置，刷新加载时注意更新
     */
    private var currentPlayPosition = -1
    /**
     * Feed position mapped to the value last reported by onItemSelected for that card; read back
     * through getBattleType, and null where nothing was reported.
     */
    private val battleTypeMap: HashMap<Int, Int> = HashMap()
    /**
     * Feed position mapped to the holder last bound there; trimHolderCache keeps only the entries
     * near the latest bound position.
     */
    @SuppressLint("UseSparseArrays")
    private val holderCache: HashMap<Int, RecyclerView.ViewHolder> = HashMap()

    /**
     * Any other view type must inflate stage_item_layout with a VideoPlayView root, or the cast
     * below throws a ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // battle_type 1 and 2 get a BattleItemLayout; every other view type the stage layout's VideoPlayView.
        if (viewType == 1 || viewType == 2) {
            val battleLayout = BattleItemLayout(context)
            battleLayout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return BattleViewHolder(battleLayout)
        }
        val videoPlayView = LayoutInflater.from(context).inflate(R.layout.stage_item_layout, parent, false) as VideoPlayView
        // Registering the view as an observer of the host activity's lifecycle lets it follow that
        // lifecycle; other kinds of context skip this step.
        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycle.addObserver(videoPlayView)
        }
        videoPlayView.setRefreshListener(refreshListener)
        return VideoViewHolder(videoPlayView)
    }

    override fun getItemCount(): Int {
        return feedItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Trimming runs before the insert, so the position being bound always survives in the
            // cache.
            trimHolderCache(position)
            this.holderCache[position] = holder
            val model = feedItems.get(position)
            holder.videoView?.setAttentionChangedListener(this)
            holder.videoView?.setNoBattleNavigation(true)
            holder.videoView?.setLogPrePage(logPrePage, logPresubpage)
            holder.videoView?.bindView(model)
            holder.videoView?.setFeedPos(position)
        } else if (holder is BattleViewHolder) {
            trimHolderCache(position)
            holderCache[position] = holder
            val battle = feedItems.get(position)
            val battleLayout = holder.battleLayout
            if (battleLayout != null) {
                // The view type equals battle_type, so a battle holder only reaches this code with
                // type 1 or 2. Type 1 receives the current play position and this adapter as
                // selection listener; type 2 receives the nid looked up for its position.
                if (battle.battle_type == 1) {
                    battleLayout.bindBattle(battle, battle.battle_type, currentPlayPosition, position, this, logPrePage, logPresubpage)
                } else if (battle.battle_type == 2) {
                    battleLayout.bindFeedItem(battle, getNidAt(position), battle.battle_type, true, logPrePage, logPresubpage)
                }

            }
        }

    }

    /**
     * The view type is taken straight from the model, which is what ties the branch in
     * onCreateViewHolder to battle_type.
     */
    override fun getItemViewType(position: Int): Int {
        return feedItems.get(position).battle_type
    }

    /**
     * 刷新数据重置，需要首次触发
     */
    fun resetCurrentPosition() {
        currentPlayPosition = -1
    }

    /**
     * For a battle card, only the video currently shown inside the layout is reset; if no holder
     * is found, nothing happens.
     */
    fun resetVideoView(list_video: RecyclerView?, position: Int) {
        val viewHolder = list_video?.let { findViewHolder(it, position) }
        if (viewHolder is VideoViewHolder) {
            viewHolder.videoView?.viewReSet()
        }
        if (viewHolder is BattleViewHolder) {
            viewHolder.battleLayout?.currentView?.viewReSet()
        }
    }

    fun updateBattleList(list_video: RecyclerView?, position: Int, isFullScreen: Boolean) {
        // 进入全屏后，不需要调用bindView了
        val viewHolder = list_video?.let { findViewHolder(it, position) }
        if (viewHolder is BattleViewHolder && !isFullScreen) {
            // The position must index feedItems, or get throws.
            viewHolder.battleLayout?.setChallengeUsers(feedItems.get(position).battleListModel?.list)
        }
    }

    fun setData(lists: ArrayList<FeedMainItemModel>) {
        // An empty list is ignored and the current items stay in place; clearData is the call that
        // empties the feed. currentPlayPosition is not touched here.
        if (lists.size == 0) return
        feedItems.clear()
        feedItems.addAll(lists)
        notifyDataSetChanged()
    }

    fun appendData(lists: ArrayList<FeedMainItemModel>) {
        if (lists.size == 0) return
        feedItems.addAll(lists)
        // The insert starts at the count from before the append, e.g. 10 items plus 5 new ones
        // notifies a range starting at 10 with a count of 5.
        notifyItemRangeInserted(itemCount - lists.size, lists.size)
    }

    fun getItemAt(position: Int): FeedMainItemModel? {
        // Returns null for an empty list or a position past the end.
        if (feedItems.size == 0 || position >= feedItems.size) return null
        return feedItems.get(position)
    }

    /**
     * Returns an empty string when the list is empty, the position is out of range, the item has
     * no play_info, or the nid is null.
     */
    fun getNidAt(position: Int): String {
        if (feedItems.size == 0) return ""
        if (position < 0 || position >= feedItems.size) {
            return ""
        }
        val videoModel = feedItems.get(position)
        if (videoModel.play_info == null) {
            return ""
        }
        videoModel.play_info?.let {
            return it.nid ?: ""
        }
        return ""
    }

    /**
     * Returns 0 for a position past the end or an item without play_info.
     */
    fun getDurationAt(position: Int): Int {
        if (position >= feedItems.size) return 0
        val videoModel = feedItems.get(position)
        if (videoModel.play_info == null) {
            return 0
        }
        videoModel.play_info?.let {
            return it.duration
        }
        return 0
    }

    fun playVideoAt(list_video: RecyclerView?, position: Int, hasAudioFocus: Boolean) {
        val viewHolder = list_video?.let { findViewHolder(it, position) }
        // A start happens only when the position changed or hasAudioFocus is true; calling twice
        // for position 3 without focus starts the video once.
        if (viewHolder is VideoViewHolder && (this.currentPlayPosition != position || hasAudioFocus)) {
            this.currentPlayPosition = position
            viewHolder.videoView?.videoStart()
        }
        if (viewHolder is BattleViewHolder && (this.currentPlayPosition != position || hasAudioFocus)) {
            this.currentPlayPosition = position
            val isVideoPause = viewHolder.battleLayout?.currentView?.videoIsPause()
            // At position 0, a battle video that reports itself paused is started 200 ms later
            // through a Handler bound to the calling thread's looper. Every other case starts it
            // at once.
            if (position == 0 && isVideoPause == true) {
                if (delayHandler == null) {
                    delayHandler = Handler()
                }
                delayHandler?.postDelayed(DelayedVideoStarter(viewHolder), 200)
            } else {
                viewHolder.battleLayout?.currentView?.videoStart()
            }
        }
    }

    /**
     * The flag is passed to setNavHidden; positions holding a plain video holder are ignored.
     */
    fun setBattleStatus(list_video: RecyclerView?, position: Int, b: Boolean) {
        val viewHolder = list_video?.let { findViewHolder(it, position) }
        if (viewHolder is BattleViewHolder) {
            viewHolder.battleLayout?.setNavHidden(b)
        }
    }

    /**
     * Returns false when no holder can be found for the position.
     */
    fun isFullScreenAt(list_video: RecyclerView?, position: Int): Boolean {
        val viewHolder = list_video?.let { findViewHolder(it, position) }
        if (viewHolder is VideoViewHolder) {
            return viewHolder.videoView?.isFullScreenPlay() == true
        }
        if (viewHolder is BattleViewHolder) {
            return viewHolder.battleLayout?.currentView?.isFullScreenPlay() == true
        }
        return false
    }

    /**
     * Only plain video holders are told about detachment; battle holders are left alone.
     */
    fun onViewDetached(list_video: RecyclerView?, position: Int) {
        val viewHolder = list_video?.let { findViewHolder(it, position) }
        if (viewHolder is VideoViewHolder) {
            viewHolder.videoView?.dispatchRecyclerDetached()
        }
    }

    fun pauseVideoAt(list_video: RecyclerView?, position: Int, hasAudioFocus: Boolean) {
        val viewHolder = list_video?.let { findViewHolder(it, position) }
        if (viewHolder is VideoViewHolder) {
            viewHolder.videoView?.videoPause(hasAudioFocus)
        }
        if (viewHolder is BattleViewHolder) {
            // Dropping queued DelayedVideoStarter runs keeps a pending delayed start from undoing
            // this pause.
            delayHandler?.removeCallbacksAndMessages(null)
            delayHandler = null
            viewHolder.battleLayout?.currentView?.videoPause(hasAudioFocus)
        }
    }

    /**
     * Keeps the keys in [position - preloadRange, position + preloadRange]; binding position 7
     * keeps 6 to 8. Removal goes through the iterator, so the map is not changed behind the loop.
     */
    private fun trimHolderCache(position: Int) {
        val it = this.holderCache.entries.iterator()
        val min = position - preloadRange
        val max = position + preloadRange
        while (it != null && it.hasNext()) {
            (it.next().key).let { key ->
                if (key < min || key > max) {
                    it.remove()
                }
            }
        }
    }

    fun clearData() {
        this.feedItems.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it skip the notify
     * calls.
     */
    fun getData(): ArrayList<FeedMainItemModel> {
        return this.feedItems
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The as? cast leaves videoView null when the item view is not a VideoPlayView.
         */
        val videoView = itemView as? VideoPlayView
    }

    class BattleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The as? cast leaves battleLayout null when the item view is not a BattleItemLayout.
         */
        val battleLayout = itemView as? BattleItemLayout
    }

    /**
     * Prefers the holder the RecyclerView reports for the adapter position and falls back to
     * holderCache only when that lookup returns null.
     */
    fun findViewHolder(recyclerView: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        var holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder == null) {
            holder = this.holderCache[position]
        }
        return holder
    }

    fun putBattleType(position: Int, battleType: Int) {
        battleTypeMap[position] = battleType
    }

    /**
     * A battle card keeps the video the user paged to under its feed position.
     */
    override fun onItemSelected(feedPos: Int, position: Int) = putBattleType(feedPos, position)

    fun getBattleType(position: Int): Int? {
        return battleTypeMap[position]
    }

    /**
     * Sets is_follow to 1 or 0 on every item whose author uk matches, changing the models in
     * place; no notify is issued, so bound views are not rebound here.
     */
    override fun onNidFlagChanged(hasNidShow: Boolean, uk: String) {
        if (hasNidShow) {
            for (item in feedItems) {
                if (uk == item.author_info.uk) {
                    item.author_info.follow_info.is_follow = 1
                }
            }
        } else {
            for (item in feedItems) {
                if (uk == item.author_info.uk) {
                    item.author_info.follow_info.is_follow = 0
                }
            }
        }
    }

    /**
     * Passed to each created VideoPlayView through setRefreshListener.
     */
    interface PlayStateProvider {
        fun isPlaying(): Boolean
    }
}
