/*
 * Reacts to the result of a room booking request. A status of exactly "1" counts as success and
 * anything else shows a failure toast. On success it shows a first-booking tip once, marks the
 * entity reserved and restyles the button as subscribed.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.RoomAppointmentModel
import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity
import com.baidu.rap.app.prefs.AppPrefs
import common.utils.ResourceHelper

/**
 * 预约房间结果回调
 */
class AppointmentStatusCallback(private val mEntity: AppointmentEntity,
                                private val mBtnSubscribe: TextView) : RoomAppointmentModel.StatusCallBack {
    override fun start(status: String) {
        // TextUtils.equals handles null without throwing, so a null status takes the failure
        // branch.
        if (TextUtils.equals(status, "1")) {
            if (AppPrefs.isAppointmentRoomFirst()) {
                ToastUtil2.showLongToast(R.string.text_appointment_success_first_tip)
                // Clearing the flag right after the toast means the tip appears only on the first
                // successful booking.
                AppPrefs.markAppointmentRoomNotFirst()
            }
            // If this is the entity the click listener holds, its value of 1 makes a later tap
            // show the already-reserved toast instead of booking again.
            mEntity.is_reserved = 1
            // The button is made visible in case it was hidden before.
            mBtnSubscribe.visibility = View.VISIBLE
            mBtnSubscribe.setTextColor(ResourceHelper.getColor(R.color.white_40))
            mBtnSubscribe.setBackgroundResource(R.drawable.bg_btn_subscribed_room)
            mBtnSubscribe.setText(ResourceHelper.getString(R.string.room_subscribed))
        } else {
            ToastUtil2.showLongToast(R.string.text_appointment_fail)
        }
    }
}
