/*
 * Handles a tap on a room's subscribe button. If the entity is not yet reserved, it makes sure the
 * account is logged in, going through LoginFlow first when needed. It then passes a LoginCallback
 * to adapter.login, and that callback's onLoginIMSuccess asks the adapter to book the room. A room
 * already reserved only shows a toast.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.view.View
import android.widget.TextView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.listener.LoginCallback
import com.baidu.rap.app.clubhouse.log.CHUBCLog
import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper

/**
 * 预约点击
 */
class AppointClickListener(private val adapter: RoomAppointmentHolder.AppointRoomAdapter,
                          private val entity: AppointmentEntity,
                          private val btnSubscribe: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is logged with the room id before any check, so taps on reserved rooms are
        // counted as well.
        CHUBCLog.clickAppointment(entity.room_id)
        val isAppointMent = entity.is_reserved
        // Null counts as not reserved, and only exactly 1 counts as reserved; for example 0 or 2
        // go on to booking.
        if (isAppointMent == null || isAppointMent != 1) {
            if (SapiLoginHelper.isLoggedIn()) {
                adapter.login(object : LoginCallback {
                    override fun onLoginIMSuccess(btnSubscribe: TextView?,
                                                  entity: AppointmentEntity?) {
                        // This uses the button and entity handed back through the callback, not
                        // the listener's own fields.
                        adapter.appointmentRoom(btnSubscribe, entity)
                    }
                }, btnSubscribe, entity)
            } else {
                // When logged out, the same adapter.login chain runs only after LoginFlow reports
                // success.
                LoginFlow.startLogin(adapter.context, object : LoginCallback2 {
                    override fun onSuccess() {
                        adapter.login(object : LoginCallback {
                            override fun onLoginIMSuccess(btnSubscribe: TextView?,
                                                          entity: AppointmentEntity?) {
                                adapter.appointmentRoom(btnSubscribe, entity)
                            }
                        }, btnSubscribe, entity)
                    }

                    // Cancelling the login does nothing, so the click is simply dropped.
                    override fun onCancel() {

                    }
                })
            }
        } else {
            ToastUtil2.showLongToast(R.string.text_already_reserved)
        }
    }

}
