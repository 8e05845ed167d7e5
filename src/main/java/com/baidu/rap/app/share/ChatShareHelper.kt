/*
 * Adds a horizontal row of followed users to a share dialog so content can be sent to them in
 * chat. When the dialog reports its creation, the helper finds the chat container and recycler
 * view, installs the adapter, takes the dialog's menu listener and requests the follow list.
 * Parsed users are appended to the adapter. Tapping a user marks it sent and passes it to the
 * listener, while the trailing entry opens a user search screen carrying the share fields. The
 * share fields are read only when that entry is tapped, so callers can set them any time before
 * then.
 */
package com.baidu.rap.app.share

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.R
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.share.search.SearchSelectUserActivity
import com.baidu.rap.app.api.ReLoginCallback
import com.baidu.searchbox.SocialEncodeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.ui.widget.glide.GlideRoundTransform

import java.util.ArrayList

import org.json.JSONObject

class ChatShareHelper : CommonShareDialog.LifecycleListener {

    /**
     * Container, adapter, listener and dialog are assigned only in onDialogCreate and stay null
     * before it.
     */
    var container: LinearLayout? = null
        private set
    var adapter: ShareUserAdapter? = null
        private set
    var listener: OnChatClickListener? = null
        private set
    /**
     * Title, text, url and imageUrl are set by the caller and copied into the search intent
     * extras.
     */
    var title: String? = null
    private var recyclerView: RecyclerView? = null
    var text: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var dialog: Dialog? = null
        private set

    /**
     * The adapter is created only when the dialog has a context, but the load still starts without
     * one; its results then reach nothing, because every adapter call is null-safe.
     */
    override fun onDialogCreate(dialog: CommonShareDialog?) {
        this.dialog = dialog
        container = dialog?.findViewById(R.id.share_chat_container)
        recyclerView = container?.findViewById(R.id.share_recycler)
        dialog?.context?.let {
            adapter = ShareUserAdapter(it)
            recyclerView?.setAdapter(adapter)
            recyclerView?.setLayoutManager(LinearLayoutManager(this.dialog?.context, LinearLayoutManager.HORIZONTAL, false))
        }
        listener = dialog?.menuListener

        loadFollowList()
    }

    /**
     * Nothing is released here, so the helper keeps its view and adapter references after
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface?) {
    }

    private fun loadFollowList() {
        // The stored mine_uk preference is decoded before being sent as the uk parameter.
        val user = SocialEncodeUtils.getSocialDecrypt(PreferenceUtils.getString3("mine_uk"), "baiduuid_")
        // Only page 1 is requested, with a page size parameter of 10.
        val request = createFollowListRequest(1, user)
        // If login is needed and succeeds, the LoginCallback2 below calls loadFollowList again.
        MVideoClient.getInstance().call(request, ReLoginCallback(object : MVideoCallback {
            override fun onResponse(data: JSONObject) {
                try {
                    // On code 0, each follow_list item becomes an unsent ShareUserInfo. A missing
                    // data or follow_list object makes the dereference throw, and the catch branch
                    // handles it.
                    if (data.optInt("code") == 0) {
                        val dataObj = data.optJSONObject("data")
                        val jsonArray = dataObj.optJSONArray("follow_list")
                        val realList = ArrayList<ShareUserInfo>()
                        for (i in 0 until jsonArray.length()) {
                            val item = jsonArray.get(i) as JSONObject
                            realList.add(ShareUserInfo(item.optString("name"),
                                    item.optString("avatar"), item.optString("uk"), false))
                        }
                        // The container is shown on success, on a nonzero code and on an
                        // exception. With no users added, the row still holds the trailing "more"
                        // entry.
                        container?.setVisibility(View.VISIBLE)
                        if (jsonArray != null && jsonArray.length() > 0) {
                            adapter?.addUsers(realList)
                        }
                    } else {
                        container?.setVisibility(View.VISIBLE)
                        adapter?.addUsers(null)
                    }
                } catch (e: Exception) {
                    container?.setVisibility(View.VISIBLE)
                    adapter?.addUsers(null)
                }

            }

            // A failed call adds no users and leaves the container's visibility unchanged.
            override fun onFailure(exception: Exception) {
            }


        }, object : LoginCallback2 {
            override fun onSuccess() {
                loadFollowList()
            }

            override fun onCancel() {
            }

        }))
    }

    inner class ShareUserAdapter(private val context: Context) : RecyclerView.Adapter<ShareUserViewHolder>() {

        private val users = mutableListOf<ShareUserInfo>()

        /**
         * Users are appended, never replaced, so a reload after login adds another batch. Null
         * input is ignored.
         */
        public fun addUsers(usersOuter: MutableList<ShareUserInfo>?) {
            if (usersOuter != null) {
                users.addAll(usersOuter)
                notifyDataSetChanged()
            }
        }

