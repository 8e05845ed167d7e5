/*
 * Drives the full-screen background behind a live room. It starts hidden, then for each store
 * action picks what to show: a cover image, an audio or date cover, the book-room background and
 * loading view, or the resource-off, not-supported, server-full or network-error view. It also
 * asks the store to start or stop the loading indicator. The component subscribes to the LiveState
 * store in onCreate and reacts in subscribe, and the view's close and retry buttons dispatch
 * actions back into that same store. The loading delay lives in the companion object, so all
 * instances share it; it is read once from shared preferences and updated from the switch config
 * that comes with a successful room response.
 */
package com.baidu.searchbox.live.component

import android.view.View
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.service.LiveBookBackGroundSettingService
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.player.utils.setSchemeParam
import com.baidu.searchbox.live.service.PagerInfoService
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.view.LiveBackgroundView
import com.baidu.searchbox.live.widget.LiveContainer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

class LiveBackgroundComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * Created on first access; onCreate already touches it to hide it, so the click listener is
     * wired before any action arrives.
     */
    private val view: LiveBackgroundView by lazy {
        LiveBackgroundView(context).apply {
            listener = object : LiveBackgroundView.ClickListener {
                override fun onCloseClick() {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }

                override fun onRetryClick() {
                    MediaLivePluginLogger.getInstance().createLaunchInfo(null)
                    MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(null, "retry")
                    // The scheme is stamped with the click time and a retry marker before ReTry is
                    // dispatched, so the intent already holds the updated scheme when the retry
                    // runs; a null or empty scheme is left untouched.
                    var schemeStr = store?.state?.intent?.scheme
                    if (!schemeStr.isNullOrEmpty()) {
                        schemeStr = setSchemeParam(schemeStr, listOf(
                            Pair("clickTime", System.currentTimeMillis().toString()),
                            Pair("clickFrom", "retry")
                        ), true)

                        // If setSchemeParam returns an empty or null result, the previous scheme
                        // is kept.
                        if (!schemeStr.isNullOrEmpty()) {
                            store?.state?.intent?.scheme = schemeStr
                        }
                    }

                    store?.dispatch(LiveAction.ReTry)
                    // A delay of 0 requests the loading indicator at once, unlike the delayed
                    // start used for a normal Loading action.
                    store?.dispatch(LiveAction.LiveLoadingAction.StartLoading(0))
                }
            }
        }
    }

    /**
     * Assigned in onCreate and unsubscribed in onDestroy; every dispatch is a null-safe call, so
     * nothing is dispatched before onCreate.
     */
    private var store: Store<LiveState>? = null

    override fun createView(): View {
        return view
    }

    override fun onCreate() {
        this.store = manager.getStore<LiveState>()
        store?.subscribe(this)
        // Stays hidden until an Attach action makes it visible.
        view.visibility = View.GONE
        // The flag is in the companion object, so preferences are read only on the first onCreate
        // in the process; later instances reuse the cached value, which a ResSuccess may have
        // changed. Falls back to 5 seconds when the key is absent or no preference store is
        // available.
        if (!hasReadLoadingConf) {
            loadingDelay = LiveSdkRuntime.getLiveContext().liveSharedPreference?.getInt(SP_KEY_LOADING_DELAY, 5) ?: 5
            hasReadLoadingConf = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.Attach -> {
                // Book rooms show only the book background and skip the cover choice below.
                if (state.intent?.isEnterBookRoom == true) {
                    view.showBookBg()
                    view?.visibility = View.VISIBLE
                    return
                }

                view?.visibility = View.VISIBLE
                // Resetting the view and hiding the close button clear any earlier state from the
                // view before the new cover is chosen.
                view.reset(true)
                view?.hideCloseBtn()
                // Audio lives get the audio cover, date lives the default date cover, and all
                // others the cover URL from the scheme data, which may be null.
                val liveItemModel = state.states["LiveItemModel"] as LiveContainer.LiveItemModel
                if (liveItemModel.isAudioLive) {
                    view.showLiveAudioCover()
                } else if (liveItemModel.isDateLive()) {
                    view.showLiveDateDefaultCover()
                } else {
                    val coverBean = LiveBean.CoverBean().apply {
                        cover_100 = state.intent?.schemeData?.cover
                    }
                    view.showCover(coverBean)
                }
            }
            is LiveAction.CoreAction.Loading -> {
                // For book rooms only the book loading view is shown, and no delayed StartLoading
                // is dispatched.
                if (state.intent?.isEnterBookRoom == true) {
                    view.showBookLoading()
                    return
                }

                // Audio lives never dispatch StartLoading here; other lives convert loadingDelay
                // from seconds to milliseconds.
                if (!(state.states["LiveItemModel"] as LiveContainer.LiveItemModel).isAudioLive) {
                    val pagerInfoService = manager.getService(PagerInfoService::class.java)
                    if (pagerInfoService != null) {
                        when {
                            // Not arriving through forward paging, so the full delay applies: 5000
                            // ms with the default of 5 seconds.
                            !pagerInfoService.isFromForward() -> {
                                store?.dispatch(LiveAction.LiveLoadingAction.StartLoading((loadingDelay * 1000).toLong()))
                            }
                            // Time already spent on the list request counts against the delay; for
                            // example, 6000 ms spent against a 5 s delay leaves nothing to wait.
                            pagerInfoService.getListRequestDuration() >= loadingDelay * 1000 -> {
                                store?.dispatch(LiveAction.LiveLoadingAction.StartLoading(0))
                            }
                            else -> {
                                // For example, 3200 ms spent against a 5 s delay leaves 1800 ms.
                                store?.dispatch(LiveAction.LiveLoadingAction.StartLoading(loadingDelay * 1000 - pagerInfoService.getListRequestDuration()))
                            }
                        }
                        return
                    }
                    // Without a pager service, the full delay applies.
                    store?.dispatch(LiveAction.LiveLoadingAction.StartLoading((loadingDelay * 1000).toLong()))
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Clears both the cover and the book views, so the next Attach starts from a blank
                // view.
                view.reset(true)
                view?.hideBookBg()
                view?.hideBookLoading()
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Loading is stopped before any branch, so every success path stops it, including
                // the early exits.
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
                // return@run leaves only this block, so the cover prefetch and the loading-delay
                // update below still run on every success.
                run {
                    if (state.intent?.isEnterBookRoom == true) {
                        // The book background stays up unless the room is currently live; the book
                        // loading view is hidden either way, and the background-setting service is
                        // told it has finished.
                        if (state.isLiving()) {
                            view.hideBookBg()
                        }

                        view?.hideBookLoading()
                        ServiceManager2.getService(LiveBookBackGroundSettingService::class.java)?.onBackGroundSetFinish()
                        return@run
                    }

                    // When isMobileBaidu() is false, paid live and paid playback rooms get the
                    // not-supported view instead of a cover.
                    if (!LiveSdkRuntime.isMobileBaidu()) {
                        if (state.liveBean?.isLivingPayment == true) {
                            view.showNotSupport(2)
                            return@run
                        }

                        if (state.liveBean?.isPlayBackPayment == true) {
                            view.showNotSupport(2)
                            return@run
                        }
                    }

                    when {
                        // Status 20 shows the resource-off view and also skips the server-full
                        // check below.
                        state.action.data.status == 20 -> {
                            view.showResourceOff()
                            return@run
                        }
                        state.action.data.isDateLive -> {
                            if (state.liveBean?.isLiveEnd == true) {
                                view.showCover(state.liveBean?.liveRoomDetailInfo?.cover)
                            } else {
                                view.showLiveDateCover(state.liveBean)
                            }
                        }
                        else -> view.showCover(state.liveBean?.liveRoomDetailInfo?.cover)
                    }

                    // Reached only after a cover was shown: a full server gets the full view,
                    // otherwise the close button stays hidden.
                    if (state.isServerFull()) {
                        view.showFull()
                    } else {
                        view.hideCloseBtn()
                    }
                }

                // Prefetch the cover of the next item into the bitmap cache
                ServiceManager2.getService(LiveItemModelListService::class.java)?.let {
                    val liveItemModels = it.liveItemModels
                    // Prefetches only when a next item exists; the bounds check also skips a
                    // negative current position. Items flagged isYYLive are not prefetched.
                    if (it.currentPosition >= 0 && it.currentPosition + 1 < liveItemModels.size) {
                        val position = it.currentPosition + 1
                        if (!liveItemModels[position].isYYLive) {
                            val imagePipeline = Fresco.getImagePipeline()
                            imagePipeline?.prefetchToBitmapCache(ImageRequest.fromUri(liveItemModels[position].cover), null)
                        }
                    }
                }

                // A new delay is taken only when the switch is enabled and its delay is positive
                // and different. It applies to this process's next Loading action and is
                // persisted, so the first onCreate in a later process reads it.
                val loadingConf = state.action.data.funcSwitchInfo?.getLiveSwitch("live_loading")
                if (loadingConf is LiveFuncSwitchInfo.LoadingConf && loadingConf.isEnable) {
                    if (loadingConf.delay > 0 && loadingDelay != loadingConf.delay) {
                        loadingDelay = loadingConf.delay
                        LiveSdkRuntime.getLiveContext().liveSharedPreference?.putInt(SP_KEY_LOADING_DELAY, loadingDelay)
                    }
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Only date lives switch back to the room cover when the IM push closes the live.
                if (state.liveBean?.isDateLive == true) {
                    view.showCover(state.liveBean?.liveRoomDetailInfo?.cover)
                }
            }
            is LiveAction.CoreAction.ResFail -> {
                // Clears loading and the book views, then shows the network error; its retry
                // button leads back through onRetryClick.
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)

                view.hideBookLoading()
                view?.hideBookBg()
                view.showNetError()
            }
            is LiveAction.LiveTypeAction.ReqLiveTypeFail -> {
                // A failed live-type request is handled the same way as ResFail.
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
                view.hideBookLoading()
                view?.hideBookBg()
                view.showNetError()
            }
        }
    }

    companion object {
        /**
         * Shared-preference key under which loadingDelay is persisted.
         */
        private const val SP_KEY_LOADING_DELAY = "loading_conf_delay"

        // Loading delay in seconds
        var loadingDelay = 5
        /**
         * Guards the one-time preference read in onCreate; because it lives in the companion
         * object, it stays set across component instances.
         */
        var hasReadLoadingConf = false
    }
}
