/*
 * Runs the live room list screen. It builds a LiveListStore from the parsed launch intent and
 * hands it to a ComponentArchManager. The manager creates the content view and gets forwarded
 * configuration, key, activity-result and permission callbacks. The activity turns lifecycle
 * events into LiveAction dispatches on the store, and a new intent triggers a room reload. When
 * entering a book room it shows a white background until a registered
 * LiveBookBackGroundSettingService reports it is done; that registration is tracked by a flag so
 * it is removed exactly once, either in the callback or in onDestroy.
 */
package com.baidu.searchbox.live.list

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.stream.logreclaim.ReclaimManager
import com.baidu.live.utils.OrientationUtils
import com.baidu.live.utils.prefs.AlaSettingPrefs
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.base.LiveBaseActivity
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.cloudconfig.StreamMediaConfig
import com.baidu.searchbox.live.component.service.LiveBookBackGroundSettingService
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.frame.list.LiveListStore
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreMiddleware
import com.baidu.searchbox.live.guide.follow.LiveRoomTimeRecord
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService
import com.baidu.searchbox.live.interfaces.service.ILivePlayerService
import com.baidu.searchbox.live.list.component.items.ListMiddleware
import com.baidu.searchbox.live.list.component.items.ListReducer
import com.baidu.searchbox.live.player.LivePlayerProvider
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.player.utils.BdRtcUtils
import com.baidu.searchbox.live.storage.opt.StorageOptManager
import com.baidu.searchbox.live.ubc.MediaLivePlayLogger
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.HostBridgeManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveActivityHelper
import com.baidu.searchbox.live.utils.LiveActivityUtil
import com.baidu.searchbox.live.utils.LiveH5SchemeUtils
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.utils.parseLiveData
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil
import com.baidu.searchbox.player.ubc.FlowInstanceManager
import com.baidu.searchbox.player.ubc.PlayerSpeedTracker

class LiveListActivity : LiveBaseActivity() {
    /**
     * Read and reset in finish: while true, the "onClose" event to the event dispatcher is
     * skipped.
     */
    private var isInnerJump = false
    /**
     * True only between registering the book background service and unregistering it, so onDestroy
     * unregisters only when the callback has not already done so.
     */
    private var isBookBackGroundServiceRegistered = false

    /**
     * Built on first access, which is attachStore in onCreate, so the activity intent is already
     * set; the parsed intent data is the initial state under the "intent" key.
     */
    private val store: LiveListStore by lazy {
        val intentData = intent.parseLiveData()
        LiveWelfareWeekUtil.parseIntentActivityParams(intentData)

        val defaultState = LiveListState(mapOf(
            "intent" to intentData
        ))
        LiveListStore(defaultState).apply {
            addMiddleware(ListMiddleware())
            addMiddleware(LiveRecommendMoreMiddleware())
            addReducer(ListReducer())
        }
    }

    private val componentManager: ComponentArchManager by lazy { ComponentArchManager() }
    /**
     * Cloud config is initialised before the base context is attached, and the two logger pairs
     * bracket super.attachBaseContext to mark its start and end.
     */
    override fun attachBaseContext(newBase: Context) {
        StreamMediaConfig.INSTANCE.initCloudConfig()
        MediaLivePluginLogger.getInstance().logLiveRoomPageEndPageInitStartAttach()
        MediaLivePlayLogger.getInstance().logLiveRoomPageEndPageInitStartAttach()
        super.attachBaseContext(newBase)
        MediaLivePluginLogger.getInstance().logLiveRoomPageEndAttach()
        MediaLivePlayLogger.getInstance().logLiveRoomPageEndAttach()
        //debug模块
        try {
            // Only in debug runtime with the debug tool compiled in; the saved request config is
            // read from prefs with an empty default, and any Throwable is swallowed so debug setup
            // cannot stop the activity from starting.
            if (LiveSdkRuntime.isDebug() && LiveDebugTools.request.compiled()) {
                LiveDebugTools.request.setConfig(
                        AlaSettingPrefs.getAlaSettingInstance().getString(
                                LiveDebugTools.request.getSpKey(false), ""))
            }
        } catch (t: Throwable) {
        }

        //在此添加存储优化
        StorageOptManager.getInstance().init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionUtils.setupNavBarStyleImmersiveStickyWithLightStatusBar(this)
        // The store must be attached before setup and before content view creation, because
        // components read and dispatch through it.
        componentManager.attachStore(store)
        componentManager.setup(this, lifecycle, LiveListFactory())
        // The orientation is locked while super.onCreate runs, then restored using the value
        // lockOrientation returned.
        val lockOrientation = OrientationUtils.lockOrientation(this)
        // Saved state is passed as null, so framework view state is never restored into the
        // components.
        super.onCreate(null)
        OrientationUtils.restoreOrientation(this, lockOrientation)
        LiveActivityUtil.fixTarget26Crash(this)
        overridePendingTransition(R.anim.liveshow_slide_in_right, R.anim.liveshow_slide_no_anim)
        // A recreated instance (non-null saved state) is finished at once, but the rest of
        // onCreate still runs.
        if (savedInstanceState != null) {
            finish()
        }

        window.setFormat(PixelFormat.TRANSLUCENT)
        val roomId = intent?.getStringExtra("roomId")
        // Flow tracing and player pre-creation happen only when the intent carries a non-empty
        // "roomId".
        if (!roomId.isNullOrEmpty()) {
            FlowInstanceManager.endFlowPart(roomId, "V2_P11_4_CallLiveShowPlayer")
            FlowInstanceManager.startFlowPart(roomId, "V2_P11_5_CallLiveShowPlayer")
            PlayerSpeedTracker.startActivityCreatePart(roomId)
            LivePlayerProvider.getInstance().preCreatePlayer(intent)
        }

        val beforeSetContentViewTime = System.currentTimeMillis()
        // The view comes from the component manager; its background is set afterwards from the
        // store's intent data.
        val view = componentManager.createContentView()
        setContentView(view)
        setFirstContainerBackGround(view)

        (ServiceManager.getService(ILivePlayerService.SERVICE_REFERENCE) as ILivePlayerService?)?.initPlayerEvn()
        store.dispatch(LiveAction.CoreAction.OnLiveMediaNotMix)
        HostBridgeManager.instance.checkIfBuild()
        MediaLivePluginLogger.getInstance().logLiveRoomPageCreate()
        MediaLivePlayLogger.getInstance().logLiveRoomPageCreate()
        LiveH5SchemeUtils.init(LiveSdkRuntime.isMobileBaidu())
    }