        // One extra slot for the trailing "more" entry
        override fun getItemCount(): Int {
            return users.size + 1
        }

        override fun onCreateViewHolder(group: ViewGroup, i: Int): ShareUserViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_share_user, null)
            return ShareUserViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ShareUserViewHolder, position: Int) {
            // The slot just past the last user is the "more" entry. With 3 users, positions 0–2
            // bind users and position 3 binds "more".
            if (position == users.size) {
                viewHolder.avatarView?.setImageResource(R.drawable.icon_share_more)
                viewHolder.nicknameView?.setText(R.string.share_to_chat_more)
                viewHolder.itemView.setOnClickListener {
                    // The extras read the share fields at click time, then the dialog is dismissed
                    // after the activity starts.
                    val i = Intent(dialog?.context, SearchSelectUserActivity::class.java)
                    i.putExtra("title", title)
                    i.putExtra("text", text)
                    i.putExtra("url", url)
                    i.putExtra("imageUrl", imageUrl)
                    dialog?.context?.startActivity(i)
                    dialog?.dismiss()
                }
                // Holders are reused between slots, so the success mark from a user row must be
                // hidden here.
                viewHolder.successView?.setVisibility(View.GONE)
            } else {
                val user = users[position]
                viewHolder.avatarView?.let {
                    // The avatar is center-cropped and then rounded by GlideRoundTransform.
                    Glide.with(context)
                            .load(user.avatar)
                            .centerCrop()
                            .transform(CenterCrop(), GlideRoundTransform(context, 50))
                            .into(it)
                }
                viewHolder.nicknameView?.setText(user.name)
                // Both branches set visibility, because a recycled holder may carry the previous
                // user's state.
                if (user.send) {
                    viewHolder.successView?.setVisibility(View.VISIBLE)
                } else {
                    viewHolder.successView?.setVisibility(View.GONE)
                }
                viewHolder.itemView.setOnClickListener {
                    // The send flag lets each user be sent only once. It is set before the rebind
                    // so the success mark appears, and then the listener receives the user.
                    if (!user.send) {
                        user.send = true
                        // The position captured at bind time stays valid, because users are only
                        // ever appended.
                        notifyItemChanged(position)
                        listener?.onChatClick(user)
                    }
                }
            }
        }

    }

    class ShareUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView? = itemView.findViewById<ImageView>(R.id.item_share_avatar)
        val nicknameView: TextView? = itemView.findViewById<TextView>(R.id.item_share_nickname)
        val successView: ImageView? = itemView.findViewById<ImageView>(R.id.item_share_success)
    }

    /**
     * Equality covers all four fields, including the mutable send flag. The same user therefore
     * compares unequal and hashes differently after being tapped.
     */
    class ShareUserInfo(val name: String, val avatar: String, val uk: String, var send: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other is ShareUserInfo) {
                return name == other.name
                        && avatar == other.avatar
                        && uk == other.uk
                        && send == other.send
            }

            return false
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + avatar.hashCode()
            result = 31 * result + uk.hashCode()
            result = 31 * result + if (send) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ShareUserInfo(name=$name, avatar=$avatar, uk=$uk, send=$send)"
        }

    }

    /**
     * The dialog's menuListener is assigned to this type, so the dialog supplies the receiver for
     * chat taps.
     */
    interface OnChatClickListener {
        fun onChatClick(userInfo: ShareUserInfo)
    }

    /**
     * Builds an interact/followlist request with pn, uk and rn parameters. rn is fixed at 10.
     */
    private fun createFollowListRequest(pn: Int, uk: String): MVideoRequest {
        return object : MVideoRequest {
            override fun getApiName(): String {
                return "interact/followlist"
            }

            override fun getParameters(): List<Pair<String, String>> {
                val list = ArrayList<Pair<String, String>>()
                list.add(Pair.create("pn", pn.toString()))
                list.add(Pair.create("uk", uk))
                list.add(Pair.create("rn", 10.toString()))
                return list
            }
        }
    }
}
