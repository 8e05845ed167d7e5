/*
 * Renders live search results with the name and description cut to 8 and 14 characters, an avatar,
 * a follow button shown only for users not yet followed, and a live badge. For users who are live,
 * an attach listener stored in the badge view's tag starts a day or night Lottie animation each
 * time the row is attached. The tag lets the next bind remove the previous listener first, so
 * recycled rows do not pile up listeners. Row taps go to resultListener, and setInfoList swaps in
 * the caller's list without notifying the adapter.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.holder.LiveSearchResultViewHolder

class LiveSearchResultAdapter(private val mContext: Context) : RecyclerView.Adapter<LiveSearchResultViewHolder>() {

    private var mSearchResultList: ArrayList<LiveSearchResultInfo> = arrayListOf()
    private lateinit var mView: View
    var resultListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSearchResultViewHolder {
        mView = LayoutInflater.from(parent.context).inflate(R.layout.liveshow_search_result_item, parent, false)
        return LiveSearchResultViewHolder(mContext, mView)
    }

    override fun onBindViewHolder(holder: LiveSearchResultViewHolder, position: Int) {
        holder.name.text = wordNumCheck(mSearchResultList[position].name, 8)
        holder.description.text = wordNumCheck(mSearchResultList[position].description, 14)
        holder.avatar.setImageURI(mSearchResultList[position].avatar)

        if (mSearchResultList[position].hasFollowed) {
            holder.followed.visibility = View.GONE
        } else {
            holder.followed.visibility = View.VISIBLE
        }

        (holder.lottieAnimation.tag as? View.OnAttachStateChangeListener)?.let { holder.lottieAnimation.removeOnAttachStateChangeListener(it) }
        // Any listener from an earlier bind of this holder has already been removed above, so each
        // branch starts clean.
        if (mSearchResultList[position].hasLiving) {
            holder.lottieAnimation.visibility = View.VISIBLE
            holder.livingTag.visibility = View.VISIBLE
            val listener = object : View.OnAttachStateChangeListener {
                // Detaching does nothing, so the animation is not stopped here.
                override fun onViewDetachedFromWindow(v: View) {
                }

                override fun onViewAttachedToWindow(v: View) {
                    holder.lottieAnimation.visibility = View.VISIBLE
                    // Night mode is read at attach time, so the chosen asset matches the mode when
                    // the row appears.
                    if (LiveSdkRuntime.getLiveContext().isNightMode) {
                        holder.lottieAnimation.setAnimation("lottie/liveshow_rank_avatar_live_tag_night.json")
                    } else {
                        holder.lottieAnimation.setAnimation("lottie/liveshow_rank_avatar_live_tag_day.json")
                    }
                    holder.lottieAnimation.playAnimation()
                }
            }
            // Keeping the listener in the tag is what lets the next bind find and remove it.
            holder.lottieAnimation.tag = listener
            holder.lottieAnimation.addOnAttachStateChangeListener(listener)
        } else {
            // Rows for users who are not live get no listener, and their badge and tag stay
            // hidden.
            holder.lottieAnimation.visibility = View.GONE
            holder.livingTag.visibility = View.GONE
        }

        // The item is read from the list at tap time, using the position captured at bind time.
        holder.resultContain.setOnClickListener { resultListener?.onItemClick(mSearchResultList[position]) }
        holder.followed.setOnClickListener { }
    }

    override fun getItemCount(): Int {
        return if (mSearchResultList != null) mSearchResultList.size else 0
    }

    /**
     * For example, "abcdefghij" with num 8 becomes "abcdefgh...".
     */
    fun wordNumCheck(content: String, num: Int): String {
        if (content.length > num) {
            return content.substring(0, num) + "..."
        }
        return content
    }

    /**
     * An empty list is ignored and the previous results stay. A non-empty list is stored by
     * reference, so later changes the caller makes to it show up at the next bind.
     */
    fun setInfoList(mSearchResultList: ArrayList<LiveSearchResultInfo>) {
        if (mSearchResultList.isNotEmpty()) {
            this.mSearchResultList = mSearchResultList
        }
    }

    interface ItemClickListener {
        fun onItemClick(itemInfo: LiveSearchResultInfo)
        fun followClick(itemInfo: LiveSearchResultInfo)
    }
}