    /**
     * For a book room the container starts white; the one-shot service callback turns it black and
     * unregisters itself, clearing the flag so onDestroy does not unregister again.
     */
    private fun setFirstContainerBackGround(container: View) {
        val intentData = store.state.intent
        if (intentData?.isEnterBookRoom == true) {
            container.setBackgroundColor(Color.WHITE)
            isBookBackGroundServiceRegistered = true
            ServiceManager2.registerService(LiveBookBackGroundSettingService::class.java, object : LiveBookBackGroundSettingService {
                override fun onBackGroundSetFinish() {
                    container.setBackgroundColor(Color.BLACK)
                    isBookBackGroundServiceRegistered = false
                    ServiceManager2.unregisterService(LiveBookBackGroundSettingService::class.java)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        MediaLivePluginLogger.getInstance().logLiveRoomPageResume()
        MediaLivePlayLogger.getInstance().logLiveRoomPageResume()
    }

    /**
     * Reuses this activity for a new room: after 200 ms it forces portrait if either the current
     * configuration or the requested orientation is not portrait, then dispatches the reload
     * actions.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        log("MixLiveCell", "onNewIntent ${hashCode()}")
        // The no-argument Handler binds to the calling thread's looper, here the main thread.
        Handler().postDelayed({
            if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
                    || this@LiveListActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this@LiveListActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }, 200)
        // Dispatched in this order: book reload, IM close, the new intent, then the live room
        // reload.
        store.dispatch(LiveAction.LiveBookAction.ReLoad)
        store.dispatch(LiveAction.IMAction.CloseIM)
        store.dispatch(LiveAction.NewIntent(intent))

        store.dispatch(LiveAction.ReLoadLiveRoom)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentManager.onConfigurationChanged(newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With a null event the components are not consulted; a true result from them consumes the
        // key.
        if (event != null && componentManager.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        componentManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        componentManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Before closing, a back scheme from the intent is routed through the store, and the global
     * "onClose" event fires only when this is the only live activity and no inner jump is flagged.
     */
    override fun finish() {
        store.state.intent?.schemeData?.liveBackScheme?.let {
            store.dispatch(LiveAction.RouterAction(it))
        }
        if (LiveActivityHelper.isOnlyOneLiveActivity()
                && !isInnerJump) {
            (ServiceManager.getService(EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?)?.onEvent("onClose", null)
        }
        isInnerJump = false
        // The exit animation is paired with the slide-in used in onCreate.
        overridePendingTransition(R.anim.liveshow_slide_no_anim, R.anim.liveshow_slide_out_left)
        LiveRoomTimeRecord.getInstance().isShowed = false
        MediaLivePluginLogger.getInstance().logLiveRoomLeave("pageFinish")
        super.finish()
    }

    /**
     * Releases what onCreate set up: the book background service if still registered, H5 scheme
     * utils, cached players, popup exclusion state and the debug request tool, then uploads logs
     * and optionally initialises RTC.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isBookBackGroundServiceRegistered) {
            isBookBackGroundServiceRegistered = false
            ServiceManager2.unregisterService(LiveBookBackGroundSettingService::class.java)
        }
        uploadLog()
        LiveH5SchemeUtils.release()
        LivePlayerProvider.getInstance().clearCachePlayer()
        PopupExclusionManagerMap.getInstance().clear()
        if (LiveSdkRuntime.isDebug()
                && LiveDebugTools.request.compiled()) {
            LiveDebugTools.request.release()
        }

        initRtcEvn()
    }

    private fun uploadLog() {
        // Both service lookups are cast to non-null types, so a missing service throws here during
        // onDestroy.
        val cuid = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).cuid
        val uk = (ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService).getAccount().uk
        // Uploads reclaimed logs under the "rtc" tag with the device cuid and account uk.
        ReclaimManager.uploadLog(LiveSdkRuntime.getAppContext(), cuid, uk, "rtc")
    }

    private fun initRtcEvn() {
        // RTC environment init on activity end happens only when the player's RTC config enables
        // it.
        if (PlayConfig.RtcCfg.initSDKOnActFinish()) {
            BdRtcUtils.initRtcEvn()
        }
    }
}
