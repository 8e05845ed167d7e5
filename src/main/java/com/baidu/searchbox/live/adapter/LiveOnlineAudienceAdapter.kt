/*
 * Keeps a capped list of online audience entries for a top-bar avatar strip. Outside date-live
 * mode, the logged-in user's own entry is pinned at the head and incoming entries with its uid are
 * dropped; in date-live mode the incoming list is used as is. updateAll replaces the list, while
 * addNewData prepends newcomers after removing older entries with the same uid. Both finish in
 * checkMemory, which trims the list to MAX_COUNT or to the online count and refreshes the whole
 * list.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean.LiveOnlineAudienceInfo
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.view.commonbar.topbar.TopBarOnlineAudienceView
import com.facebook.drawee.view.SimpleDraweeView

class LiveOnlineAudienceAdapter(val context: Context, private val clickListener: TopBarOnlineAudienceView.OnClickListener) : RecyclerView.Adapter<LiveOnlineAudienceAdapter.LiveOnlineAudienceHolder>() {
    companion object {
        const val MAX_COUNT = 10
    }

    private var mLists = mutableListOf<LiveOnlineAudienceInfo>()

    /**
     * Built once when the adapter is created and null when no user is logged in, so a later login
     * does not add a self entry.
     */
    private var mFakeMessage: LiveOnlineAudienceInfo? = fakeMineEnterMsg()


    fun updateAll(lists: List<LiveOnlineAudienceInfo>, onlineUserCount: Int, isDateLive: Boolean) {
        mLists.clear()
        if (isDateLive) {
            mLists.addAll(lists)
        } else {
            mFakeMessage?.let {
                mLists.add(0, it)
            }
            // With no self entry the comparison is against null, so only incoming entries whose
            // uid is also null are dropped.
            mLists.addAll(lists.filter { !TextUtils.equals(it.uid, mFakeMessage?.uid) })
        }
        checkMemory(onlineUserCount)
    }

    fun addNewData(lists: List<LiveOnlineAudienceInfo>, onlineUserCount: Int, isDateLive: Boolean) {
        // An empty batch returns before trimming or notifying, leaving the shown list unchanged.
        if (lists.isEmpty()) {
            return
        }
        val newDataList = lists.toMutableList()
        if (isDateLive) {
            mLists.clear()
            mLists.addAll(newDataList)
        } else {
            // Removing older copies first moves a returning user to the front instead of listing
            // them twice.
            filterMessage(newDataList)
            mLists.addAll(0, newDataList)
        }
        checkMemory(onlineUserCount)
    }

    private fun fakeMineEnterMsg(): LiveOnlineAudienceInfo? {
        val account = AccountManager.getAccount()
        if (AccountManager.isLogin() && account != null) {
            return LiveOnlineAudienceInfo().apply {
                uid = account.uid
                portrait = account.protrait
                name = account.displayname
            }
        }
        return null
    }

    /**
     * Trims by the online count. With count 25 and 14 entries, the first branch keeps 10. With
     * count 5 and 7 entries, the first branch fails and the second keeps 5. With count 0, or count
     * 25 and 6 entries, nothing is cut. subList is copied into a new list, which replaces mLists.
     */
    private fun checkMemory(onlineUserCount: Int) {
        if (onlineUserCount > MAX_COUNT && mLists.size >= MAX_COUNT) {
            mLists = mLists.subList(0, MAX_COUNT).toMutableList()
        } else if (mLists.size >= onlineUserCount && onlineUserCount > 0) {
            mLists = mLists.subList(0, onlineUserCount).toMutableList()
        }
        notifyDataSetChanged()
    }

    private fun filterMessage(newList: List<LiveOnlineAudienceInfo>) {
        if (newList.isEmpty() || mLists.isEmpty()) {
            return
        }
        // A ListIterator is used so entries can be removed while walking the list; each entry is
        // compared by uid against every new entry, and the inner loop stops at the first match.
        val mIterator = mLists.listIterator()
        val count = newList.size
        while (mIterator.hasNext()) {
            val bean = mIterator.next()
            // Null entries are skipped and stay in the list.
            if (bean == null) {
                continue
            }
            for (index in 0 until count) {
                if (TextUtils.equals(bean.uid, newList[index].uid)) {
                    mIterator.remove()
                    break
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveOnlineAudienceHolder {
        val view: View = View.inflate(context, R.layout.liveshow_topbar_online_audience_item, null)
        return LiveOnlineAudienceHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: LiveOnlineAudienceHolder, position: Int) {
        holder.setData(position, mLists[position])
    }

    override fun getItemCount(): Int {
        return mLists.size
    }

    /**
     * Any exception thrown by notifyDataSetChanged is printed instead of being propagated.
     */
    fun release(){
        mLists.clear()
        try {
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    class LiveOnlineAudienceHolder(val view: View, private val clickListener: TopBarOnlineAudienceView.OnClickListener) : RecyclerView.ViewHolder(view) {
        var avatar: SimpleDraweeView = itemView.findViewById(R.id.liveshow_online_audience_iv_avatar)
        var score: TextView = itemView.findViewById(R.id.liveshow_online_audience_tv_score)

        /**
         * A null item leaves the views as the previous bind set them.
         */
        fun setData(position: Int, itemInfo: LiveOnlineAudienceInfo?) {
            itemInfo?.let {
                avatar.setImageURI(it.portrait)
                AvatarViewUtils.applyAvatarStyle(avatar,false)
                avatar.setOnClickListener {
                    clickListener.onAvatarClick(itemInfo)
                }
                // An unparsable or non-positive score parses to 0 or less, which hides the score
                // view.
                if(NumberUtils.parseLong(it.score, 0) > 0){
                    score.text = NumberUtils.convertNumberDate(it.score)
                    score.setVisibility(View.VISIBLE)
                }else{
                    score.setVisibility(View.GONE)
                }
            }
        }

    }

}
