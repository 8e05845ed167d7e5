/*
 * Base for a live-room list cell that runs its own nested component tree: liveManager holds the
 * room's components and LiveStore, and componentMangerHelper links that tree to the outer manager.
 * Host lifecycle, configuration, key, activity-result and permission callbacks are all forwarded
 * to the helper. Actions cross the boundary both ways: outer LiveListState actions go to
 * subscriberToChild, and inner LiveState actions go to subscriberToParent. When the view is a
 * LiveContainer, its attach, select and data callbacks drive attaching and detaching the nested
 * tree, speed tracking, bridge service registration and playback. Subclasses supply the view, the
 * store, the services and the bind and play hooks.
 */
package com.baidu.searchbox.live.list.component.container

import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.utils.AppLog2
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.gesture.GestureService
import com.baidu.searchbox.live.gesture.LeftSlidOutService
import com.baidu.searchbox.live.list.component.lazy.LivePluginLazyController
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.service.AudioRoomCanScrollableService
import com.baidu.searchbox.live.service.LiveBridgeService
import com.baidu.searchbox.live.service.LiveRoomMotionService
import com.baidu.searchbox.live.service.LiveServiceAdapter
import com.baidu.searchbox.live.service.PagerInfoService
import com.baidu.searchbox.live.show.LiveShowFactory
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.widget.LiveContainer.LiveItemModel
import com.baidu.searchbox.live.widget.LiveContainer.ViewAttachListener
import com.baidu.searchbox.player.ubc.PlayerSpeedTracker

