/*
 * Binds one room card in a room-discovery list and turns a tap on it into joining that room.
 * onBindViewHolder fills in the room name, the speaker and joined-user counts, up to two user
 * avatars with identity labels, and a nested list of users built by UserSpeakAdapter, which marks
 * the users who appear in the speaker list. A tap runs login, which makes sure the account is
 * signed in and starts the login flow if it is not. It then runs loginIM, which signs in to IM
 * through the activity's ImPushViewModel when needed and finally opens the join-room scheme with
 * the room id. The card must be hosted in a ClubHouseMainActivity for the IM step to work.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.baidu.android.imsdk.account.LoginManager
import com.baidu.hao123.framework.widget.ToastUtil
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.FindRoomEntity
import com.baidu.rap.app.clubhouse.model.entity.RoomUserEntity
import com.baidu.rap.app.login.LoginCallback2 as LoginCallback
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.widget.PressTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.im.impush.im.ImPushLoginListener
import com.im.impush.im.ImPushViewModel

import common.adapter.BaseItemHolder
import common.utils.LogUtil
import common.utils.ResourceUtil

/**
 * Holds no fields of its own; every view is looked up by id on each bind.
 */
class FindRoomHolder(itemView: View) : BaseItemHolder<BaseEntity>(itemView) {

    companion object {
        private const val TAG = "FindRoomHolder"
    }

    override fun onBindViewHolder(entity: BaseEntity?, position: Int) {
        // Other entity types are ignored, so the row stays as it was last bound.
        if (entity !is FindRoomEntity) {
            return
        }
        val tvRoomName = itemView.findViewById<TextView>(R.id.tvRoomName)
        val tvTalkingNumber = itemView.findViewById<TextView>(R.id.tvTalkingNumber)
        val findRoomEntity: FindRoomEntity = entity

        tvRoomName.text = findRoomEntity.room_name

        // Null, zero or negative counts all show "0"; positive values go through
        // CommonUtils.formatCount.
        findRoomEntity.speaker_num?.let {
            if (it.toInt() > 0) {
                tvTalkingNumber.text = CommonUtils.formatCount(it.toLong())
            } else {
                tvTalkingNumber.text = "0"
            }
        } ?: kotlin.run {
            tvTalkingNumber.text = "0"
        }

        var speakingList = findRoomEntity.speaker_list
        var userList = findRoomEntity.user_list
        var recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)

        // A null or empty speaker list hides the nested list. Only a non-null list gets a new
        // adapter and layout manager, so with null the old ones stay attached but hidden.
        if (speakingList == null) {
            recyclerView.visibility = View.GONE
        } else {
            if (speakingList.size == 0) {
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
            }

            LogUtil.debug(TAG, "speakingList:${speakingList.size}")
            // The adapter rows come from user_list, not from the speaker list, which is only used
            // to mark matching users. If user_list is null the adapter is null and the list shows
            // nothing.
            val userSpeakAdapter = userList?.let { UserSpeakAdapter(it) }
            userSpeakAdapter?.setSpeaks(speakingList)

            // A fresh layout manager is set on every bind, because RecyclerView needs one before
            // it can lay out the adapter.
            recyclerView.layoutManager = FixLinearLayoutManager(context)
            recyclerView.adapter = userSpeakAdapter
            // Touches on the nested list are passed to the item view's own onTouchEvent, and the
            // listener returns that result. When the item view consumes the event, the
            // RecyclerView does not handle it itself.
            recyclerView.setOnTouchListener { v, event ->
                itemView.onTouchEvent(event)
            }
        }

