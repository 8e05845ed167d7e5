/*
 * Opens a room's detail dialog on click, after the same login chain used for booking. Logged-in
 * users go straight to adapter.login, while others go through LoginFlow first. Unlike booking,
 * there is no reserved check. Null is passed as the button because no view is updated.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.view.View
import android.widget.TextView
import com.baidu.rap.app.clubhouse.listener.LoginCallback
import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper

/**
 * 房间详情点击
 */
class RoomDetailClickListener(private val adapter: RoomAppointmentHolder.AppointRoomAdapter,
                             private val entity: AppointmentEntity) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (SapiLoginHelper.isLoggedIn()) {
            adapter.login(object : LoginCallback {
                override fun onLoginIMSuccess(btnSubscribe: TextView?,
                                              entity: AppointmentEntity?) {
                    // entity here is the callback's parameter, which shadows the listener's field
                    // of the same name.
                    adapter.showRoomDetailDialog(adapter, entity)
                }
            }, null, entity)
        } else {
            LoginFlow.startLogin(adapter.context, object : LoginCallback2 {
                override fun onSuccess() {
                    adapter.login(object : LoginCallback {
                        override fun onLoginIMSuccess(btnSubscribe: TextView?,
                                                      entity: AppointmentEntity?) {
                            adapter.showRoomDetailDialog(adapter, entity)
                        }
                    }, null, entity)
                }

                // Cancelling the login drops the click, so no dialog opens.
                override fun onCancel() {

                }
            })
        }
    }
}
