/*
 * Binds a feed row of reservable rooms as a horizontal list with one card per appointment. Each
 * card shows the room name, date and time, and a reserve button whose look follows is_reserved and
 * which is hidden on one's own rooms. The card's click listeners are handed this adapter, the item
 * and the button. login makes sure IM is signed in before its callback runs, appointmentRoom sends
 * the reservation request only for rooms not yet reserved, and showRoomDetailDialog opens the
 * room's detail dialog.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.baidu.android.imsdk.account.LoginManager
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.listener.LoginCallback
import com.baidu.rap.app.clubhouse.model.RoomAppointmentModel
import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.RoomAppointmentEntity
import com.baidu.rap.app.clubhouse.view.ReservationRoomDetailDialog
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.impush.im.ShareViewModel

import common.adapter.BaseFeedHolder
import common.utils.ResourceHelper

/**
 * The row of reservable rooms (appointment_room_feed): a horizontal list of the entity's
 * appointment_room items, each with its reserve button and a tap that opens the room's detail.
 */
class RoomAppointmentHolder(itemView: View) : BaseFeedHolder<BaseEntity>(itemView) {

    override fun onBindViewHolder(entity: BaseEntity?, position: Int) {
        // Any other entity type leaves the row as it was bound before.
        if (entity !is RoomAppointmentEntity) {
            return
        }
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        // A new horizontal layout manager and adapter are set on every bind, so a recycled row
        // never keeps the previous entity's rooms.
        val layoutManager = FixLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // A null appointment_room list leaves the row with no adapter, so it shows nothing.
        recyclerView.adapter = entity.appointment_room?.let { AppointRoomAdapter(it) }
    }

    class AppointRoomAdapter(data: ArrayList<AppointmentEntity>) :
        BaseQuickAdapter<AppointmentEntity, BaseViewHolder>(R.layout.layout_item_appointment_room_feed, data) {

        override fun convert(holder: BaseViewHolder, item: AppointmentEntity) {
            holder.getView<TextView>(R.id.tvRoomName).text = item.room_name
            // A missing date or time becomes an empty string; with both missing the text is a
            // single space.
            holder.getView<TextView>(R.id.tvTime).text = "${item.date_string ?: ""} ${item.time_string ?: ""}"
            val btnSubscribe = holder.getView<TextView>(R.id.appointmentView)
            // is_mine == 1 hides the button; any other value, null included, shows it.
            btnSubscribe.visibility = if (item.is_mine == 1) View.GONE else View.VISIBLE
            if (item.is_reserved == 1) {
                btnSubscribe.setBackgroundResource(R.drawable.bg_btn_subscribed_room)
                btnSubscribe.text = ResourceHelper.getString(R.string.room_subscribed)
            } else {
                btnSubscribe.setBackgroundResource(R.drawable.bg_green_15_conner)
                btnSubscribe.text = ResourceHelper.getString(R.string.text_appointment_listen)
            }
            // Both listeners get this adapter, so they can reach login, appointmentRoom and
            // showRoomDetailDialog.
            btnSubscribe.setOnClickListener(AppointClickListener(this, item, btnSubscribe))
            holder.itemView.setOnClickListener(RoomDetailClickListener(this, item))
        }

        /**
         * Signs into IM first when the account is signed in and IM is not; otherwise the callback
         * runs at once.
         */
        fun login(loginCallback: LoginCallback?, btnSubscribe: TextView?, entity: AppointmentEntity?) {
            // The IM step runs only for a signed-in account whose IM is not yet signed in; a
            // signed-out account goes straight to the callback.
            if (SapiLoginHelper.isLoggedIn() && !LoginManager.getInstance(context.applicationContext).isIMLogined) {
                // The adapter's context must be a ViewModelStoreOwner, such as an activity, or
                // this cast throws.
                val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(ShareViewModel::class.java)
                // The listener is set before init so that it is already in place when the IM login
                // answers.
                viewModel.setLoginListener(LoginIMCallback(loginCallback, btnSubscribe, entity))
                viewModel.init(context)
            } else {
                loginCallback?.onLoginIMSuccess(btnSubscribe, entity)
            }
        }

        fun appointmentRoom(btnSubscribe: TextView?, entity: AppointmentEntity?) {
            if (btnSubscribe == null || entity == null) {
                return
            }
            // A reserved card's button only shows a toast; no second request is sent.
            if (entity.is_reserved != 1) {
                RoomAppointmentModel.requestData(entity.room_id, AppointmentStatusCallback(entity, btnSubscribe))
            } else {
                ToastUtil2.showLongToast(R.string.text_already_reserved)
            }
        }

        fun showRoomDetailDialog(adapter: AppointRoomAdapter, entity: AppointmentEntity?) {
            if (entity == null) {
                return
            }
            // The dialog gets the adapter as well as the entity, so it can work with the list the
            // card came from.
            val dialog = ReservationRoomDetailDialog(context)
            dialog.updateView(adapter, entity)
            dialog.show()
        }
    }
}
