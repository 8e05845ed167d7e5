/*
 * Wraps a live-room implementation created at runtime by MixLiveFactory so that a list cell can
 * host it through the AbstractLiveComponent lifecycle. Each host callback first calls checkImpl to
 * create mixLiveImpl lazily. It then forwards the call inside a try/catch, so a throw from the
 * implementation is only printed and logged. onLiveBindData turns the list item into mixModel.
 * onLiveSelected and the LoadYYPluginSuc branch of subscribe later pass mixModel to the
 * implementation, together with the liveContainer built in createLiveView. Loading state, a
 * timeout runnable and the invokeAbility callbacks report back through store dispatches, and the
 * companion flags are shared by every instance.
 */
package com.baidu.searchbox.live.list.component.container

import android.app.Activity
import android.content.res.Configuration
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.mix.MixLiveItemModel
import com.baidu.live.mix.factory.MixLiveFactory
import com.baidu.live.mix.interfaces.InvokeAbility
import com.baidu.live.mix.interfaces.MixLiveInterface
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.entry.LiveEntryManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.gesture.LeftSlidOutService
import com.baidu.searchbox.live.list.LiveListsAction
import com.baidu.searchbox.live.list.plugin.YYLoadPluginPlugin
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.service.AudioRoomCanScrollableService
import com.baidu.searchbox.live.service.LiveBridgeService
import com.baidu.searchbox.live.service.LiveRoomMotionService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.player.helper.OrientationHelper
import com.baidu.searchbox.player.utils.BdActivityUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import org.json.JSONObject

/**
 * onLiveAttach, onLiveSelected and onLiveDeselected need createLiveView and onLiveBindData to have
 * run first. Otherwise the non-null assertions on liveContainer or mixModel throw inside their try
 * blocks, and that forwarded call is skipped.
 */
class MixLiveShell : AbstractLiveComponent() {
    /**
     * These values live in the companion, so every MixLiveShell in the process shares them rather
     * than keeping one set per cell.
     */
    private companion object {
        private val isDebug = LiveSdkRuntime.isDebug()
        /**
         * Guards adding YYLoadPluginPlugin to the manager so it happens once. onLiveSelected sets
         * it and onDestroy clears it, so the next selection after a destroy adds the plugin again.
         */
        var isLoadPlugin = false
        /**
         * Hash of the context seen by the last onCreate. Zero means nothing has been recorded yet.
         */
        var lastContextHashCode = 0
        /**
         * Becomes true once any shell finishes onLiveSelected under the current context.
         * onLiveBindData and onLiveSelected read it to decide whether firstJump is kept.
         */
        var hasSelected = false
    }

    /**
     * The view returned by the implementation. Null means it has not been created yet or the
     * implementation returned null. Either way onLiveSelected shows loading, and onLiveDetach
     * clears it so the next selection creates a fresh view.
     */
    private var yyView: View? = null

    /**
     * True from the end of onLiveSelected until onLiveDeselected or onLiveDetach. The
     * LoadYYPluginSuc branch reads it to decide whether to run the full selection sequence.
     */
    var isSelected = false

    /**
     * Assigned only in createLiveView. Until then it is null, and the calls that assert it
     * non-null fail inside their try blocks.
     */
    private var liveContainer: LiveContainer? = null
    /**
     * Set in onDestroy and cleared in onCreate, so a plugin-loaded event that arrives after
     * destruction is ignored.
     */
    private var isDestroy: Boolean = false

    /**
     * Accepts scrolling for every motion event, null included.
     */
    private val canScrollableService = object : AudioRoomCanScrollableService {
        override fun isCanScrollable(motionEvent: MotionEvent?): Boolean {
            return true
        }
    }

