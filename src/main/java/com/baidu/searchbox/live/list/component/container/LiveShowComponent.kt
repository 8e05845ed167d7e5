/*
 * Hosts a LiveShowController inside a live-list container. createLiveView builds the controller
 * and wraps its root view in a LiveContainer. Lifecycle, key, activity-result, permission and
 * intent callbacks run the superclass first and then go to the controller. The controller reports
 * back through invokeAbility, which turns its requests into LiveAction dispatches on the store or
 * into a switch for auto-rotation. An OrientationHelper sensor feeds OrientationChangeCallBack,
 * which asks the activity for landscape or portrait; attach, detach and configuration changes set
 * that callback's flags.
 */
package com.baidu.searchbox.live.list.component.container

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.searchbox.live.base.LiveBaseActivity
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.gesture.LeftSlidOutService
import com.baidu.searchbox.live.liveshow.controller.LiveShowController
import com.baidu.searchbox.live.liveshow.controller.LiveShowControllerImpl
import com.baidu.searchbox.live.service.AudioRoomCanScrollableService
import com.baidu.searchbox.live.service.LiveBridgeService
import com.baidu.searchbox.live.service.LiveRoomMotionService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.player.helper.OrientationHelper
import com.baidu.searchbox.player.utils.BdActivityUtils
import org.json.JSONObject

open class LiveShowComponent: AbstractLiveComponent() {
    /**
     * Null until createLiveView runs, so every forwarded call uses ?. and does nothing before
     * creation.
     */
    private var showController: LiveShowController? = null
    /**
     * Set only when the sensor can detect orientation; disabled and cleared in onDestroy.
     */
    private var orientationHelper: OrientationHelper? = null
    /**
     * Lazy, so the cast of context to Activity happens on first use, which is in createLiveView or
     * onLiveAttach.
     */
    private val orientationChangeCallBack: OrientationChangeCallBack by lazy {
        OrientationChangeCallBack(context as Activity)
    }

    override fun createLiveView(): View {
        val responseParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        LiveSdkRuntime.appApplication?.let {
            val orientationHelper = OrientationHelper(it, 3)
            // Without orientation detection, the field stays null and no callback is registered,
            // so auto-rotation never happens.
            if (orientationHelper.canDetectOrientation()) {
                orientationHelper.enableSensor()
                this@LiveShowComponent.orientationHelper = orientationHelper
                orientationHelper.setListener(orientationChangeCallBack)
            }
        }

        // Requires context to be a LiveBaseActivity; the invoke listener routes controller
        // requests back into this component's store.
        showController = LiveShowControllerImpl((context as LiveBaseActivity)).apply {
            setInvokeListener(invokeAbility)
        }

        val container = LiveContainer(context)
        container.addView(showController?.showRootView, responseParams)

        return container
    }

    /**
     * with makes the login flag `this`, so the first state has an empty first argument, the
     * current login status and an empty map.
     */
    override fun initStore(): LiveStore = with(AccountManager.isLogin()) {
        LiveStore(LiveState("", this, emptyMap()))
    }

    override fun onCreate() {
        super.onCreate()
        showController?.onCreate()
    }

    override fun onStart() {
        super.onStart()
        showController?.onStart()
    }

    override fun onResume() {
        super.onResume()
        showController?.onResume()
    }

    override fun onPause() {
        super.onPause()
        showController?.onPause()
    }

    override fun onStop() {
        super.onStop()
        showController?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationHelper?.disable()
        orientationHelper = null
        showController?.onDestroy()
    }

    override fun onLiveAttach() {
        super.onLiveAttach()
        showController?.onAttach()
        // Both attach and detach turn auto-rotation off; only switchScreenAutoRotate(true) from
        // the controller turns it back on.
        orientationChangeCallBack.canChangeOrientation = false
    }

    override fun onLiveDetach() {
        super.onLiveDetach()
        showController?.onDetach()
        orientationChangeCallBack.canChangeOrientation = false
    }

    override fun onLiveSelected() {
        showController?.onLiveSelected()
    }

