/*
 * Feeds a RecyclerView with one row per LiveUserInfo plus one trailing footer row, so the item
 * count is the list size plus one and the last position is the footer. Data rows are
 * LiveAudioChatItemView instances bound with the shared protectedEnabled and muteStatus flags. The
 * footer shows a loading view, an error view or nothing, according to footerState. Changing
 * footerState, replacing the list or tapping a mute icon calls notifyDataSetChanged, which rebinds
 * every row so each picks up the new flags. Row taps and mute taps are reported through the
 * optional listener.
 */
package com.baidu.live.chat.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.component.res.values.LiveResources
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils

class LiveAudioChatListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks fired from onBindViewHolder and from the click handlers it installs; position is
     * the adapter position at bind time.
     */
    interface ItemActionListener {
        // 点击事件
        fun onItemClick(user: LiveUserInfo, position: Int)
        // 是否静音
        fun onMuteToggled(isMuted: Boolean)
        // 绑定事件
        fun onItemBound(user: LiveUserInfo, position: Int)
    }

    companion object {
        const val ITEM_TYPE_DATA = 1
        const val ITEM_TYPE_FOOTER = 2
    }

    var listener: ItemActionListener? = null
    /**
     * Null until setUserList is called; the adapter then still reports one item, the footer.
     */
    private var userList: ArrayList<LiveUserInfo>? = null
    /**
     * Read both when a row view is created and on every bind, so a change reaches existing rows on
     * the next rebind.
     */
    var protectedEnabled = false
    /**
     * Shared by every row. Null is shown as unmuted, and it stays null when the mute icon is
     * tapped because the toggle only flips a non-null value.
     */
    var muteStatus: Boolean? = false

    class UserViewHolder(val chatItemView: LiveAudioChatItemView) : RecyclerView.ViewHolder(chatItemView) {
        fun setProtectedEnabled(enabled: Boolean) {
            chatItemView.setUserInfoProtectedEnable(enabled)
        }

        fun bind(data: LiveUserInfo, muteStatus: Boolean) {
            chatItemView.setUserInfo(data, muteStatus)
        }
    }

    class FooterViewHolder(private val footerView: View) : RecyclerView.ViewHolder(footerView) {
        private val loadingView: View =
            footerView.findViewById(LiveResources.Id.liveshow_audio_chat_footer_loading)
        private val noMoreView: TextView =
            footerView.findViewById(LiveResources.Id.liveshow_audio_chat_footer_nomore)
        private val errorView: TextView =
            footerView.findViewById(LiveResources.Id.liveshow_audio_chat_footer_error)

        /**
         * Status values not listed here match no branch and leave the footer as it was.
         * STATUS_GONE and STATUS_NO_MORE make the footer INVISIBLE rather than GONE, so the row
         * keeps its layout space.
         */
        fun updateStatus(status: Int) {
            when (status) {
                STATUS_GONE -> itemView.visibility = View.INVISIBLE
                STATUS_LOADING -> {
                    itemView.visibility = View.VISIBLE
                    loadingView.visibility = View.VISIBLE
                    noMoreView.visibility = View.GONE
                    errorView.visibility = View.GONE
                }
                STATUS_NO_MORE -> {
                    itemView.visibility = View.INVISIBLE
                }
                STATUS_ERROR -> {
                    itemView.visibility = View.VISIBLE
                    loadingView.visibility = View.GONE
                    noMoreView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                    SkinUtils.setViewTextColor(
                        errorView,
                        LiveResources.Color2.liveshow_alc55
                    )
                }
            }
        }

        companion object {
            const val STATUS_GONE = 1
            const val STATUS_LOADING = 2
            const val STATUS_NO_MORE = 3
            const val STATUS_ERROR = 4
        }
    }

    /**
     * Every assignment refreshes the whole list, even when the value is unchanged.
     */
    var footerState = FooterViewHolder.STATUS_GONE
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // With an empty or null list, itemCount is 1, so position 0 is the footer.
        return if (position == itemCount - 1) ITEM_TYPE_FOOTER else ITEM_TYPE_DATA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_DATA) {
            val view =LiveAudioChatItemView(context)
            view.setUserInfoProtectedEnable(protectedEnabled)
            UserViewHolder(view)
        } else {
            val view = View.inflate(context, LiveResources.Layout2.liveshow_audio_chat_footer_item, null)
            FooterViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return (userList?.size ?: 0) + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_DATA -> {
                // If the list is null, this returns without binding and the holder keeps whatever
                // it showed before.
                val data = userList?.get(position) ?: return
                (holder as UserViewHolder).apply {
                    // Reapplied on bind because a recycled view was created with whatever
                    // protectedEnabled held at that time.
                    setProtectedEnabled(protectedEnabled)
                    bind(data, muteStatus ?: false)
                    // 回调绑定时间
                    listener?.onItemBound(data, position)
                    // 点击其他区域
                    itemView.setOnClickListener {
                        // The checks run in order. A protected profile blocks taps on anyone but
                        // the current user, then anonymous users are blocked, and only after both
                        // checks pass does the listener get onItemClick.
                        if (protectedEnabled && !LiveUtils.isSelfByUid(data.uid)) {
                            ToastUtils.show(R.string.liveshow_user_info_has_protected)
                            return@setOnClickListener
                        }
                        if (data.isAnonymity) {
                            ToastUtils.show(LiveResources.Strings.liveshow_audio_chat_anonymity_click_user)
                            return@setOnClickListener
                        }
                        listener?.onItemClick(data, position)
                    }
                    // 点击静音图标
                    chatItemView
                        .findViewById<View>(LiveResources.Id.liveshow_audio_chat_login_user_mute_status)
                        .setOnClickListener {
                            // Example: false becomes true and onMuteToggled(true) fires;
                            // notifyDataSetChanged then rebinds all rows so each shows the new
                            // state.
                            muteStatus = muteStatus?.let { !it }
                            listener?.onMuteToggled(muteStatus == true)
                            notifyDataSetChanged()
                        }
                }
            }
            ITEM_TYPE_FOOTER -> {
                (holder as FooterViewHolder).updateStatus(footerState)
            }
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then refreshes all rows.
     */
    fun setUserList(lists: ArrayList<LiveUserInfo>) {
        userList = lists
        notifyDataSetChanged()
    }

    fun isListEmpty(): Boolean {
        // A list that was never set counts as empty.
        return userList?.isEmpty() ?: true
    }
}
