/*
 * Callback for a successful IM login, given the subscribe button and appointment entity.
 */
package com.baidu.rap.app.clubhouse.listener

import android.widget.TextView

import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity

interface LoginCallback {
    /**
     * im登录成功
     */
    fun onLoginIMSuccess(btnSubscribe: TextView?, entity: AppointmentEntity?)
}