        var constraintUserCover = itemView.findViewById<View>(R.id.constraintUserCover)
        var imageCoverSecond: SimpleDraweeView = itemView.findViewById(R.id.imageCoverSecond)
        var userLabelViewSecond: SimpleDraweeView = itemView.findViewById(R.id.userLabelViewSecond)
        var imageCoverFirst: SimpleDraweeView = itemView.findViewById(R.id.imageCoverFirst)
        var userLabelViewFirst: SimpleDraweeView = itemView.findViewById(R.id.userLabelViewFirst)
        // With two or more users, both avatar slots are filled from indexes 0 and 1. With one
        // user, the first slot is filled and the second is left INVISIBLE so the layout keeps its
        // space. An empty list hides the whole cover group. For example, three users show users 0
        // and 1 only.
        if (userList == null) {
            constraintUserCover.visibility = View.GONE
        } else {
            constraintUserCover.visibility = View.VISIBLE
            if (userList.size >= 2) {
                imageCoverSecond.visibility = View.VISIBLE
                imageCoverSecond.setImageURI(userList!![1].avatar)
                // A missing identity label hides the badge with INVISIBLE rather than GONE, so the
                // avatar layout does not shift.
                if (TextUtils.isEmpty(userList!![1].identity_label)) {
                    userLabelViewSecond.visibility = View.INVISIBLE
                } else {
                    userLabelViewSecond.visibility = View.VISIBLE
                    userLabelViewSecond.setImageURI(userList!![1].identity_label)
                }

                imageCoverFirst.visibility = View.VISIBLE
                imageCoverFirst.setImageURI(userList!![0].avatar)
                if (TextUtils.isEmpty(userList!![0].identity_label)) {
                    userLabelViewFirst.visibility = View.INVISIBLE
                } else {
                    userLabelViewFirst.visibility = View.VISIBLE
                    userLabelViewFirst.setImageURI(userList!![0].identity_label)
                }
            } else if (userList.size == 1) {
                imageCoverSecond.visibility = View.INVISIBLE
                userLabelViewSecond.visibility = View.INVISIBLE

                imageCoverFirst.visibility = View.VISIBLE
                imageCoverFirst.setImageURI(userList!![0].avatar)
                if (TextUtils.isEmpty(userList!![0].identity_label)) {
                    userLabelViewFirst.visibility = View.INVISIBLE
                } else {
                    userLabelViewFirst.visibility = View.VISIBLE
                    userLabelViewFirst.setImageURI(userList!![0].identity_label)
                }
            } else {
                constraintUserCover.visibility = View.GONE
            }
        }

        var tvJoinUserNumber = itemView.findViewById<TextView>(R.id.tvJoinUserNumber)

        // Follows the same rule as speaker_num: a null, zero or negative count shows "0". Any
        // exception thrown while reading or formatting the count also falls back to "0".
        try {
            findRoomEntity.user_num?.let {
                if (it.toInt() > 0) {
                    tvJoinUserNumber.text = CommonUtils.formatCount(it.toLong())
                } else {
                    tvJoinUserNumber.text = "0"
                }
            } ?: kotlin.run {
                tvJoinUserNumber.text = "0"
            }
        } catch (ex: Exception) {
            tvJoinUserNumber.text = "0"
        }

