/*
 * Toggles an audio-room title detail panel in response to store actions and reports its open state
 * back. onCreate fetches the LiveStore and subscribes this component, and onDestroy unsubscribes
 * it. Every open or close dispatches TitleDetailStatusAction with the new state, and a null store
 * turns those dispatches into no-ops.
 */
package com.baidu.searchbox.live.audio.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.view.AudioTitleDetailView
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R

class TitleDetailComponent: UiComponent(), Subscriber<LiveState> {
    private val view: AudioTitleDetailView by lazy {
        AudioTitleDetailView(context)
    }

    private var store: LiveStore? = null
    override fun onCreate() {
        super.onCreate()
        // The store is null when the manager has no store, which also leaves the view without one
        // in createView.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        // Tapping the panel closes it the same way a ShowTitleAction does while the panel is
        // visible.
        view.setOnClickListener {
            store?.dispatch(AudioAction.TitleDetailStatusAction(false))
            view.visibility = View.GONE
            view.showRootView(false)
        }
        view.setStore(store)
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_audio_cmp_title_detail
    }

    override fun subscribe(state: LiveState) {
        if (state.action is AudioAction.ShowTitleAction) {
            // A visible panel is closed; a hidden one is opened and filled with the action's title
            // and, when present, its hot list.
            if (view.visibility == View.VISIBLE) {
                store?.dispatch(AudioAction.TitleDetailStatusAction(false))
                view.visibility = View.GONE
                view.showRootView(false)
            } else {
                store?.dispatch(AudioAction.TitleDetailStatusAction(true))
                view.visibility = View.VISIBLE
                view.showRootView(true)
                (state.action as AudioAction.ShowTitleAction).hotList?.let {
                    view.setHotList(it)
                }
                view.setTitle((state.action as AudioAction.ShowTitleAction).title)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
