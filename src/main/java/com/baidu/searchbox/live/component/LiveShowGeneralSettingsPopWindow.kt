/*
 * A bottom PopupWindow with two switches: background playback, stored in
 * LocalConfig.isPlayBackgroundEnable, and floating window, which depends on a FloatingService
 * looked up from ServiceManager. The init block inflates the layout, syncs both switches through
 * refresh, then attaches listeners, and it hides the float row when no service is available.
 * Turning the float switch on either enables floating at once, when the auth state and overlay
 * permission both pass, or opens the service's guide dialog, whose cancel or unknown result turns
 * the switch back off. mRefreshing lets refresh set the float switch without starting that
 * permission flow. show needs an Activity context, since it anchors to the Activity's decor view.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import com.baidu.live.arch.ComponentArchManager
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.FloatingService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LivePreferenceUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LocalConfig
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.setLiveFloatingStatueFromSetting

/**
 * Description：直播通用设置弹出框
 */
class LiveShowGeneralSettingsPopWindow @JvmOverloads constructor(
    val manager: ComponentArchManager,
    val listener: OnGeneralSettingCheckedListener,
    val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {

    private lateinit var mSwitchFloat: Switch
    private lateinit var mSwitchBehind: Switch
    private var mServiceFloat: FloatingService? = null
    private var mSwitchTitle: TextView? = null
    /**
     * True only while refresh sets the float switch, so its listener skips the permission flow for
     * changes made in code.
     */
    private var mRefreshing = false

    init {
        // Null when no service is registered; every later use goes through ?. and the float
        // controls are hidden further down.
        mServiceFloat = ServiceManager.getService<Any>(FloatingService.SERVICE_REFERENCE) as FloatingService?
        val popRootView =
            LayoutInflater.from(context).inflate(R.layout.liveshow_general_settings_pop, null, false)

        mSwitchFloat =
            popRootView.findViewById(R.id.liveshow_general_settings_pop_switch_float)
        mSwitchBehind =
            popRootView.findViewById(R.id.liveshow_general_settings_pop_switch_behind)
        mSwitchTitle =
            popRootView.findViewById(R.id.liveshow_general_settings_pop_tv_float)
        contentView = popRootView
        // This runs before any listener is attached, so setting the initial states fires no
        // callbacks. Later refresh() calls fire the behind-play listener when its value changes;
        // the float listener ignores changes made by refresh().
        refresh()
        mSwitchBehind.setOnCheckedChangeListener { buttonView, isChecked ->
            LocalConfig.isPlayBackgroundEnable = isChecked
            // Runs for user taps and for refresh changes alike, so the listener also hears values
            // reloaded from LocalConfig.
            listener.onBehindPlayChecked(isChecked)
        }

        mSwitchFloat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mRefreshing) return@setOnCheckedChangeListener
            if (isChecked) {
                // Recorded before the check below, which reads the auth state back through
                // getAuthState().
                setAuthState(true)
                // A missing service counts as no permission, which sends the flow to
                // requestPermission.
                val auth = mServiceFloat?.checkPermission(context) ?: false
                if (getAuthState() && auth) {
                    //有浮层权限，直接开启浮层
                    setLiveFloatingStatueFromSetting(context, true)
                } else {
                    //没权限,去申请权限
                    requestPermission()
                }
            } else {
                setLiveFloatingStatueFromSetting(context, false)
            }
            // Reported for both directions after floating has been updated or a permission request
            // started; a later permission result may still switch it back off.
            listener.onFloatChecked(isChecked)
        }

        // Without the service only the behind-play switch stays visible.
        if (mServiceFloat == null) {
            mSwitchTitle?.visibility = View.GONE
            mSwitchFloat.visibility = View.GONE
        }

    }

    fun show() {
        // Null for a non-Activity context, in which case show does nothing at all.
        val decorView = getDecorView()
        if (decorView != null) {
            setTouchable(true)
            setFocusable(true)
            setBackgroundDrawable(LiveUIUtils.getDrawable(R.drawable.liveshow_bg_drawable_transparent))
            setAnimationStyle(R.style.liverecord_layer_bottom_anim)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Full width and content height, anchored to the bottom of the window with the
            // bottom-layer animation.
            showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun getDecorView(): View? {
        val ctx = context
        if (ctx is Activity) {
            return ctx.window.decorView
        }
        return null
    }


    private fun requestPermission() {
        val ctx = context
        if (ctx is Activity) {

            mServiceFloat?.showGuideDialog(ctx, resultListener, cancelListener)
            // Set as soon as the guide is requested, whatever the user then chooses in it.
            LivePreferenceUtils.putBoolean("floating_permission_auth", true)

        }
    }

    private val resultListener = object : FloatingService.OnPermissionResultListener {
        // Nothing is done on success; the switch stays checked as the user left it.
        override fun onResultSuccess() {}
        override fun onResultUnknown() {
            setLiveFloatingStatueFromSetting(context, false)
            // Not guarded by mRefreshing, so the float listener runs for this change and also
            // reports onFloatChecked(false).
            mSwitchFloat.setChecked(false)
            showFloatingNotSupport()
        }
    }

    private val cancelListener = object : FloatingService.OnPermissionCancelListener {
        override fun onCancel() {
            setLiveFloatingStatueFromSetting(context, false)
            // Same reset as an unknown result, but with no toast.
            mSwitchFloat.setChecked(false)
        }
    }

    private fun showFloatingNotSupport() {
        val msg = context.getString(R.string.liveshow_floating_not_support)
        ToastUtils.show(msg, 5)
    }


    /**
     * 设置用户选择过了权限弹窗
     */
    private fun setAuthState(state: Boolean) {
        mServiceFloat?.setAlertAuthState(state)
    }

    /**
     * 获取用户是否选择过了权限弹窗
     */
    private fun getAuthState(): Boolean {
        return mServiceFloat?.getAlertAuthState() ?: false
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The float switch is on only when overlay permission is granted and the service's switcher is
     * on; for example, granted permission with the switcher off gives false, and a missing service
     * gives false.
     */
    fun refresh() {
        val hasPermission = mServiceFloat?.checkPermission(context) ?: false
        val isSwitcherOn = if (hasPermission) {
            mServiceFloat?.getSettingSwitcherState() ?: false
        } else {
            false
        }
        // Wraps only the float switch; the behind-play change below still reaches its listener.
        mRefreshing = true
        mSwitchFloat.isChecked = hasPermission && isSwitcherOn
        mRefreshing = false
        mSwitchBehind.isChecked = LocalConfig.isPlayBackgroundEnable
    }

    interface OnGeneralSettingCheckedListener {
        fun onBehindPlayChecked(checked: Boolean)
        fun onFloatChecked(checked: Boolean)
    }
}
