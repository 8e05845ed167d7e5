/*
 * Feeds a RecyclerView of full-item video players, one VideoPlayView per row, and lets callers
 * start, pause, reset or detach the player at an adapter position. Each control call finds the
 * row's holder through findViewHolderAt, which asks the RecyclerView first and then a small cache
 * that onBindViewHolder fills and trims to a window around the last bound position.
 * playingPosition records the row last started, so repeat start calls for it are ignored until
 * resetPlayingPosition or a forced start. As the NidFlagCallback passed to every bound view, the
 * adapter also copies follow changes onto every item by the same author.
 */
package com.baidu.rap.app.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.listener.NidFlagCallback
import com.baidu.rap.app.videoplay.view.VideoPlayView

class FeedVideoAdapter(
    private val context: Context,
    private val logPrePage: String,
    private val logPresubpage: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NidFlagCallback {
    /**
     * Cache window radius: binding position 10 keeps cached holders for positions 8 to 12 and
     * drops the rest.
     */
    private val holderKeepRange = 2
    private var items: ArrayList<FeedMainItemModel> = ArrayList()
    /**
     * -1 means no row has been started, so the first playVideoAt call always starts its row.
     */
    private var playingPosition = -1

    private val positionMap = HashMap<Int, Int>()

    @SuppressLint("UseSparseArrays")
    private val viewHolderMap = HashMap<Int, RecyclerView.ViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast assumes stage_item_layout's root is a VideoPlayView; registering it with the
        // activity lifecycle only happens when the context is a FragmentActivity.
        val view = LayoutInflater.from(context).inflate(R.layout.stage_item_layout, parent, false) as VideoPlayView
        (context as? FragmentActivity)?.lifecycle?.addObserver(view)
        return VideoViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Trimming runs before the new entry is stored, and the new key always lies inside the
            // kept window, so the fresh holder survives.
            releaseDistantHolders(position)
            viewHolderMap[position] = holder

            val model = items[position]
            holder.getVideoPlayView()?.setAttentionChangedListener(this)

            holder.getVideoPlayView()?.setIsSecondActivity(true)

            holder.getVideoPlayView()?.setNoBattleNavigation(true)

            holder.getVideoPlayView()?.bindView(model)

            holder.getVideoPlayView()?.setFeedPos(position)
        }
    }

    fun resetPlayingPosition() {
        playingPosition = -1
    }

    fun resetVideoAt(recyclerView: RecyclerView?, position: Int) {
        recyclerView?.let { rv ->
            val vh = findViewHolderAt(rv, position)
            if (vh is VideoViewHolder) {
                val view = vh.getVideoPlayView()
                view?.viewReSet()
            }
        }
    }

    fun resetPlayPointAt(recyclerView: RecyclerView?, position: Int) {
        recyclerView?.let { rv ->
            val vh = findViewHolderAt(rv, position)
            if (vh is VideoViewHolder) {
                val view = vh.getVideoPlayView()
                view?.viewResetPlayPoint()
            }
        }
    }

    fun getDatas(): ArrayList<FeedMainItemModel> = items

    fun setItems(lists: ArrayList<FeedMainItemModel>) {
        // An empty list is ignored and the current items stay; clearItems is the way to empty the
        // feed.
        if (lists.size == 0) return
        items.clear()
        items.addAll(lists)
        notifyDataSetChanged()
    }

    fun appendItems(lists: ArrayList<FeedMainItemModel>) {
        if (lists.size == 0) return
        val start = items.size
        items.addAll(lists)
        // Only the appended range is announced, so rows already on screen keep their holders and
        // players.
        notifyItemRangeInserted(start, lists.size)
    }

    fun getNidAt(position: Int): String {
        if (items.size == 0) return ""
        // Out-of-range positions and items without play_info give an empty string instead of
        // throwing.
        if (position < 0 || position >= items.size) return ""
        val model = items[position]
        if (model.play_info == null) return ""
        return model.play_info?.nid ?: ""
    }

    fun getDurationAt(position: Int): Int {
        if (position >= items.size) return 0
        val model = items[position]
        if (model.play_info == null) return 0
        return model.play_info?.duration ?: 0
    }

    fun playVideoAt(recyclerView: RecyclerView?, position: Int, force: Boolean) {
        recyclerView?.let { rv ->
            val vh = findViewHolderAt(rv, position)
            if (vh is VideoViewHolder) {
                // Example: if playingPosition is 3, playVideoAt(rv, 3, false) does nothing, while
                // position 4 or force=true restarts playback and moves playingPosition.
                if (playingPosition != position || force) {
                    playingPosition = position
                    val view = vh.getVideoPlayView()
                    view?.videoStart()
                }
            }
        }
    }

    /**
     * Only paused reaches the view; flag is not read here.
     */
    fun pauseVideoAt(
        recyclerView: RecyclerView?,
        position: Int,
        paused: Boolean,
        flag: Boolean
    ) {
        recyclerView?.let { rv ->
            val vh = findViewHolderAt(rv, position)
            if (vh is VideoViewHolder) {
                val view = vh.getVideoPlayView()
                view?.videoPause(paused)
            }
        }
    }

    fun detachVideoAt(recyclerView: RecyclerView?, position: Int) {
        recyclerView?.let { rv ->
            val vh = findViewHolderAt(rv, position)
            if (vh is VideoViewHolder) {
                val view = vh.getVideoPlayView()
                view?.dispatchRecyclerDetached()
            }
        }
    }

    // Keeps only the cached holders within the range around the bound position
    private fun releaseDistantHolders(position: Int) {
        val iterator = viewHolderMap.entries.iterator()
        val min = position - holderKeepRange
        val max = position + holderKeepRange
        while (iterator.hasNext()) {
            val positionKey = iterator.next().key
            // The check passes for keys from min to max inclusive, whichever direction the range
            // is written.
            if (positionKey in max downTo min) continue
            iterator.remove()
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItems(): ArrayList<FeedMainItemModel> {
        return items
    }

    fun findViewHolderAt(recyclerView: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        // A holder that has left the RecyclerView's layout can still be reached here while it is
        // in the cache window.
        return recyclerView.findViewHolderForAdapterPosition(position) ?: viewHolderMap[position]
    }

    fun isFullScreenAt(recyclerView: RecyclerView?, position: Int): Boolean {
        recyclerView?.let { rv ->
            val vh = findViewHolderAt(rv, position)
            if (vh is VideoViewHolder) {
                val videoPlayView = vh.getVideoPlayView()
                return videoPlayView?.isFullScreenPlay() ?: false
            }
            // Returns false when the holder is missing or is not a VideoViewHolder, and the
            // trailing elvis covers a null RecyclerView.
            return false
        } ?: return false
    }

    /**
     * Keeps the item view as a VideoPlayView only when it is one; otherwise getVideoPlayView
     * returns null and every call through it is skipped.
     */
    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var videoPlayView: VideoPlayView? = null

        init {
            view.apply {
                if (this is VideoPlayView) {
                    videoPlayView = this
                }
            }
        }

        fun getVideoPlayView() = videoPlayView
    }

    /**
     * Every item whose author uk matches gets is_follow set to 1 when flag is true and 0
     * otherwise; no rebind or notify follows, so bound views are not refreshed here.
     */
    override fun onNidFlagChanged(flag: Boolean, uk: String) {
        if (flag) {
            for (item in items) {
                if (uk == item.author_info.uk) {
                    item.author_info.follow_info.is_follow = 1
                }
            }
        } else {
            for (item in items) {
                if (uk == item.author_info.uk) {
                    item.author_info.follow_info.is_follow = 0
                }
            }
        }
    }

}
