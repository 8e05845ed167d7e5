/*
 * Turns a LoginStateListener result into a LoginCallback call, forwarding the stored button and
 * entity on success and showing a toast on failure.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.widget.TextView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.app.clubhouse.listener.LoginCallback
import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity
import com.im.impush.im.LoginStateListener

/**
 * 登录IM 回调接口
 */
class LoginIMCallback(private val loginCallback: LoginCallback?,
                      private val btnSubscribe: TextView?,
                      private val entity: AppointmentEntity?) : LoginStateListener {
    override fun loginSuccess() {
        loginCallback?.onLoginIMSuccess(btnSubscribe, entity)

    }

    /**
     * errorCode is ignored, and the LoginCallback is never called here, so the pending action is
     * dropped.
     */
    override fun loginFail(errorCode: Int) {
        ToastUtil2.showLongText("消息登录失败")
    }
}
