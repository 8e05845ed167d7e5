/*
 * Shows the anchor's live-end screen in an audio room. onCreate takes the LiveStore, subscribes to
 * it and binds it to the lazily built view, and each state is then rendered on that view. The
 * view's listener dispatches a forced back on close, or opens the anchor-center scheme through
 * RouterService.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.audio.view.AudioMasterEndView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.sdk.R
import android.view.View

class AudioMasterEndComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * The view is built lazily on first access, either from bindStore in onCreate or from
     * createView.
     */
    private val view: AudioMasterEndView by lazy {
        AudioMasterEndView(context).apply {
            listener = object : AudioMasterEndView.ClickListener {
                override fun onCloseClick() {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }

                override fun onLiveCenterClick() {
                    // Nothing happens when any part of the chain is null or RouterService is not
                    // available.
                    store?.state?.liveBean?.audioExtraBean?.anchorCenterScheme?.let {
                        val service =
                            ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?
                        service?.invoke(context, it)
                    }
                }
            }
        }
    }
    var store: LiveStore? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        store?.let { view.bindStore(it) }
    }

    override fun createView(): View = view

    override fun getViewId(): Int = R.id.liveshow_audio_cmp_master_liveend

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    /**
     * Unsubscribing balances the subscribe made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

}
