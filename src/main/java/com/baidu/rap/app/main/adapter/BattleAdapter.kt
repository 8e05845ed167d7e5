/*
 * RecyclerView adapter that shows each FeedMainItemModel in a VideoPlayView and uses a single view
 * type. Each bind records its holder by position in a small map. The map keeps only positions
 * within preloadDistance of the latest bind, so start, pause and reset can still reach a holder
 * that the RecyclerView lookup misses. currentPlayPosition blocks repeated starts for the same
 * item unless the start is forced. As a NidFlagListener, the adapter updates the follow flag of
 * matching authors in its data.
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
import com.baidu.rap.app.videoplay.listener.NidFlagListener
import com.baidu.rap.app.videoplay.view.VideoPlayView
import java.util.ArrayList
import java.util.HashMap

class BattleAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NidFlagListener {

    private var datas = ArrayList<FeedMainItemModel>()
    /**
     * Position of the last started video. The value -1 means none, so the first startVideo call at
     * any position plays.
     */
    private var currentPlayPosition = -1

    private val preloadDistance = 1

    /**
     * Bound holders keyed by adapter position, pruned on every bind by releaseOutOfRange.
     */
    @SuppressLint("UseSparseArrays")
    private val holders = HashMap<Int, BattleViewHolder>()
    private var feedPos: Int = 0
    private var isSecondActivity = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindBattleViewHolder(holder as BattleViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createBattleViewHolder(parent, viewType)
    }

    fun setCurrentPlayPosition(currentPlayPosition: Int) {
        this.currentPlayPosition = currentPlayPosition
    }

    fun setFeedPos(feedPos: Int) {
        this.feedPos = feedPos
    }

    fun createBattleViewHolder(parent: ViewGroup, viewType: Int): BattleViewHolder {
        // The layout root must be a VideoPlayView or this cast throws. The view observes the
        // activity lifecycle only when the context is a FragmentActivity.
        val view = LayoutInflater.from(context).inflate(R.layout.battle_item_layout, parent, false) as VideoPlayView
        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycle.addObserver(view)
        }
        return BattleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun bindBattleViewHolder(holder: BattleViewHolder, position: Int) {
        // Pruning runs before this holder is stored. For example, with preloadDistance 1, binding
        // position 5 keeps only entries 4 to 6 and then records this holder at 5.
        releaseOutOfRange(position)
        holders[position] = holder
        val model = datas[position]
        holder.videoView?.setIsSecondActivity(isSecondActivity)
        holder.videoView?.setAttentionBattleChangedListener(this)
        holder.videoView?.bindView(model)
        holder.videoView?.setFeedPos(feedPos)
    }

    fun resetVideoView(recyclerView: RecyclerView?, position: Int) {
        recyclerView ?: return
        val holder = findHolder(recyclerView, position)
        if (holder is BattleViewHolder) {
            holder.videoView?.viewReSet()
        }
    }

    fun setSingleItem(feedMainItemModel: FeedMainItemModel) {
        datas.clear()
        datas.add(feedMainItemModel)
        notifyDataSetChanged()
    }

    fun appendData(lists: ArrayList<FeedMainItemModel>) {
        if (lists.size == 0) {
            return
        }
        // The start index is the size before adding. For example, 10 items plus 5 new ones
        // notifies an insertion at 10 with a count of 5; an empty list returns earlier and
        // notifies nothing.
        val insertStart = itemCount
        datas.addAll(lists)
        notifyItemRangeInserted(insertStart, lists.size)
    }

    fun getItem(position: Int): FeedMainItemModel? {
        if (datas.isEmpty() || position >= datas.size) {
            return null
        }
        return datas[position]
    }

    fun getVideoNid(position: Int): String {
        val model = datas[position]
        // Returns an empty string when play_info or its nid is null, and a position outside datas
        // throws.
        return model?.play_info?.nid ?: ""
    }

    fun getVideoDuration(position: Int): Int {
        val model = datas[position]
        return model?.play_info?.duration ?: 0
    }

    fun startVideo(recyclerView: RecyclerView?, position: Int, force: Boolean) {
        recyclerView ?: return
        val holder = findHolder(recyclerView, position)
        if (holder is BattleViewHolder) {
            // Skips the start when this position is already current. For example, with current
            // position 3, a call for position 3 without force does nothing. The position is
            // recorded only when a holder is found.
            if (currentPlayPosition != position || force) {
                currentPlayPosition = position
                holder.videoView?.videoStart()
            }
        }
    }

    fun pauseVideo(recyclerView: RecyclerView?, position: Int, isUserControl: Boolean) {
        recyclerView ?: return
        val holder = findHolder(recyclerView, position)
        if (holder is BattleViewHolder) {
            holder.videoView?.videoPause(isUserControl)
        }
    }

    private fun releaseOutOfRange(position: Int) {
        val iterator = holders.entries.iterator()
        val minPosition = position - preloadDistance
        val maxPosition = position + preloadDistance
        while (iterator.hasNext()) {
            val key = iterator.next().key
            if (key < minPosition || key > maxPosition) {   //防止边界条件找不到view
                iterator.remove()
            }
        }
    }

    fun findHolder(recyclerView: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        // The map is used only when the RecyclerView has no holder at that position.
        return recyclerView.findViewHolderForAdapterPosition(position) ?: holders.get(position)
    }

    fun clearData() {
        datas.clear()
        notifyDataSetChanged()
    }

    fun getDatas(): ArrayList<FeedMainItemModel> {
        return datas
    }

    fun setSecondActivity(secondActivity: Boolean) {
        isSecondActivity = secondActivity
    }

    class BattleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var videoView: VideoPlayView? = null
            private set

        init {
            // videoView stays null for any other view, and every use of it in the adapter goes
            // through a safe call.
            if (view is VideoPlayView) {
                videoView = view
            }
        }
    }

    override fun onFlagChanged(isFlag: Boolean, uk: String) {
        // Sets is_follow to 1 or 0 on every item by that author. No item change is notified, so
        // bound views show the new value only when they are rebound.
        if (isFlag) {
            for (model in datas) {
                if (uk == model.author_info.uk) {
                    model.author_info.follow_info.is_follow = 1
                }
            }
        } else {
            for (model in datas) {
                if (uk == model.author_info.uk) {
                    model.author_info.follow_info.is_follow = 0
                }
            }
        }
    }

}