    override fun getCanScrollableService(): AudioRoomCanScrollableService {
        return canScrollableService
    }

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())

    // Fired when the YY plugin has not finished loading in time
    var runnable = Runnable {
        // Posted with a 3000 ms delay by onLiveSelected when no view exists. loadFinish,
        // LoadYYPluginSuc, a successful onLiveSelected, onLiveDeselected and onDestroy all remove
        // it.
        store?.dispatch(LiveListsAction.LoadYYPluginTimeout)
    }

    /**
     * Created once on first use. The mixLiveImpl setter registers it with every implementation
     * assigned, so the implementation can push events back into this shell's store.
     */
    private val invokeAbility: InvokeAbility by lazy {
        object : InvokeAbility {
            override fun loadFinish() {
                log("MixLiveShell invokeAbility loadFinish ")
                // Ends the loading state and cancels the pending timeout before reporting success,
                // so the timeout action cannot fire after the room has shown.
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
                handler.removeCallbacks(runnable)
                // Reports success with a placeholder LiveBean that carries only a room detail with
                // roomType 1.
                store?.dispatch(LiveAction.CoreAction.ResSuccessShow(LiveBean().apply {
                    liveRoomDetailInfo = LiveBean.LiveRoomDetailInfo().apply {
                        roomType = 1
                    }
                }))
            }

            override fun switchLiveListScrollable(scrollable: Boolean) {
                log("MixLiveShell invokeAbility switchLiveListScrollable switch$scrollable")
                store?.dispatch(LiveAction.ChangeLiveListScrollable(scrollable))
            }

            override fun switchScreenAutoRotate(enabled: Boolean) {
                log("MixLiveShell invokeAbility switchScreenAutoRotate switch$enabled")
                // The first access here creates the lazy orientation callback, which casts context
                // to Activity.
                orientationChangeCallBack.canChangeOrientation = enabled
            }

            override fun removeRoom(json: JSONObject) {
                log("MixLiveShell invokeAbility removeRoom $json")
                // Passes the implementation's JSON straight through as a CloseRoomAction.
                store?.dispatch(LiveAction.CloseRoomAction(json))
            }

            override fun insertRoom(index: Int, json: JSONObject) {
                log("MixLiveShell invokeAbility insertRoom $index $json")
            }
        }
    }

    /**
     * Every non-null assignment also registers invokeAbility, so a replacement implementation
     * receives callbacks too.
     */
    var mixLiveImpl: MixLiveInterface? = null
        set(value) {
            field = value
            field?.setInvokeListener(invokeAbility)
        }

    private var mixModel: MixLiveItemModel? = null
    /**
     * Does nothing once an implementation exists or while the yy entry reports unavailable. If the
     * factory returns null or throws, mixLiveImpl stays null and the next host callback tries
     * again.
     */
    private fun checkImpl() {
        if (mixLiveImpl == null) {
            val yyEntry = LiveEntryManager.getInstance().yyEntry
            if (yyEntry.isAvailable) {
                try {
                    val createMixLiveImpl = MixLiveFactory.factory.createMixLiveImpl()
                    mixLiveImpl = createMixLiveImpl?.invoke()
                    log("call create mixliveimpl")
                } catch (th: Throwable) {
                    th.printStackTrace()
                    log("crash throwable th$th")
                }
            }
        }
    }

    /**
     * When the plugin finishes loading, this replays the host lifecycle in order: attach, create
     * and start. If the cell is already selected, it also creates the view, then calls resume,
     * attach, bind and selected, because those calls may have reached a null implementation
     * earlier.
     */
    override fun subscribe(state: LiveListState) {
        super.subscribe(state)
        if (state.action is LiveListsAction.LoadYYPluginSuc) {
            // Bail out after onDestroy so a late load does not start a torn-down room.
            if (isDestroy) {
                log("load plugin suc but is destroy")
                return
            }
            log("MixLiveShell LoadYYPluginSuc")
            handler.removeCallbacks(runnable)
            store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
            checkImpl()
            try {
                mixLiveImpl?.attachActivity(context as Activity)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            try {
                mixLiveImpl?.onCreate()
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            try {
                mixLiveImpl?.onStart()
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            if (isSelected) {
                // Skips view creation when createLiveView or onLiveSelected already produced one,
                // so the container is not given a second implementation view.
                if (yyView == null) {
                    try {
                        val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        val recreateLiveView = mixLiveImpl?.createLiveView(context)
                        yyView = recreateLiveView
                        log("MixLiveShell recreateLiveView $recreateLiveView")
                        // When the implementation returns null, an empty View is added in its
                        // place, while yyView still records null.
                        liveContainer?.addView(recreateLiveView ?: View(context), params)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        log("crash throwable th$th")
                    }
                }
                try {
                    mixLiveImpl?.onResume()
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                try {
                    // The bind and selected steps rely on the mixModel set by an earlier
                    // onLiveBindData. If it or the container is missing, the assertion throws and
                    // the step is skipped.
                    mixLiveImpl?.onLiveAttach(liveContainer!!, mixModel!!)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                try {
                    mixLiveImpl?.onLiveBindData(mixModel!!)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                try {
                    mixLiveImpl?.onLiveSelected(liveContainer!!, mixModel!!)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            } else {
                log("load plugin suc but not selected")
            }
        }
    }

    /**
     * Resets the shared hasSelected flag only when the context changes. For example, the first
     * shell sees 0 and records its hash. A second shell in the same activity finds the hash equal
     * and keeps the flag. A shell in a new activity finds a different hash and clears it.
     */
    override fun onCreate() {
        super.onCreate()
        isDestroy = false
        val toString = context.hashCode()
        if (lastContextHashCode == 0 || lastContextHashCode != toString) {
            hasSelected = false
            lastContextHashCode = toString
            log("MixLiveShell onCreate rest hasSelected")
        }
        log("MixLiveShell onCreate ")
        checkImpl()
        try {
            // If context is not an Activity, the cast throws and is caught, so the implementation
            // never receives an activity here.
            mixLiveImpl?.attachActivity(context as Activity)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
        try {
            mixLiveImpl?.onCreate()
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    /**
     * Each forwarding callback from here on calls the superclass first, ensures the implementation
     * exists, then forwards inside a try/catch so failures only print and log.
     */
    override fun onStart() {
        super.onStart()
        log("MixLiveShell onStart ")
        checkImpl()
        try {
            mixLiveImpl?.onStart()
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    override fun onResume() {
        super.onResume()
        log("MixLiveShell onResume ")
        checkImpl()
        try {
            mixLiveImpl?.onResume()
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    override fun onPause() {
        super.onPause()
        log("MixLiveShell onPause ")
        checkImpl()
        try {
            mixLiveImpl?.onPause()
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    override fun onStop() {
        super.onStop()
        log("MixLiveShell onStop ")
        checkImpl()
        try {
            mixLiveImpl?.onStop()
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    /**
     * isDestroy is set first so a concurrent LoadYYPluginSuc is ignored. Then the orientation
     * sensor is disabled and the timeout is cancelled before the implementation is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        isDestroy = true
        log("MixLiveShell onDestroy ")
        mOrientationHelper?.disable()
        handler.removeCallbacks(runnable)
        checkImpl()
        try {
            mixLiveImpl?.onDestroy()
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
        // Lets the plugin be added again by the next onLiveSelected after this shell is gone.
        isLoadPlugin = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        log("MixLiveShell onNewIntent ")
        checkImpl()
        try {
            mixLiveImpl?.onNewIntent(intent)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        log("MixLiveShell onConfigurationChanged ")
        checkImpl()
        try {
            mixLiveImpl?.onConfigurationChanged(newConfig)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    /**
     * The superclass gets the key first, and the implementation is asked only if the superclass
     * returned false. Unlike the other forwarders this call has no try/catch, so a throw from the
     * implementation propagates.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        log("MixLiveShell onKeyDown $keyCode")
        checkImpl()
        val onKeyDown = super.onKeyDown(keyCode, event)
        // && binds tighter than ||. For example, if super returns true the implementation is not
        // called, and if it returns false with a null implementation the result is false.
        return onKeyDown || mixLiveImpl != null && mixLiveImpl!!.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log("MixLiveShell onActivityResult $requestCode $resultCode $data")
        checkImpl()
        try {
            mixLiveImpl?.onActivityResult(requestCode, resultCode, data)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        log("MixLiveShell onRequestPermissionsResult ")
        checkImpl()
        try {
            mixLiveImpl?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    override fun onLiveAttach() {
        super.onLiveAttach()
        log("RoomLifrCycle MixLiveShell onLiveAttach ")
        checkImpl()
        try {
            mixLiveImpl?.onLiveAttach(liveContainer!!, mixModel!!)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    /**
     * A still-selected cell is deselected before it is detached, so the implementation always sees
     * the deselect first. isSelected is cleared and yyView dropped so the next selection rebuilds
     * the view.
     */
    override fun onLiveDetach() {
        super.onLiveDetach()
        checkImpl()
        if (isSelected) {
            log("RoomLifrCycle MixLiveShell onLiveDetach onLiveDeselected")
            try {
                mixLiveImpl?.onLiveDeselected(liveContainer!!)
            } catch (th: Throwable) {
                th.printStackTrace()
                log("crash throwable th$th")
            }
        }
        log("RoomLifrCycle MixLiveShell onLiveDetach selectSetFalse")
        isSelected = false
        log("RoomLifrCycle MixLiveShell onLiveDetach ")
        try {
            mixLiveImpl?.onLiveDetach()
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
        yyView = null
    }

    /**
     * Adds the plugin once and ensures a view exists. It shows or hides loading depending on
     * whether a view was obtained, then binds and selects mixModel, prefetches the next cover, and
     * finally marks hasSelected.
     */
    override fun onLiveSelected() {
        if (!isLoadPlugin) {
            isLoadPlugin = true
            manager.addPlugin(YYLoadPluginPlugin())
        }
        log("RoomLifrCycle MixLiveShell onLiveSelected ")
        checkImpl()
        if (yyView == null) {
            try {
                val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                val recreateLiveView = mixLiveImpl?.createLiveView(context)
                yyView = recreateLiveView
                log("MixLiveShell recreateLiveView $recreateLiveView")
                liveContainer?.addView(recreateLiveView ?: View(context), params)
            } catch (th: Throwable) {
                th.printStackTrace()
                log("crash throwable th$th")
            }
        }
        // With no view yet, loading starts and a 3000 ms timeout is armed. The LoadYYPluginSuc
        // branch or loadFinish later cancels it. With a view, any earlier timeout and loading are
        // cleared.
        if (yyView == null) {
            log("MixLiveShell need show loading $view")
            handler.postDelayed(runnable, 3000)
            store?.dispatch(LiveAction.LiveLoadingAction.StartLoading(0L))
        } else {
            log("MixLiveShell need dismiss loading $view")
            handler.removeCallbacks(runnable)
            store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
        }
        log("RoomLifrCycle MixLiveShell onLiveSelected selectSetTrue")
        isSelected = true
        // firstJump survives only on the first selection under this context. For example, a
        // neighbour whose data was bound before any selection completed got firstJump 1, and it
        // loses the flag here when selected later.
        if (hasSelected) {
            mixModel?.extendInfo?.remove("firstJump")
        }
        try {
            mixLiveImpl?.onLiveBindData(mixModel!!)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
        try {
            mixLiveImpl?.onLiveSelected(liveContainer!!, mixModel!!)
            log("MixLiveShell onLiveSelected item=" + mixModel?.toString())
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
        // Warms Fresco's bitmap cache with the next item's cover when that item is not a yy live.
        // With currentPosition 2 and 4 models, index 3 is fetched. With 3 models, or a position of
        // -1, nothing is fetched.
        val service = ServiceManager2.getService(LiveItemModelListService::class.java)
        service?.let { itemModelService ->
            val models = itemModelService.liveItemModels
            itemModelService.currentPosition.let {
                if (it >= 0 && (it + 1) < models.size) {
                    val nextModel = models[it + 1]
                    if (!nextModel.isYYLive) {
                        Fresco.getImagePipeline()?.prefetchToBitmapCache(ImageRequest.fromUri(nextModel.cover), null)
                    }
                }
            }
        }
        hasSelected = true
        log("MixLiveShell hasSelected")
    }

    /**
     * Cancels the timeout so a loading-timeout action cannot fire after the user has left this
     * cell.
     */
    override fun onLiveDeselected() {
        log("RoomLifrCycle MixLiveShell onLiveDeselected selectSetFalse")
        isSelected = false
        handler.removeCallbacks(runnable)
        log("RoomLifrCycle MixLiveShell onLiveDeselected ")
        checkImpl()
        try {
            mixLiveImpl?.onLiveDeselected(liveContainer!!)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
    }

    /**
     * Copies the fields the implementation needs from the item's originJson. When originJson is
     * null, every string field is null and extendInfo starts as a new empty object.
     */
    override fun onLiveBindData(model: LiveContainer.LiveItemModel) {
        log("MixLiveShell onLiveBindData ${model.roomId} ${model.title}")
        val sid = model.originJson?.optString("sid")
        val ssid = model.originJson?.optString("ssid")
        val templateId = model.originJson?.optString("templateId")
        val token = model.originJson?.optString("token")
        val recommend = model.originJson?.optString("recommend")
        val anchorUid = model.originJson?.optString("anchorUid")
        val thumb = model.originJson?.optString("thumb")
        val from = model.originJson?.optString("from")
        val tpl = model.originJson?.optString("tpl")
        val streamInfoString = model.originJson?.optString("streamInfo")
        var streamInfo: JSONObject? = null
        // optString returns an empty string when the key is missing. Parsing that, or any
        // malformed text, throws and leaves streamInfo null.
        try {
            streamInfo = JSONObject(streamInfoString)
        } catch (e: Exception) {
        }
        val ext = model.originJson?.optJSONObject("ext")
        // When present, this is the JSONObject held inside originJson itself. The puts and removes
        // below therefore also change the item's original JSON.
        val extendInfo = model.originJson?.optJSONObject("extendInfo") ?: JSONObject()
        // An "ext" value that extendInfo already has takes precedence. Only an empty or missing
        // one is filled from the top-level ext object serialized to a string.
        if (TextUtils.isEmpty(extendInfo.optString("ext"))) {
            extendInfo.put("ext", ext?.toString())
        }
        // firstJump is set only when no selection has happened yet under this context and the item
        // has isMix equal to 1. Any other case removes a leftover flag.
        if (!hasSelected && model.originJson?.optInt("isMix") == 1) {
            extendInfo.put("firstJump", 1)
        } else {
            extendInfo.remove("firstJump")
        }
        // Falls back to an empty source when the store or its intent has none.
        val fromSource = store?.state?.intent?.liveSource ?: ""
        mixModel = MixLiveItemModel(model.roomId, sid, ssid, templateId, token, recommend, anchorUid, thumb, from, tpl, streamInfo, extendInfo, model.cover, model.liveType, model.scheme, model.playUrl, fromSource, model.otherParams)
        log("MixLiveShell onLiveBindData mixModel=" + mixModel.toString())
    }

    /**
     * Builds the container the list shows for this cell. The implementation's view or an empty
     * placeholder fills it at full size. It also starts the orientation sensor when the
     * application is available.
     */
    override fun createLiveView(): View {
        log("MixLiveShell createLiveView ")
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        checkImpl()
        val app = LiveSdkRuntime.getAppApplication()
        if (app != null) {
            // The sensor and listener are attached only if the device can report orientation.
            // onDestroy disables the helper.
            mOrientationHelper = OrientationHelper(app, 3)
            mOrientationHelper?.let {
                if (it.canDetectOrientation()) {
                    it.enableSensor()
                    it.setListener(orientationChangeCallBack)
                }
            }
        }
        val liveContainer = LiveContainer(context)
        try {
            val createLiveView = mixLiveImpl?.createLiveView(liveContainer.context)
            yyView = createLiveView
            log("MixLiveShell createLiveView $createLiveView")
            liveContainer.addView(createLiveView ?: View(liveContainer.context), params)
        } catch (th: Throwable) {
            th.printStackTrace()
            log("crash throwable th$th")
        }
        // Stored only after the child has been added, so later lifecycle calls see a populated
        // container.
        this.liveContainer = liveContainer
        return liveContainer
    }

    /**
     * Starts each shell with an empty id string, the current login state and an empty map.
     */
    override fun initStore(): LiveStore {
        log("MixLiveShell initStore ")
        val isLogin = AccountManager.isLogin()
        return LiveStore(LiveState("", isLogin, emptyMap()))
    }

    /**
     * Delegates to the implementation, and reports not slid out while none exists.
     */
    private val leftSlidOutService: LeftSlidOutService by lazy {
        object : LeftSlidOutService {
            override fun hasSlidOut(): Boolean {
                return mixLiveImpl?.getLeftSlideOutService()?.hasSlidOut() ?: false
            }
        }
    }

    override fun getLeftSlideOutService(): LeftSlidOutService {
        return leftSlidOutService
    }

    /**
     * Delegates each query to the implementation, with an empty room id, false or null when none
     * exists. The negative-one-screen URL is always empty.
     */
    private val bridgeService: LiveBridgeService by lazy {
        object : LiveBridgeService {
            override fun getNegativeOneScreenUrl(): String {
                return ""
            }

            override fun getRoomId(): String {
                return mixLiveImpl?.getLiveBridgeService()?.getRoomId() ?: ""
            }

            override fun needShowRecommend(): Boolean {
                return mixLiveImpl?.getLiveBridgeService()?.needShowRecommend() ?: false
            }

            override fun getRecommendMoreChosenTabType(): String? {
                return mixLiveImpl?.getLiveBridgeService()?.getRecommendMoreChosenTabType()
            }

            override fun getRecommendMoreChosenTabChannelId(): String? {
                return mixLiveImpl?.getLiveBridgeService()?.getRecommendMoreChosenTabChannelId()
            }
        }
    }

    override fun getLiveBridgeService(): LiveBridgeService {
        return bridgeService
    }

    /**
     * Horizontal touch counts as disabled until an implementation provides its own answer.
     */
    private val roomMotionService: LiveRoomMotionService by lazy {
        object : LiveRoomMotionService {
            override fun isHorizonTouchEnabled(): Boolean {
                return mixLiveImpl?.getLiveRoomMotionService()?.isHorizonTouchEnabled() ?: false
            }
        }
    }

    override fun getLiveRoomMotionService(): LiveRoomMotionService {
        return roomMotionService
    }

    /**
     * Runs only in debug builds. It appends the implementation, shell and context hashes to each
     * line to tell instances apart, printing 0 for a missing implementation.
     */
    private fun log(content: String) {
        if (isDebug) {
            Log.i("MixLiveCell", "$content mixLiveImpl:${mixLiveImpl?.hashCode() ?: 0} this:${this.hashCode()} context:${this.context.hashCode()}")
        }
    }

    /**
     * Created on first access, from createLiveView or switchScreenAutoRotate. The host context
     * must be an Activity or the cast throws.
     */
    private val orientationChangeCallBack: OrientationChangeCallBack by lazy {
        OrientationChangeCallBack(context as Activity)
    }

    private var mOrientationHelper: OrientationHelper? = null

    /**
     * Tracks portrait and full-screen states from sensor readings and requests orientation changes
     * from the activity. It ignores readings while disabled or while the system orientation lock
     * is on.
     */
    class OrientationChangeCallBack(val activity: Activity) : OrientationHelper.IOrientationChange {
        /**
         * Minimum gap in milliseconds, compared against System.currentTimeMillis, before another
         * automatic switch.
         */
        private val DELAY_TIME = 1000
        private var mIsLandscape = false
        private var mIsPortrait = false
        /**
         * Updated only on the return to portrait. Because it starts at 0, the first landscape
         * switch is never delayed.
         */
        private var mChangedTime = 0L
        var fullScreenMode = false
        /**
         * Off by default. The implementation turns it on or off through switchScreenAutoRotate.
         */
        var canChangeOrientation = false

        override fun onOrientationChanged(orientation: Int) {
            if (!canChangeOrientation) {
                return
            }
            // if system orientation locked, return
            if (OrientationHelper.isSystemOrientationLocked(LiveSdkRuntime.getAppApplication())) {
                return
            }
            // In portrait mode a portrait reading must arrive before a landscape reading can
            // trigger a switch, so a device already held sideways when enabled is not flipped at
            // once.
            if (!fullScreenMode) {
                mIsLandscape = false
                if (OrientationHelper.isPortrait(orientation)) {
                    mIsPortrait = true
                }
                if (mIsPortrait) {
                    if (System.currentTimeMillis() - mChangedTime > DELAY_TIME) {
                        // Reverse landscape is tested first, so its request passes true rather
                        // than false.
                        if (OrientationHelper.isReverseLandscape(orientation)) { // landscape reverse
                            mIsLandscape = true
                            fullScreenMode = true
                            BdActivityUtils.requestLandscape(activity, true)
                        } else if (OrientationHelper.isLandscape(orientation)) { // landscape
                            mIsLandscape = true
                            fullScreenMode = true
                            BdActivityUtils.requestLandscape(activity, false)
                        }
                    }
                }
            } else {
                // Returns to portrait only if this callback itself entered landscape, which
                // mIsLandscape records.
                mIsPortrait = false
                if (OrientationHelper.isPortrait(orientation) && mIsLandscape) {
                    if (System.currentTimeMillis() - mChangedTime > DELAY_TIME) {
                        // Recording the time blocks an immediate flip back. For example, after
                        // returning at 5000 ms, a landscape reading at 5600 is ignored because the
                        // 600 ms gap is not over 1000, while one at 6200 switches again.
                        mChangedTime = System.currentTimeMillis()
                        mIsLandscape = false
                        fullScreenMode = false
                        BdActivityUtils.requestPortrait(activity)
                    }
                }
            }
        }
    }
}
