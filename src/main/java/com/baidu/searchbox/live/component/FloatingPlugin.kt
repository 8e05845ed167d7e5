/*
 * Connects the live room's player and store to a floating-window mode. When the host stops, the
 * player switches to floating mode if every check in isNeedSwitchFloating passes, and when the
 * host starts, it switches back to normal. On the player Created action the plugin builds a
 * floating context, registers it on the player, and gives a viewable RecyclePlayer its own
 * FrameLayout. requestPermission shows the FloatingService guide dialog. The dialog's result and
 * cancel listeners record the auth state and report the click, and on an unknown result or a
 * cancel they also turn off the floating setting and dispatch a normal back. The store
 * subscription lasts from onCreate to onDestroy.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.floating.IFloatingPlayerContext
import com.baidu.searchbox.live.floating.LiveFloatingContext
import com.baidu.searchbox.live.floating.LiveFloatingData
import com.baidu.searchbox.live.floating.LivePaymentFloating
import com.baidu.searchbox.live.floating.layer.LiveFloatLayer
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.interfaces.service.FloatingService
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.player.RecyclePlayer
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.service.impl.FloatingPlayServiceImpl
import com.baidu.searchbox.live.utils.LiveAbUtils
import com.baidu.searchbox.live.utils.LivePreferenceUtils
import com.baidu.searchbox.live.utils.getLiveFloatingStatueFromSetting
import com.baidu.searchbox.live.utils.setLiveFloatingStatueFromSetting
import com.baidu.searchbox.live.utils.LiveUbc

class FloatingPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in onCreate and null before it; the permission listeners read the room id through it.
     */
    var store: Store<LiveState>? = null
    /**
     * Set only when the player Created action arrives, so the switch methods and context lookups
     * do nothing until then.
     */
    private var player: LivePlayer? = null
    /**
     * Both callbacks set the auth state to true and set the static floatFromRequestPermission
     * flag, which requestPermissionOrSwitchToFloating resets to false.
     */
    private val resultListener = object: FloatingService.OnPermissionResultListener{
        override fun onResultSuccess() {
            // Falls back to "0" when the store, state or liveBean is null, so the report always
            // gets a room id.
            val roomId = store?.state?.liveBean?.roomId ?: "0"
            reportFloatingAuthClickOpen(roomId)
            setAuthState(true)
            LiveFloatLayer.floatFromRequestPermission = true
        }

        // Starts like onResultSuccess, then turns the floating setting off, shows the
        // not-supported toast and leaves the room with a normal back.
        override fun onResultUnknown() {
            val roomId = store?.state?.liveBean?.roomId ?: "0"
            reportFloatingAuthClickOpen(roomId)
            setAuthState(true)
            LiveFloatLayer.floatFromRequestPermission = true
            setLiveFloatingStatueFromSetting(context, false)
            showFloatingNotSupport(context)
            dispatchBack()
        }
    }
    /**
     * Sets the auth state to true even on cancel, so later calls do not show the dialog again. It
     * also turns the setting off, so isNeedSwitchFloating then fails at the setting check.
     */
    private val cancelListener = object: FloatingService.OnPermissionCancelListener{
        override fun onCancel() {
            val roomId = store?.state?.liveBean?.roomId ?: "0"
            setAuthState(true)
            setLiveFloatingStatueFromSetting(context, false)
            reportFloatingAuthClickLater(roomId)
            dispatchBack()
        }
    }

    /**
     * Both services are looked up once, when the plugin is built, and may be null; every use goes
     * through a safe call.
     */
    private val toastImpl: ToastService? =
        ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?

    private val floatingService: FloatingService? =
        ServiceManager.getService(FloatingService.SERVICE_REFERENCE) as FloatingService?

    override fun onCreate() {
        // Subscribing here is what lets the player Created action reach subscribe and set the
        // player.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onStart() {
        // Has an effect only after a floating context has been registered on the player.
        this.switchToNormal()
    }

    override fun onStop() {
        // Switches to floating only when isNeedSwitchFloating returns true; otherwise leaving the
        // page does nothing here.
        this.switchToFloating()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Callback managers are released only when the player is still in floating mode; a
        // RecyclePlayer keeps its own callbackManager, other players use playerCallbackManager.
        if (this.player != null && this.player!!.isFloatingMode) {
            if (this.player is RecyclePlayer) {
                (this.player as RecyclePlayer).callbackManager?.release()
            } else {
                this.player?.playerCallbackManager?.release()
            }
        }
        // Unsubscribing last stops any further actions from reaching a destroyed plugin.
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.PlayerAction.Created -> {
                // If there is no liveBean, no context is registered and the player field stays
                // unchanged.
                state.liveBean?.let {
                    val playerContext: LiveFloatingContext =
                        if (it.isPayServiceOpen && !it.isLivePaid) {
                            LivePaymentFloating(store as? LiveStore, it)
                        } else {
                            LiveFloatingContext(store as? LiveStore, it)
                        }
                    // The player comes from LivePlayerService in the plugin manager and may be
                    // null if that service is missing.
                    val service = manager.getService(LivePlayerService::class.java)
                    this.player = service?.getPlayer()

                    // Only a viewable RecyclePlayer gets a fresh FrameLayout container and is
                    // handed to the context.
                    if (this.player is RecyclePlayer &&
                        (this.player as RecyclePlayer).isIPlayerViewable
                    ) {
                        // 悬浮窗模式使用独立的渲染容器
                        (this.player as RecyclePlayer).setContainerView(
                            FrameLayout(context))
                        playerContext.setLivePlayer(this.player as RecyclePlayer)
                    }

                    // Registering under IFloatingPlayerContext is what lets switchToNormal,
                    // switchToFloating and the login dismiss find this context later.
                    this.player?.registerContext(IFloatingPlayerContext::class.java, playerContext)
                    this.switchToNormal()
                }
            }
            is LiveAction.LoginAction.Result -> {
                // After a login result, the floating context is dismissed with true.
                this.player?.getPlayerContext(IFloatingPlayerContext::class.java)?.dismiss(true)
            }
        }
    }

    override fun injectService() {
        // Exposes this plugin to other components through FloatingPlayService.
        this.manager.registerService(FloatingPlayService::class.java, FloatingPlayServiceImpl(this))
    }

    private fun switchToNormal() {
        this.player?.getPlayerContext(IFloatingPlayerContext::class.java)?.switchToNormal()
    }

    private fun switchToFloating() {
        // The panels are hidden before the player enters floating mode.
        if (isNeedSwitchFloating()) {
            this.store?.dispatch(LiveAction.PanelVisibleAction.Hide)
            this.player?.getPlayerContext(IFloatingPlayerContext::class.java)?.switchToFloating()
            // The posted task runs after the current main-thread message and reads liveBean again,
            // so nothing is recorded if it is null by then.
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.post(object: Runnable {
                override fun run() {
                    store?.state?.liveBean?.let {
                        LiveFloatingData.setExitLiveBean(it)
                        LiveUbc.getInstance().beginFloatingTiming()
                    }
                }
            })
        }
    }

    /**
     * 是否需要切换到悬浮窗
     */
    fun isNeedSwitchFloating(): Boolean {
        // Checks run in order: AB switch, playing, not already floating, setting on, auth state,
        // then system permission; the first one that fails returns false.
        if (!LiveAbUtils.floatingEnable()) {
            return false
        }
        //未开播，不展示
        if (player == null ||
            !player!!.isPlaying) {
            return false
        }
        //已经是悬浮窗，无需再切换
        if (this.player?.isFloatingMode == true) {
            return false
        }
        //总开关没开，不展示
        if (!getLiveFloatingStatueFromSetting(context)){
            return false
        }
        //授权弹窗开关开了没
        if (!getAuthState()) {
            return false
        }
        //是否有悬浮权限
        return floatingService?.checkPermission(context) == true
    }

    /**
     * 是否需要申请权限
     */
    fun requestPermissionOrSwitchToFloating(): Boolean {
        // Returns true only when the guide dialog was requested; returns false when the auth state
        // is already true.
        LiveFloatLayer.floatFromRequestPermission = false
        if (!getAuthState()) {
            requestPermission()
            return true
        }
        return false
    }

    /**
     * 是否 需要 悬浮窗权限
     */
    fun needAlertFloatingPermission(): Boolean {
        // Unlike requestPermissionOrSwitchToFloating, this asks only when the AB switch and the
        // setting are both on and the auth state is still false.
        val liveAbFloatingEnable = LiveAbUtils.floatingEnable()
        val liveFloatingStatueFromSetting = getLiveFloatingStatueFromSetting(context)
        val floatingAutState = getAuthState()
        if (liveAbFloatingEnable &&
            liveFloatingStatueFromSetting &&
            !floatingAutState) {
            requestPermission()
            return true
        }
        return false
    }
    /**
     * 是否能 切换到悬浮窗
     */
    fun canSwitchFloatingMode(): Boolean {
        // A lighter check than isNeedSwitchFloating: it skips the floating-mode, auth-state and
        // system-permission checks.
        val isPlaying = player?.isPlaying ?: false
        return isPlaying &&
                LiveAbUtils.floatingEnable() &&
                isSettingsFloatingEnable()
    }
    /**
     * 判断悬浮窗开关是否开启
     */
    private fun isSettingsFloatingEnable(): Boolean {
        return getLiveFloatingStatueFromSetting(context)
    }
    /**
     * 不支持 悬浮窗
     */
    fun showFloatingNotSupport(context: Context) {
        // The message comes from the liveshow_floating_not_support string, passed with the value 5
        // to showToastBottom.
        toastImpl?.showToastBottom(
            context,
            context.getString(R.string.liveshow_floating_not_support),
            5)
    }
    /**
     * 申请权限
     */
    private fun requestPermission() {
        // Only an Activity context can host the dialog; with any other context nothing happens,
        // including the report and the preference write.
        val activity = context as? Activity
        if (activity != null) {
            val roomId = store?.state?.liveBean?.roomId ?: "0"
            reportFloatingAuthShow(roomId)
            floatingService?.showGuideDialog(activity,  resultListener, cancelListener)
            // After the dialog is shown, true is stored under floating_permission_auth.
            LivePreferenceUtils.putBoolean(
                "floating_permission_auth",
                true
            )
        }
    }
    private fun setAuthState(enable: Boolean) {
        floatingService?.setAlertAuthState(enable)
    }

    private fun getAuthState(): Boolean {
        // A missing service counts as not authorized, so isNeedSwitchFloating returns false.
        return floatingService?.getAlertAuthState() ?: false
    }

    /**
     * 点稍后开启
     */
    private fun reportFloatingAuthClickLater(roomId: String) {
        floatingService?.reportFloatingAuthClickLater(roomId)
    }

    /**
     * 点 开启
     */
    private fun reportFloatingAuthClickOpen(roomId: String) {
        floatingService?.reportFloatingAuthClickOpen(roomId)
    }

    /**
     * 展示 使用权限说明 弹框
     */
    private fun reportFloatingAuthShow(roomId: String) {
        floatingService?.reportFloatingAuthShow(roomId)
    }

    /**
     * 发送普通返回事件
     */
    private fun dispatchBack() {
        // Used by the unknown and cancel paths to leave the room after the floating setting has
        // been turned off.
        store?.dispatch(LiveAction.BackAction.NormalBack)
    }
}
