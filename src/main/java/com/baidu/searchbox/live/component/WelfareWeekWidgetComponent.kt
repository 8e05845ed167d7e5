/*
 * Shows a welfare-week pendant in the live room, driven by IM push messages, and reports its
 * clicks and exposures through the shared store. The component subscribes to the store on
 * creation. Qualifying push messages are parsed into a widget bean, which decides whether the
 * lazily built decoration view is shown or dismissed, and each change is followed by a pendant
 * refresh. A click routes through the store and sets a flag, so the next resume re-requests user
 * info. Detach dismisses the pendant, and destroy unsubscribes and releases the view.
 */
package com.baidu.searchbox.live.component

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.UserParams
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.formatScheme
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.welfareweek.model.WelfareWidgetBean
import com.baidu.searchbox.live.welfareweek.view.WelfareDecorationView

import org.json.JSONObject

/**
 * 组件：福利周挂件
 *
 * 根据im消息返回弹窗展示
 */
class WelfareWeekWidgetComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * Set by every widget click, even when the bean is null or has no URL. It is cleared at the
     * end of each onResume, so only the first resume after a click can trigger the user-info
     * request.
     */
    var isClicked2H5 = false// 点击查看任务，跳到h5页的标识
    var store: Store<LiveState>? = null

    override fun onCreate() {
        // The store must be fetched before subscribing. While it is null, every dispatch in this
        // class is a no-op.
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * Created on first access from createView, show, dismiss or onDestroy. The listener reads
     * store when it is called, not when the view is created.
     */
    private val view: WelfareDecorationView by lazy {
        WelfareDecorationView(context).apply {
            mWidgetProxyListener = object : WelfareDecorationView.IWidgetProxyListener {
                override fun onWidgetClick(bean: WelfareWidgetBean?) {
                    isClicked2H5 = true
                    if (bean != null) {
                        if (TextUtils.isEmpty(bean.mCustomUrl)) {
                            return
                        }
                        val schema = bean.mCustomUrl.formatScheme()
                        // When both screen and skipType equal 1, only the "url" query parameter of
                        // the formatted scheme is opened as a web action titled with the bean
                        // title. If that parameter is missing, no navigation is dispatched, but
                        // the click report still goes out with the unformatted mCustomUrl. Any
                        // other combination sends the whole scheme to the router.
                        if (bean.screen == 1 && bean.skipType == 1) {
                            val uri = Uri.parse(schema)
                            val params = uri.getQueryParameter("url")
                            params?.let {
                                store?.dispatch(
                                    LiveAction.CommonWebAction(
                                        bean.title,
                                        bean.screen,
                                        params,
                                        false
                                    )
                                )
                            }
                        } else {
                            store?.dispatch(LiveAction.RouterAction(schema))
                        }
                        // 点击ubc
                        store?.dispatch(LiveAction.WelfareWidgetUbcAction.WelfareWidgetShowClick(LiveUbc.UBC_CLICK, bean.mCustomUrl))
                    }
                }

                // Exposure is reported even for a null bean, with a null URL.
                override fun onShow(bean: WelfareWidgetBean?) {
                    // 曝光ubc
                    store?.dispatch(LiveAction.WelfareWidgetUbcAction.WelfareWidgetShowClick(LiveUbc.UBC_SHOW, bean?.mCustomUrl))
                }
            }
        }
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                action.data.forEach {
                    // For example, type "107" with serviceType 431 and non-empty taskServiceInfo
                    // passes, while serviceType 430 is skipped. Every qualifying message in one
                    // batch is processed in order, so the last one decides the final show or
                    // dismiss.
                    val isValid =
                        TextUtils.equals(it.type, 107.toString()) && it.data?.serviceType == 431 && !TextUtils.isEmpty(it.data.taskServiceInfo)
                    if (isValid) validate(it)
                }
            }
            is LiveAction.CoreAction.Detach -> {
                dismissWidgetView()
            }

            is LiveAction.MedalAction.UserInfoUpdate -> {
                if (LiveSdkRuntime.isDebug()) {
                    Log.d(">>>>>>", " UserInfoUpdate:" + action.bean.markInfo)
                }
                // Copies the medal list, mark info and join status into the login user info held
                // in state. Nothing is written if any link in the chain is null.
                store?.state?.liveBean?.loginUserInfo?.medalList = action.bean.medalList
                store?.state?.liveBean?.loginUserInfo?.markInfo = action.bean.markInfo
                store?.state?.liveBean?.loginUserInfo?.joinStatus = action.bean.joinStatus
            }

            else -> {
                //nothing
            }
        }

    }

    private fun validate(bean: LiveMessageBean) {
        // Without a liveBean in state, the message is ignored.
        val liveBean = store?.state?.liveBean ?: return
        try {
            // A malformed JSON payload or a parse failure is caught here. The view is then left
            // unchanged and the stack trace is printed only in debug builds.
            val jsonObject = JSONObject(bean.data.taskServiceInfo)
            val mWidgetBean = WelfareWidgetBean.parse(jsonObject)
            mWidgetBean?.run {
                val welfareWeekSwitch = liveBean.funcSwitchInfo?.getLiveSwitch("is_in_activity")
                // Records isDataPendant on the is_in_activity switch before the show decision.
                // onResume later reads this same switch to decide whether to refresh user info.
                welfareWeekSwitch?.isEnable = isDataPendant()
                if (needShow()) {
                    showWidgetView(this)
                } else {
                    dismissWidgetView()
                }
            }
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 从h5页返回后，重新请求用户信息
     */
    override fun onResume() {
        super.onResume()
        // 点击查看任务，跳到h5页的标识
        if (isClicked2H5) {
            // 先判断功能开关是否打开
            val welfareWeekSwitch = store?.state?.liveBean?.funcSwitchInfo?.isSwitchOpen("is_in_activity")
            // A null switch compares unequal to true and counts as closed.
            if (welfareWeekSwitch == true) {
                // The empty-string defaults let the uid check below block the request. roomId and
                // anchorUid may still be sent empty.
                val uid = store?.state?.liveBean?.loginUserInfo?.uid ?: ""
                val roomId = store?.state?.liveBean?.roomId ?: ""
                val anchorUid = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                //  判断是否已登录、uid是否不为空
                if (AccountManager.isLogin() && !TextUtils.isEmpty(uid)) {
                    // 判断是否是fan模式
                    if (store?.state?.liveBean?.isShowFanBaseChat() == false) {
                        // Only an explicit false from isShowFanBaseChat takes this branch. The
                        // other branch adds the group id, which may be null.
                        store?.dispatch(
                            LiveAction.RequestAction(
                                UserParams(
                                    id = uid,
                                    room_type = 0,
                                    is_anchor = 0,
                                    source = 10,
                                    room_id = roomId,
                                    anthorUid = anchorUid)
                            )
                        )
                    } else {
                        // fan模式
                        val groupId = store?.state?.liveBean?.groupId

                        store?.dispatch(
                            LiveAction.RequestAction(
                                UserParams(
                                    id = uid,
                                    room_type = 0,
                                    is_anchor = 0,
                                    source = 10,
                                    room_id = roomId,
                                    anthorUid = anchorUid,
                                    groupId = groupId)
                            )
                        )
                    }
                }
            }

        }
        // Cleared whether or not a request was dispatched.
        isClicked2H5 = false
    }

    /**
     * 根据bean信息展示widget
     */
    private fun showWidgetView(bean: WelfareWidgetBean) {
        // The show flag goes out before the view updates. The pendant refresh then passes the
        // view's position so pendant placement is re-evaluated.
        store?.dispatch(LiveAction.WelfareWeekShow(true))
        view.showWidgetView(bean)
        //触发挂件登台动作
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition() as IPriorityPendant.PendantPosition))
    }

    private fun dismissWidgetView() {
        // Dispatched both on Detach and when a parsed bean says it should not show. The view is
        // hidden and released, then the same position is refreshed.
        store?.dispatch(LiveAction.WelfareWeekShow(false))
        view.let {
            it.hideView()
            it.release()
        }
        //触发挂件下台动作
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition() as IPriorityPendant.PendantPosition))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first means no later state callback reaches the view after release.
        // Accessing view here creates it if it was never built.
        store?.unsubscribe(this)
        view.release()
    }

}
