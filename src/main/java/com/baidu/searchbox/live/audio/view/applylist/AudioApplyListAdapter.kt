/*
 * Adapts a list of AudioUserBean entries to a RecyclerView of user rows plus an optional footer
 * row. Each bean's uiType is the view type, and only TYPE_FOOTER gets the footer layout; every
 * other type uses the user-row layout. Rows forward agree, avatar and row clicks to one
 * OnItemClickListener. A separate loading set marks users whose agree action is pending: those
 * rows show a progress bar in place of the agree text and ignore further agree taps until the set
 * is cleared and the rows are bound again.
 */
package com.baidu.searchbox.live.audio.view.applylist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.business.R

/**
 * Adapter for the audio apply list, with list item and footer views.
 */
class AudioApplyListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnItemClickListener? = null
    private val mContext: Context

    public val context: Context
        get() = mContext

    private var mLists: List<AudioUserBean>? = null
    /**
     * Users whose agree request is pending; lookups go through equals on AudioUserBean.
     */
    private val mLoadingLists = mutableListOf<AudioUserBean>()

    companion object {
        private const val TAG = "AudioApplyListAdapter"

        const val TYPE_HEADER: Int = 1
        const val TYPE_HOST: Int = 2
        const val TYPE_HOST_FOLLOWER: Int = 3
        const val TYPE_AUDIENCE: Int = 4

        const val TYPE_FOOTER = 100
    }

    init {
        mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_FOOTER gets the footer layout; header, host, follower, audience and the
        // fallback type 0 all use the item layout.
        if (viewType == TYPE_FOOTER) {
            val view: View = LayoutInflater.from(mContext).inflate(
                R.layout.liveaudio_apply_list_footer_item,
                parent, false
            )
            return FooterHolder(view)
        }

        val view: View =  LayoutInflater.from(mContext).inflate(R.layout.liveaudio_apply_list_item, parent, false)
        return AudioUserItemHolder(view)
    }

    override fun getItemCount(): Int {
        return CollectionUtils.size(mLists)
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no bean, such as one past the end, falls back to view type 0, which gets
        // the item layout.
        val itemBean = CollectionUtils.getItem(mLists, position) as? AudioUserBean
        itemBean?.let {
            return it.uiType
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AudioUserItemHolder rows are bound, so footer holders keep their inflated content.
        val audioUserBean = CollectionUtils.getItem(mLists, position) as? AudioUserBean ?: return
        if (holder is AudioUserItemHolder) {
            holder.userAvatar?.setImageURI(audioUserBean.userBean?.avatar)
            holder.tvUserName?.text = audioUserBean.userBean?.nickName
            // New click listeners are created on every bind and capture this row's bean, so a
            // recycled view always reports the bean it currently shows.
            holder.rlAgree?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    if (!isLoading(audioUserBean)) {
                        listener?.onAgree(audioUserBean)
                    }
                }
            })
            // Swaps the agree label for a progress bar while this user is in the loading set.
            if (isLoading(audioUserBean)) {
                holder.tvAgree?.visibility = View.GONE
                holder.loadingProgress?.visibility = View.VISIBLE
            } else {
                holder.tvAgree?.visibility = View.VISIBLE
                holder.loadingProgress?.visibility = View.GONE
            }
            holder.userAvatar?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    listener?.onOpenPersonalCard(audioUserBean)
                }
            })
            holder.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener?.onItemClick(audioUserBean)
                }
            })
        }
    }

    public fun isLoading(audioUserBean: AudioUserBean) : Boolean {
        return mLoadingLists.contains(audioUserBean)
    }

    /**
     * Sets the callback for clicks on the list item views.
     */
     fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Callbacks for clicks on an item view in the list
     */
    interface OnItemClickListener {
        /**
         * Actions on agreed
         */
        fun onAgree(itemInfo: AudioUserBean?)

        fun onItemClick(itemInfo: AudioUserBean?)

        fun onOpenPersonalCard(itemInfo: AudioUserBean?)
    }

    /**
     * Set the data set for list item view.
     */
     fun setData(applyList: List<AudioUserBean>?) {
        // Keeps a reference to the caller's list instead of copying it, so later edits by either
        // side are shared.
        mLists = applyList
        notifyDataSetChanged()
    }

    /**
     * remove an item from adapter
     */
    fun removeItem(audioUserBean: AudioUserBean) {
        mLists?.let {
            // Removes from the list instance handed to setData, so the caller's list changes in
            // place; the whole list is redrawn afterward.
            val lists = mLists as? MutableList<AudioUserBean>
            lists?.remove(audioUserBean)
        }
        notifyDataSetChanged()
    }

    /**
     * mark an item as loading
     */
    fun addLoadingItem(audioUserBean: AudioUserBean) {
        // Adding the same user twice leaves a duplicate entry, which is harmless because only
        // contains is checked.
        mLoadingLists.add(audioUserBean)
        notifyDataSetChanged()
    }

    fun clearLoadingItem() {
        // Does not notify the adapter, so rows keep their progress bar until the next setData,
        // removeItem or other refresh rebinds them.
        mLoadingLists.clear()
    }
}
