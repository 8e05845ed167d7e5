/*
 * Routes a chat link to the IM chat screen for the peer named in the link's "params" JSON. handle
 * stores that peer in fields and then runs checkLoginAndOpenChat. It runs it right away, or, when
 * the app has no usable screen on top, it first starts MainActivity and runs it 1000 ms later.
 * checkLoginAndOpenChat makes sure the account is logged in and then calls openChat. When it has
 * to log in first, it also runs IM login and waits for IM success before calling openChat.
 * openChat reads the fields when it runs, so it uses whatever the latest handle call stored.
 */
package com.baidu.rap.app.scheme.handlers

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.text.TextUtils
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.android.imsdk.utils.Utility
import com.baidu.android.pushservice.hwproxy.HwNotifyActivity
import com.baidu.android.pushservice.mzproxy.MzNotifyActivity
import com.baidu.android.pushservice.opproxy.OpNotifyActivity
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager
import com.baidu.rap.meta.annotation.RouteTarget
import com.im.impush.im.LoginStateListener
import com.im.impush.im.ShareViewModel
import com.im.impush.im.ui.activity.ActivityChat
import com.im.impush.im.util.ImConstants
import com.vivo.push.sdk.LinkProxyClientActivity
import common.utils.LogUtils2
import common.utils.MainThreadUtils
import common.utils.ResourceHelper
import org.json.JSONObject

/**
 * 直接聊天方案路由
 * 需要做的工作：
 * 1、登录账号
 * 2、登录IM:调用ShareViewModel的init方法登录IM，接着在setLoginListener中添加Im登录的一些回调
 * 3、跳转Im画面
 */
@RouteTarget(
        module = "/detail",
        page = "chat")
/**
 * Handles the chat route. The peer's uk and nick come from the "params" JSON query value. They are
 * kept in fields and are cleared at the start of handle, so a uri without "params" leaves them
 * null.
 */
class ChatScheme : BaseSchemeHandler() {

    private var userKey: String? = null
    private var nickName: String? = null
    private var uri: Uri? = null

    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        uri = builder.uri
        userKey = null
        nickName = null
        LogUtils2.log("UserChatSchemeMatcher", "mUri:$uri")
        // Returns false only when the builder carries no uri. A uri with no query gives an empty
        // name set, and handling goes on with the peer fields left null.
        val queryParameterNames = uri?.queryParameterNames ?: return false
        for (key in queryParameterNames) {
            if (TextUtils.equals(key, "params")) {
                val params = uri?.getQueryParameter("params")
                if (!TextUtils.isEmpty(params)) {
                    // Malformed JSON makes this constructor throw JSONException, which is not
                    // caught here and leaves handle.
                    val obj = JSONObject(params)
                    // optString gives "" for a missing key, so a params object without "uk" leaves
                    // userKey empty, not null.
                    userKey = obj.optString(UK)
                    nickName = obj.optString(NICK)
                    LogUtils2.log("UserChatSchemeMatcher", "解析，mUK:$userKey")
                    LogUtils2.log("UserChatSchemeMatcher", "解析，mNick:$nickName")
                }
            }
        }
        val currentActivity = ActivityStackManager.getInstance().getTopActivity()
        LogUtils2.log("UserChatSchemeMatcher", "currentActivity:$currentActivity")
        LogUtils2.log("UserChatSchemeMatcher", "getProcessName:" + getProcessName(context))
        // With no app activity on top, or with a push-service proxy activity on top, MainActivity
        // is started first. The chat flow then runs 1000 ms later on the main thread.
        if (currentActivity == null
                || currentActivity is HwNotifyActivity
                || currentActivity is MzNotifyActivity
                || currentActivity is OpNotifyActivity
                || currentActivity is LinkProxyClientActivity) {
            val intent = Intent(context, MainActivity::class.java)
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (context is Activity) {
                // Zero animation resources turn off the transition animation for this start.
                context.overridePendingTransition(0, 0)
            }
            context.startActivity(intent)
            LogUtils2.log("UserChatSchemeMatcher", "进主页")
            //延迟1s处理聊天界面跳转与登录流程
            MainThreadUtils.postDelayed({ checkLoginAndOpenChat(context) }, 1000L)
        } else {
            checkLoginAndOpenChat(context)
        }
        return true
    }

    /**
     * Scans the running processes for the one whose pid matches this process and returns its name.
     * It returns "" if the ActivityManager is unavailable or nothing matches. The result is used
     * only for logging.
     */
    private fun getProcessName(context: Context): String {
        val pid = Process.myPid()
        var processName = ""
        val manager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (manager != null) {
            for (process in manager.runningAppProcesses) {
                if (process.pid == pid) {
                    processName = process.processName
                }
            }
        }
        return processName
    }

    private fun checkLoginAndOpenChat(context: Context) {
        val loginManager = LoginManager.getInstance(context)
        LogUtils2.log("UserChatSchemeMatcher", "IM登录:" + loginManager.isIMLogined)
        LogUtils2.log("UserChatSchemeMatcher", "账号登录:" + SapiLoginHelper.isLoggedIn())
        // Only the account login decides the path here; the IM login state is just logged. A
        // logged-in account opens the chat without checking IM login.
        if (SapiLoginHelper.isLoggedIn()) {
            openChat(context)
        } else {
            //sapi登录
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    //IM登录
                    val mShareViewModel = ShareViewModel()
                    // A fresh ShareViewModel is made after each account login. IM login starts
                    // with init, and openChat runs only once loginSuccess is reported.
                    mShareViewModel.init(context)
                    mShareViewModel.setLoginListener(object : LoginStateListener {
                        override fun loginSuccess() {
                            openChat(context)
                        }

                        override fun loginFail(errorCode: Int) {
                            ToastUtil2.showLongText(ResourceHelper.getString(R.string.text_im_login_fail_retry))
                        }
                    })
                }

                // Cancelling the account login ends the flow silently, without a toast.
                override fun onCancel() {}
            })
        }
    }

    private fun openChat(context: Context) {
        // Stops with a toast when the peer uk equals the current user's uk. TextUtils.equals
        // treats two nulls as equal, so a link without "params" and a user with no uk also end
        // here.
        if (TextUtils.equals(userKey, UserEntity.get().uk)) {
            ToastUtil2.showToastText(ResourceHelper.getString(R.string.text_prohibit_chat_myself))
            return
        }
        // The uid from Utility.transBDUK, not the raw uk, goes into the chat screen's invoker
        // JSON.
        val uid = Utility.transBDUK(userKey)
        LogUtils2.log("UserChatSchemeMatcher", "uid:$uid")
        LogUtils2.log("UserChatSchemeMatcher", "uk：$userKey")
        LogUtils2.log("UserChatSchemeMatcher", "昵称：$nickName")
        val intent = Intent(context, ActivityChat::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A null nickName is passed as "".
        val invokerJson = ImConstants.buildInvokerJson(0, nickName ?: "", uid)
        intent.putExtra(ImConstants.INVOKER_JSON, invokerJson.toString())
        context.startActivity(intent)

    }

    companion object {
        const val UK = "uk"
        const val NICK = "nick"
    }

}