    override fun onLiveBindData(model: LiveContainer.LiveItemModel) {
        showController?.onLiveBindData(model.toString())
        // otherParams is cleared after the model text is handed over, so binding the same model
        // again passes it without them.
        model.otherParams = null
        showController?.updateFrom(store?.state?.intent?.liveSource)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        showController?.onConfigurationChanged(newConfig)
        // Landscape sets fullScreenMode, which picks the branch in onOrientationChanged: return to
        // portrait when true, request landscape when false.
        orientationChangeCallBack.fullScreenMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private val invokeAbility by lazy {
        object : LiveShowController.InvokeAbility {
            override fun closeRoom(json: JSONObject) {
                store?.dispatch(LiveAction.CloseRoomAction(json))
            }

            override fun switchLiveListScrollable(scrollable: Boolean) {
                store?.dispatch(LiveAction.ChangeLiveListScrollable(scrollable))
            }

            override fun loadFinish() {
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
                // The success action carries a new LiveBean whose only detail is roomType 1,
                // dispatched after loading has stopped.
                store?.dispatch(LiveAction.CoreAction.ResSuccessShow(LiveBean().apply {
                    liveRoomDetailInfo = LiveBean.LiveRoomDetailInfo().apply { roomType = 1 }
                }))
            }

            override fun switchScreenAutoRotate(canRotate: Boolean) {
                orientationChangeCallBack.canChangeOrientation = canRotate
            }

        }
    }

    private val leftSlidOutService = object : LeftSlidOutService {
        override fun hasSlidOut(): Boolean {
            // Reports not slid out when no controller exists.
            return showController?.hasSlidOut() ?: false
        }

    }

    private val liveBridgeService = object : LiveBridgeService {
        override fun getRoomId(): String {
            // Gives an empty room id when no controller exists.
            return showController?.getRoomId() ?: ""
        }

        override fun needShowRecommend(): Boolean {
            return showController?.needShowRecommend() ?: false
        }
    }

    private val roomMotionService = object : LiveRoomMotionService {
        override fun isHorizonTouchEnabled(): Boolean {
            // Horizontal touch is always off for this room type.
            return false
        }

    }

    private val canScrollableService = object : AudioRoomCanScrollableService {
        override fun isCanScrollable(e: MotionEvent?): Boolean {
            // Scrolling is always allowed, whatever the event.
            return true
        }

    }

    override fun getLeftSlideOutService(): LeftSlidOutService? = leftSlidOutService

    override fun getLiveBridgeService(): LiveBridgeService? = liveBridgeService

    override fun getCanScrollableService(): AudioRoomCanScrollableService? = canScrollableService

    override fun getLiveRoomMotionService(): LiveRoomMotionService? = roomMotionService

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The superclass result is dropped; the controller's answer is returned, or false without
        // a controller.
        super.onKeyDown(keyCode, event)
        return showController?.onKeyDown(keyCode, event) ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showController?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        showController?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showController?.onNewIntent(intent)
    }


    class OrientationChangeCallBack(val activity: Activity) : OrientationHelper.IOrientationChange {
        // 是否允许随重力感应切换方向
        var canChangeOrientation = false




        // 公共业务 是否处于全屏场景
        var fullScreenMode = false
        /**
         * Set once portrait is seen outside full screen; auto-landscape waits for it.
         */
        private var mIsPortrait: Boolean = false
        private var mIsLandscape: Boolean = false

        // 反转 或 自动切换方向 后的时间
        private var mChangedTime = 0L

        /**
         * Minimum gap in milliseconds after mChangedTime before another switch.
         */
        private val DELAY_TIME = 1000
        override fun onOrientationChanged(orientation: Int) {
            if (!canChangeOrientation) return
            // A system rotation lock stops every automatic switch.
            if (OrientationHelper.isSystemOrientationLocked(LiveSdkRuntime.appApplication)) {
                return
            }
            if (!fullScreenMode) {
                mIsLandscape = false
                if (OrientationHelper.isPortrait(orientation)) {
                    mIsPortrait = true
                }
                // mChangedTime only changes on return to portrait, so e.g. after returning at
                // t=5000 a landscape reading at t=5800 is ignored and one at t=6100 requests
                // landscape.
                if (mIsPortrait && System.currentTimeMillis() - mChangedTime > DELAY_TIME) {
                    // Reverse landscape is checked before plain landscape and passes true to
                    // requestLandscape.
                    if (OrientationHelper.isReverseLandscape(orientation)) {
                        //reverse landscape.
                        mIsLandscape = true
                        BdActivityUtils.requestLandscape(activity, true)
                    } else if (OrientationHelper.isLandscape(orientation)) {
                        //landscape.
                        mIsLandscape = true
                        BdActivityUtils.requestLandscape(activity, false)
                    }
                }
            } else {
                // Cleared in full screen, so after leaving it the device must be held portrait
                // again before landscape is requested.
                mIsPortrait = false
                // Returns to portrait only if landscape was requested by this callback, which is
                // what sets mIsLandscape.
                if (OrientationHelper.isPortrait(orientation) && mIsLandscape) {
                    if (System.currentTimeMillis() - mChangedTime > DELAY_TIME) {
                        mChangedTime = System.currentTimeMillis()
                        mIsLandscape = false
                        BdActivityUtils.requestPortrait(activity)
                    }
                }
            }
        }

    }
}