abstract class AbstractLiveComponent : UiComponent(), LifecycleOwner,
    Subscriber<LiveListState> {

    /**
     * Pairs the outer manager with liveManager on first read, so manager must already be set
     * whenever createView or onCreate first touches this helper.
     */
    protected val componentMangerHelper: NestedManagerHelper by lazy {
        NestedManagerHelper(
            manager,
            liveManager
        )
    }
    protected val liveManager: ComponentArchManager by lazy { ComponentArchManager() }
    protected var view: View? = null
    protected var store: Store<LiveListState>? = null
    /**
     * Built on first read by the subclass's initStore, so initStore must not depend on anything
     * set later in onCreate. The LivePluginLazyController over liveManager is set as the store's
     * action life-cycle observer before the store is handed to any caller.
     */
    protected val liveStore: LiveStore by lazy {
        initStore().apply {
            val controller = LivePluginLazyController(liveManager)
            setActionLifeCycleObserver(controller)
        }
    }
    /**
     * Reads the outer list state each time it is asked, so answers follow the latest pageInfo.
     * Before onCreate sets store, or when the outer manager has no LiveListState store, it reports
     * false, false and 0.
     */
    private val pagerService = object : PagerInfoService() {
        override fun isUpSliding(): Boolean {
            return store?.state?.pageInfo?.isUp ?: false
        }

        override fun isFromForward(): Boolean {
            return store?.state?.pageInfo?.isFromForward ?: false
        }

        override fun getListRequestDuration(): Long {
            return store?.state?.pageInfo?.listRequestDuration ?: 0
        }

    }

    override fun createView(): View {
        // Listeners are installed only when the subclass view is a LiveContainer. Any other View
        // gets no attach, select or data callbacks, so none of the hooks below run for it.
        return createLiveView().also {
            (it as? LiveContainer)?.apply {
                attachListener = object : ViewAttachListener {

                    override fun onAttach() {
                        onLiveAttach()
                    }

                    override fun onDetach() {
                        onLiveDetach()
                        // ExitRoomAction is dispatched after onLiveDetach, so subclass teardown
                        // and the Detach action come before the exit report.
                        liveStore?.dispatch(LiveAction.UbcAction.ExitRoomAction)
                    }

                    override fun onSelected(position: Int, model: LiveItemModel, isFromUser: Boolean) {
                        // Speed tracking starts at most once per room id. An empty id is skipped,
                        // and a room that already has a flow is not tracked again when it is
                        // reselected.
                        if (model.roomId.isNotEmpty()) {
                            if (!PlayerSpeedTracker.hasCreateFlow(model.roomId)) {
                                AppLog2.log(">>>>>> --model.roomId:" + model.roomId)
                                PlayerSpeedTracker.beginTrack(model.roomId)
                            }
                        }
                        log("MixLiveCell", "AbstractLiveComponent onSelected ${javaClass.simpleName} pos:$position model:${model.roomId} name:${model.title} this:${hashCode()}  context:${this@AbstractLiveComponent.context.hashCode()}")
                        // The block runs its steps in order: statistics are updated and the
                        // selection hook runs first, then this cell's bridge services are
                        // registered on the outer manager, and playback starts last, after those
                        // services are in place.
                        componentMangerHelper.active {
                            updateLiveUbc(position, model)
                            onLiveSelected()
                            registerBridgeService()
                            playSelected(position, model, isFromUser)
                        }
                    }

                    override fun onDeselected(position: Int, model: LiveItemModel) {
                        onLiveDeselected()
                    }

                    override fun onDataChanged(model: LiveItemModel) {
                        onLiveBindData(model)
                    }
                }
            }
            view = it
        }
    }

    abstract fun createLiveView(): View

    override fun onCreate() {
        // store is null when the outer manager has no LiveListState store. In that case this
        // component receives no list actions, and pagerService falls back to its defaults.
        store = manager.getStore<LiveListState>()?.also {
            it.subscribe(this)
        }
        // Reading liveStore here builds it through initStore if nothing has read it yet.
        liveManager.attachStore(liveStore!!)
        // Setup gets the helper's lifecycle, which is the same one this class reports as its
        // LifecycleOwner lifecycle.
        liveManager.setup(context, componentMangerHelper.lifecycle, getComponentFactory())
        liveManager.registerService(
            LivePlayerService::class.java,
            LiveServiceAdapter()
        )
        liveManager.registerService(PagerInfoService::class.java, pagerService)
        // Every state the nested store publishes has its action passed up to the outer side. The
        // subscribe override below does the reverse for list actions.
        liveStore.subscribe(object : Subscriber<LiveState> {
            override fun subscribe(state: LiveState) {
                componentMangerHelper.subscriberToParent(state.action)
            }
        })
        componentMangerHelper.onCreate()
    }

    open fun getComponentFactory(): IArchDetailFactory {
        return LiveShowFactory()
    }

    override fun onStart() {
        componentMangerHelper.onStart()
    }

    override fun onResume() {
        componentMangerHelper.onResume()
    }

    override fun onPause() {
        componentMangerHelper.onPause()
    }

    override fun onStop() {
        componentMangerHelper.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        componentMangerHelper.dispatchConfigChanged(newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return componentMangerHelper.dispatchKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        componentMangerHelper.dispatchActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        componentMangerHelper.dispatchRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onDestroy() {
        componentMangerHelper.onDestroy()
    }

    override fun subscribe(state: LiveListState) {
        componentMangerHelper.subscriberToChild(state.action)
    }

    override fun injectService() {
        // The outer GestureService instance, if one is registered, is shared with the nested
        // manager. If it is absent, nothing is registered.
        manager.getService(GestureService::class.java)?.let {
            liveManager.registerService(GestureService::class.java, it)
        }
    }

    abstract fun initStore(): LiveStore

    override val lifecycle: Lifecycle
        get() = componentMangerHelper.lifecycle

    /**
     * Registers the four subclass-provided services on the outer manager, not on liveManager. This
     * runs on every selection, so the getters are called again each time this cell is selected.
     */
    internal fun registerBridgeService() {
        manager.registerService(LeftSlidOutService::class.java, getLeftSlideOutService())
        manager.registerService(LiveBridgeService::class.java, getLiveBridgeService())
        manager.registerService(
            LiveRoomMotionService::class.java,
            getLiveRoomMotionService()
        )
        manager.registerService(
            AudioRoomCanScrollableService::class.java,
            getCanScrollableService()
        )
    }

    open fun updateLiveUbc(position: Int, model: LiveItemModel) {

    }

    open fun playSelected(position: Int, model: LiveItemModel, isFromUser: Boolean) {

    }

    abstract fun onLiveBindData(model: LiveItemModel)

    abstract fun getLeftSlideOutService(): LeftSlidOutService

    abstract fun getLiveBridgeService(): LiveBridgeService

    abstract fun getLiveRoomMotionService(): LiveRoomMotionService

    abstract fun getCanScrollableService(): AudioRoomCanScrollableService

    /**
     * The helper attaches before Attach is dispatched. On detach, Detach is dispatched before the
     * helper detaches, so both actions go out while the helper is attached.
     */
    open fun onLiveAttach() {
        log("MixLiveCell", "AbstractLiveComponent onLiveAttach ${this@AbstractLiveComponent.javaClass.simpleName} this:${hashCode()} context:${context.hashCode()}")
        componentMangerHelper.attach()
        liveStore?.dispatch(LiveAction.CoreAction.Attach)
    }

    open fun onLiveDetach() {
        log("MixLiveCell", "AbstractLiveComponent onLiveDetach ${this@AbstractLiveComponent.javaClass.simpleName} this:${hashCode()} context:${context.hashCode()}")
        liveStore?.dispatch(LiveAction.CoreAction.Detach)
        componentMangerHelper.detach()
    }

    open fun onLiveSelected() {
        log("MixLiveCell", "AbstractLiveComponent onLiveSelected ${this@AbstractLiveComponent.javaClass.simpleName} this:${hashCode()} context:${context.hashCode()}")
    }

    open fun onLiveDeselected() {
        log("MixLiveCell", "AbstractLiveComponent onLiveDeselected ${this@AbstractLiveComponent.javaClass.simpleName} this:${hashCode()} context:${context.hashCode()}")
    }
}
