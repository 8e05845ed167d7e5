/*
 * Handles a live-room link by reading roomId from the "params" JSON and entering that room after
 * login. If the account is logged in but IM is not, it registers an IM login listener and starts
 * IM login. On success that listener enters the room through LiveRoomManager.enterRoom with the
 * full params. Otherwise it calls LiveRoomManager.joinRoom without params. The pendingEnter flag
 * keeps the listener from entering more than once.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.fortune.live.LiveRoomManager
import com.baidu.hao123.framework.manager.ActivityStack
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.live.utils.LiveRoomUtil
import com.baidu.rap.Application
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.meta.annotation.RouteTarget
import com.im.impush.im.LoginStateListener
import com.im.impush.im.ShareViewModel
import org.json.JSONObject

/**
 * 进入m直播间方案
 */
@RouteTarget(module = "/enterStreamRoom", page = "live")
class LiveRoomScheme : BaseSchemeHandler() {

    private var pendingEnter: Boolean = false

    override fun handle(context: Context, builder: SchemeBuilder): Boolean {
        // Runs before any check, so links rejected below still leave LiveRoomUtil disabled.
        LiveRoomUtil.setEnabled(false)
        val params = builder.uri.getQueryParameter("params")
        // A missing or malformed params value makes the JSONObject constructor throw, and handle
        // returns false.
        val roomId = try { JSONObject(params).optString("roomId") } catch (e: Exception) { return false }
        if (TextUtils.isEmpty(roomId)) {
            return false
        }
        if (SapiLoginHelper.isLoggedIn()) {
            enterRoom(roomId, "hiphop", context, params.toString())
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    enterRoom(roomId, "hiphop", context, params.toString())
                }

                // Cancelling the account login shows a toast and does not enter the room.
                override fun onCancel() {
                    ToastUtil2.showLongText("登录失败")
                }
            })
        }
        return true
    }

    private fun enterRoom(roomId: String, source: String?, context: Context, params: String?) {
        pendingEnter = true
        val list = ArrayList<Int>()
        list.add(19)
        val loginManager = LoginManager.getInstance(context)
        val isIMLogined = loginManager.isIMLogined
        // By this point the account login has normally succeeded, so the check comes down to
        // whether IM is logged in.
        if (SapiLoginHelper.isLoggedIn() && !isIMLogined) {
            //sapi登录ok情况下，message im需要去登录
            val mShareViewModel = ShareViewModel()
            mShareViewModel.setLoginListener(object : LoginStateListener {
                override fun loginSuccess() {
                    // pendingEnter is cleared after the first entry, so any later loginSuccess
                    // does nothing.
                    if (pendingEnter) {
                        LiveRoomManager.enterRoom(context, roomId, source, params)
                        pendingEnter = false
                    }
                }

                override fun loginFail(errorCode: Int) {
                    // Error codes 8010 and 1005 are ignored: no toast is shown and pendingEnter
                    // stays true, so a later success still enters the room.
                    if (errorCode == 8010 || errorCode == 1005) {
                        return
                    }
                    ToastUtil2.showLongText("消息登录失败")
                    pendingEnter = false
                    val activityStack = ActivityStack.getInstance()
                    // An empty activity stack starts MainActivity from the application context
                    // with NEW_TASK, so the app is left with a screen.
                    if (activityStack.peekBottom() == null) {
                        val intentToMain = Intent(Application.getApplicationInstance(), MainActivity::class.java)
                        intentToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Application.getApplicationInstance().startActivity(intentToMain)
                    }
                }
            })
            // The listener is set before init, so callbacks raised by init reach it.
            mShareViewModel.init(context)
        } else {
            // Used when IM is already logged in or the account is not logged in; the params string
            // is not passed on.
            LiveRoomManager.joinRoom(context, roomId, source)
            pendingEnter = false
        }
    }

}