        var constraintLayout = itemView.findViewById<View>(R.id.constraintFindRoomItem)
        // The click checks sign-in before calling login, which checks it again; cancelling this
        // first login flow does nothing.
        constraintLayout.setOnClickListener {
            if (SapiLoginHelper.isLoggedIn()) {
                login(findRoomEntity.room_id)
            } else {
                LoginFlow.startLogin(context, object : LoginCallback {
                    override fun onSuccess() {
                        login(findRoomEntity.room_id)
                    }

                    override fun onCancel() {

                    }
                })
            }
            // These debug logs run on every tap right after the login branch is started, whether
            // or not the login completes.
            LogUtil.debug(TAG, "entity:$findRoomEntity")
            LogUtil.debug(TAG, "房间ID:${findRoomEntity.room_id}")
            LogUtil.debug(TAG, "position:$position")
        }

    }


    /**
     * Runs loginIM with the room id once the account is signed in; otherwise it starts the login
     * flow and shows a toast if that flow is cancelled. A null roomId is inserted into the scheme
     * as the text null.
     */
    fun login(roomId: String?) {
        if (SapiLoginHelper.isLoggedIn()) {
            loginIM(roomId)
        } else {
            LoginFlow.startLogin(context, object : LoginCallback {
                override fun onSuccess() {
                    loginIM(roomId)
                }

                override fun onCancel() {
                    ToastUtil.showToast("登录失败")
                }
            })
        }
    }

    /**
     * Opens the join-room scheme for roomId. It first signs in to IM when the account is signed in
     * but the IM LoginManager reports that IM is not logged in.
     */
    private fun loginIM(roomId: String?) {
        var imTypeList = mutableListOf<Int>()
        imTypeList.add(19)
        val loginManager = LoginManager.getInstance(context.applicationContext)
        val isLogined = loginManager.isIMLogined
        if (SapiLoginHelper.isLoggedIn() && !isLogined) {
            // The cast requires the holder's context to be a ClubHouseMainActivity; any other
            // context throws ClassCastException here.
            var activity = context as ClubHouseMainActivity
            // The ViewModel is scoped to that activity, so every holder in it gets the same
            // ImPushViewModel instance.
            var viewModelProvider = ViewModelProvider(activity)
            var imPushViewModel = viewModelProvider.get(ImPushViewModel::class.java)
            // The listener is set before login is called so that the result reaches it. The room
            // opens only on loginSuccess, and loginFial shows a toast.
            imPushViewModel.setLoginListener(object : ImPushLoginListener {
                override fun loginSuccess() {
                    SchemeLauncher.open(context, "bdhiphop://live/clubHouse/joinRoom?roomId=$roomId")
                }

                override fun loginFial() {
                    ToastUtil.showToast("消息登录失败")
                }
            })
            imPushViewModel.login(activity)
        } else {
            SchemeLauncher.open(context, "bdhiphop://live/clubHouse/joinRoom?roomId=$roomId")
        }
    }


    /**
     * Styles a subscribe button as subscribed, with the subscribed label, color_999999 text and
     * the subscribed background drawable; unSubTextStyle below restores the unsubscribed label,
     * color and background.
     */
    private fun subTextStyle(subscribeView: PressTextView) {
        subscribeView.text = ResourceUtil.getString(R.string.text_subscribed)
        subscribeView.setTextColor(ResourceUtil.getColor(R.color.color_999999))
        subscribeView.background =
            ResourceUtil.getDrawable(R.drawable.bg_btn_find_room_subscribe)
    }

    private fun unSubTextStyle(subscribeView: PressTextView) {
        subscribeView.text = ResourceUtil.getString(R.string.text_subscribe)
        subscribeView.setTextColor(ResourceUtil.getColor(R.color.color_050505))
        subscribeView.background = ResourceUtil.getDrawable(R.drawable.bg_btn_find_room_unsubscribe)
    }

    /**
     * Nested adapter that lists room users with the person-info item layout. setSpeaks must be
     * called before rows are bound for the speaker icons to appear.
     */
    class UserSpeakAdapter(data: ArrayList<RoomUserEntity>) :
        BaseQuickAdapter<RoomUserEntity, BaseViewHolder>(
            R.layout.layout_item_find_room_person_info,
            data
        ) {

        /**
         * Speakers to highlight. It stays null until setSpeaks is called, and then no row gets the
         * icon.
         */
        private var speakingList: ArrayList<RoomUserEntity>? = null

        fun setSpeaks(speaks: ArrayList<RoomUserEntity>) {
            speakingList = speaks;
        }

        // Show at most three users
        override fun getDefItemCount(): Int {
            // With five users super returns 5 and this returns 3; with two users it returns 2.
            var itemCount = super.getDefItemCount()
            return if (itemCount > 3) 3 else itemCount
        }

        protected override fun convert(
            holder: BaseViewHolder, item: RoomUserEntity
        ) {
            holder.setText(R.id.tvUserName, item.nickname)
            // The end drawable is cleared first because rows are recycled; without this, a row
            // that once showed the talk icon for a speaker would keep it.
            holder.getView<TextView>(R.id.tvUserName)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            speakingList?.let {
                var length: Int;
                // Every speaker is compared, wherever it sits in the speaker list.
                // Users are matched by uk.
                length = it.size
                // A match puts the talk icon in the right-hand drawable slot. A user with no match
                // keeps the cleared state set above.
                for (i in 0 until length) {
                    if (item.uk == it?.get(i)?.uk) {
                        holder.getView<TextView>(R.id.tvUserName)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                getContext().getResources().getDrawable(R.drawable.icon_talk_num),
                                null
                            )
                    }
                }
            }

        }


    }


}
