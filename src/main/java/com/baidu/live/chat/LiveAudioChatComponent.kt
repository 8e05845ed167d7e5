/*
 * Shows the player's audio-chat render view inside this component's own container and reacts to
 * state changes from the store. onCreate subscribes to the store and onDestroy unsubscribes. Every
 * state passes through subscribe into handleState, which branches on the action. The render
 * service is fetched only on the player-created action, so a connect action that arrives earlier
 * leaves the container empty but visible.
 */
package com.baidu.live.chat

import android.view.View
import android.view.ViewGroup
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.view.LiveAudioChatRenderView
import com.baidu.live.component.ui.res.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.ILiveAudioChatRenderService

class LiveAudioChatComponent: UiComponent(), Subscriber<LiveState>{

    /**
     * Kept so that onDestroy unsubscribes from the same store that onCreate subscribed to.
     */
    private var stateSource: Store<LiveState>? = null
    /**
     * Stays null until PlayerAction.Created arrives, so every later use goes through safe calls.
     */
    private var renderService: ILiveAudioChatRenderService? = null

    override fun subscribe(state: LiveState) {
        handleState(state)
    }

    override fun createView(): View = getAudioChatView()

    override fun getViewId(): Int = R.id.liveshow_cmp_audio_chat_render

    override fun onCreate() {
        stateSource = getManager().getStore()
        stateSource?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        stateSource?.unsubscribe(this)
    }


    fun handleState(state: LiveState) {
        // ResSuccess matches but does nothing, and any action not listed here is ignored.
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
            }

            is LiveAction.PlayerAction.Created -> {
                renderService = getManager().getService(ILiveAudioChatRenderService::class.java)
            }

            is LiveAction.CoreAction.Detach -> {
                // Detach removes the children but leaves the container's visibility unchanged.
                getAudioChatView().removeAllViews()
            }

            is LiveAction.VoiceAction.LiveAudioChatConnected -> {
                // Clearing first means the container holds at most the render view after this
                // branch.
                getAudioChatView().removeAllViews()
                getAudioChatView().visibility = View.VISIBLE
                // Detach the render view from its previous parent before re-adding it
                renderService?.renderView?.parent?.let {
                    (it as ViewGroup).removeView(renderService?.renderView)
                }
                // The render view is added to fill the container in both directions.
                renderService?.renderView?.let { render ->
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    getAudioChatView().addView(renderService?.renderView,layoutParams)
                }
            }

            is LiveAction.VoiceAction.LiveChatRemoteVideoViewReady -> {
                // Runs the same steps as the connected branch, so a remote-video-ready action
                // re-attaches the render view in the same way.
                getAudioChatView().removeAllViews()
                getAudioChatView().visibility = View.VISIBLE
                renderService?.renderView?.parent?.let {
                    (it as ViewGroup).removeView(renderService?.renderView)
                }
                renderService?.renderView?.let { render ->
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    getAudioChatView().addView(renderService?.renderView,layoutParams)
                }
            }

            is LiveAction.VoiceAction.LiveAudioChatDisConnected -> {
                getAudioChatView().removeAllViews()
                // The container is hidden only when the render view is its child at this point.
                renderService?.renderView?.let { render ->
                    if (render.parent == getAudioChatView()) {
                        getAudioChatView().removeView(render)
                        getAudioChatView().visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Built on first use by createView or by any action that touches the container, and that same
     * instance is reused afterwards.
     */
    private val view by lazy {
        LiveAudioChatRenderView(context)
    }

    private fun getAudioChatView(): LiveAudioChatRenderView {
        return view
    }

}
