/*
 * Binds a scheduled-room card from an AppointmentEntity. The card shows the room name, date and
 * time, a foldable description, a horizontal list of hosts, the reservation count and a reserve
 * button. A tap on the button passes through login() and then appointmentRoom(). That request, on
 * status "1", sets is_reserved on the shared entity and restyles the button through
 * reservationView(). Because the entity object itself is changed, later rebinds of the same entity
 * also draw it as reserved.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.log.CHUBCLog
import com.baidu.rap.app.clubhouse.model.RoomAppointmentModel
import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.utils.NotifyDialogUtil
import com.baidu.rap.app.clubhouse.view.adapter.UserAdapter
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.prefs.AppPrefs
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.pridatec.image.CommentHelper
import com.pridatec.view.FoldableTextView

import common.adapter.BaseFeedHolder
import common.utils.LogUtils2
import common.utils.NetworkUtil
import common.utils.ResourceHelper

class RoomAppointmentFeedHolder(itemView: View) : BaseFeedHolder<BaseEntity>(itemView) {

    companion object {
        private const val TAG = "RoomAppointmentFeedHolder"
    }

    override fun onBindViewHolder(entity: BaseEntity?, position: Int) {
        if (entity !is AppointmentEntity) {
            return
        }
        val roomName: TextView = itemView.findViewById(R.id.tvRoomName)
        val time = itemView.findViewById<TextView>(R.id.tvTime)
        val description = itemView.findViewById<FoldableTextView>(R.id.tvDescription)
        val appointmentView = itemView.findViewById<TextView>(R.id.appointmentView)
        roomName.text = entity.room_name
        // Date and time are joined with one space.
        time.text = "${entity.date_string} ${entity.time_string}"
        dynamicDescription(entity, description)
        reservationView(appointmentView, entity)
        // The listener is replaced on every bind, so it always captures this bind's entity and
        // never the one a reused view held before.
        appointmentView?.setOnClickListener {
            // Taps that come too quickly after the previous one are dropped, so no duplicate
            // reservation requests are sent.
            if (CommentHelper.isRapidRepeat()) {
                return@setOnClickListener
            }
            login(appointmentView, entity)
            // The click is logged for each accepted tap, before and regardless of the login or
            // request outcome.
            CHUBCLog.clickAppointment(entity.room_id)
        }
        val title = itemView.findViewById<TextView>(R.id.tvTitle)
        if (entity.isFirst) {
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }
        val host_list = entity.host_list
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        // A null host_list gives a null adapter, which clears any hosts left on a reused view.
        val adapter = if (host_list != null) UserAdapter(host_list) else null
        val linearLayoutManager = FixLinearLayoutManager(context)
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(adapter)
        val tvAppointmentUserNumber =
            itemView.findViewById<TextView>(R.id.tvListeningNumber)
        val divider = itemView.findViewById<View>(R.id.divider)
        LogUtils2.d(TAG, "预约人数：" + entity.appointment_number)
        // A null or -1 count hides both the count and its divider. Any other value, including 0,
        // is formatted with CommonUtils.formatCount into the text_appointment_number string.
        if (entity.appointment_number != null) {
            val appointment_number = entity.appointment_number
            if (appointment_number != -1) {
                tvAppointmentUserNumber.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                val s: String = ResourceHelper.getString(R.string.text_appointment_number)
                val s1 = String.format(s, CommonUtils.formatCount((entity.appointment_number ?: 0).toLong()))
                tvAppointmentUserNumber.text = s1
                // The early return skips the two hide calls below.
                return
            }
        }
        tvAppointmentUserNumber.visibility = View.GONE
        divider.visibility = View.GONE
    }



    /**
     * Nothing happens if either argument is null. A logged-in user reserves at once. Otherwise the
     * reservation runs only after a successful login, and a cancelled login shows an error toast.
     */
    private fun login(appointmentView: TextView?, entity: AppointmentEntity?) {
        if (appointmentView != null && entity != null) {
            if (SapiLoginHelper.isLoggedIn()) {
                appointmentRoom(appointmentView, entity)
            } else {
                LoginFlow.startLogin(context, object : LoginCallback2 {
                    override fun onSuccess() {
                        appointmentRoom(appointmentView, entity)
                    }

                    override fun onCancel() {
                        ToastUtil2.showLongText(ResourceHelper.getString(R.string.login_error))
                    }
                })
            }
        }
    }

    private fun appointmentRoom(btnSubscribe: TextView?, entity: AppointmentEntity) {
        if (btnSubscribe == null) {
            return
        }
        // Any value other than 1, including 0, counts as not reserved and sends a request. An
        // already reserved room only shows a toast.
        if (entity.is_reserved != 1) {
            RoomAppointmentModel.requestData(
                entity.room_id,
                object : RoomAppointmentModel.StatusCallBack {
                    override fun start(status: String) {
                        // Only the exact string "1" counts as success; every other status shows
                        // the failure toast.
                        if (TextUtils.equals(status, "1")) {
                            // The first-success tip appears once, because the preference is
                            // flipped right after it is shown.
                            if (AppPrefs.isAppointmentRoomFirst()) {
                                ToastUtil2.showLongToast(R.string.text_appointment_success_first_tip)
                                // 第一次预约提示后，切换不是第一次
                                AppPrefs.markAppointmentRoomNotFirst()
                            }
                            entity.is_reserved = 1
                            reservationView(btnSubscribe, entity)
                        } else {
                            ToastUtil2.showLongToast(R.string.text_appointment_fail)
                        }
                    }
                }
            )
            // This check runs as soon as the request is sent, without waiting for the result. The
            // dialog appears only when notifications are off and the isPushClickNextTime
            // preference is false.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()
                && !AppPrefs.isPushClickNextTime()
            ) {
                // 提示用户开启通知
                NotifyDialogUtil.showNotifyDialog(context)
            }
        } else {
            ToastUtil2.showLongToast(R.string.text_already_reserved)
        }
    }

    private fun reservationView(btnSubscribe: TextView?, entity: AppointmentEntity) {
        if (btnSubscribe == null) {
            return
        }
        // The room's own host (is_mine == 1) never sees the reserve button.
        if (entity.is_mine != 1) {
            btnSubscribe.visibility = View.VISIBLE
        } else {
            btnSubscribe.visibility = View.GONE
        }
        // Unreserved rooms get the green reserve style, and reserved rooms get the dimmed
        // subscribed style.
        if (entity.is_reserved != 1) {
            btnSubscribe.setTextColor(ResourceHelper.getColor(R.color.color_5DFF6C))
            btnSubscribe.setBackgroundResource(R.drawable.bg_green_15_conner)
            btnSubscribe.text = ResourceHelper.getString(R.string.text_appointment_listen)
        } else {
            btnSubscribe.setTextColor(ResourceHelper.getColor(R.color.white_40))
            btnSubscribe.setBackgroundResource(R.drawable.bg_btn_subscribed_room)
            btnSubscribe.text = ResourceHelper.getString(R.string.room_subscribed)
        }
    }

    private fun dynamicDescription(entity: AppointmentEntity, description: FoldableTextView) {
        if (TextUtils.isEmpty(entity.description)) {
            description.visibility = View.GONE
        } else {
            description.visibility = View.VISIBLE
            // The text is laid out for the screen width minus 20dp.
            description.setEmojiText(
                entity.description,
                ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(
                    20f
                )
            )
            description.setOnTextClickListener(object :
                FoldableTextView.OnTextActionListener {
                // Only a tap on the fold tail toggles expand and collapse; plain text taps and
                // at-tag taps do nothing.
                override fun onTailClick(view: View) {
                    description.toggleState()
                }

                override fun onTextClick(view: View) {}
                override fun onAtTagClick(uk: String) {}
            })
        }
    }
}
